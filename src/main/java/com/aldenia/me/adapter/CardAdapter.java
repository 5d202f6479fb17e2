/*
 * Shows the user's saved cards in a RecyclerView, one row each with number, holder name, type
 * caption, background, icon and a delete button. Taps on a whole row go through the adapter's own
 * onClick to an optional OnItemClickListener, using the position stored in the row's tag. The
 * delete button sends a request with the stored token. On success it posts REFRESH (5) to the
 * caller's Handler so the caller can reload; the adapter never edits its list.
 */
package com.aldenia.me.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.me.R;
import com.aldenia.me.bean.CardBean;

import java.util.List;
import java.util.Objects;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private Handler mHandler;
    private final int REFRESH = 5;
    private List<CardBean.DataBean> dataBeans;
    private OnItemClickListener mOnItemClickListener = null;
    private String sp;

    public CardAdapter(Context context, List<CardBean.DataBean> dataBeans, Handler handler) {
        mContext = context;
        this.dataBeans = dataBeans;
        mHandler = handler;
        mInflater = LayoutInflater.from(context);
        // Token read once and sent as the AccessToken header by delete; context must be non-null,
        // or requireNonNull throws.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(mContext), "token", ""));
    }

    @Override
    public int getItemCount() {
        // Count follows the list directly, so every bound position has a bean.
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_card, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter is the single listener for every row; onClick finds which row was tapped
        // from the tag set in onBindViewHolder.
        view.setOnClickListener(this);// 设置点击事件
        holder.name = view.findViewById(R.id.name);
        holder.type = view.findViewById(R.id.type);
        holder.cardNumber = view.findViewById(R.id.cardNumber);
        holder.img_type = view.findViewById(R.id.img_type);
        holder.delete = view.findViewById(R.id.delete);
        holder.rl = view.findViewById(R.id.rl);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set on every bind, so a recycled view reports its current position; onClick casts it
        // back to int.
        holder.itemView.setTag(position);// 将position保存在itemView的Tag中，以便点击时进行获取

        holder.cardNumber.setText(dataBeans.get(position).getCard_number());
        holder.name.setText(dataBeans.get(position).getHolder_name());
        // Type 0 gets one caption, background and icon; any other value, not just 1, gets the
        // second set.
        if (dataBeans.get(position).getType() == 0) {
            holder.type.setText("中石化");
            holder.rl.setBackgroundResource(R.mipmap.zsh);
            Glide.with(mContext)
                    .load("")
                    .centerCrop()
                    .placeholder(R.mipmap.china2)
                    .error(R.mipmap.china2)
                    .into(holder.img_type);
        } else {
            holder.type.setText("中石油");
            holder.rl.setBackgroundResource(R.mipmap.zsy);
            Glide.with(mContext)
                    .load("")
                    .centerCrop()
                    .placeholder(R.mipmap.china1)
                    .error(R.mipmap.china1)
                    .into(holder.img_type);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and sends the card id as text.
                delete(String.valueOf(dataBeans.get(position).getId()));
            }
        });
    }

    /**
     * 条目点击，从itemView的Tag中取出position后回调监听
     */
    @Override
    public void onClick(View view) {
        // With no listener set, row taps are ignored; a set listener gets the row view and its
        // position.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    // 创建ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, type, cardNumber;
        private ImageView img_type, delete;
        private RelativeLayout rl;

        public ViewHolder(View view) {
            super(view);
        }
    }

    // 用于回调的接口
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    // 设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Only success is handled; on an error nothing is shown and no refresh is posted.
     */
    private void delete(String oilcardId) {
        OkGo.<String>get("https://api.shop.example/oilcard/delOilcard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("oilcardId", oilcardId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Posts REFRESH from a new thread; the reload runs on the looper the
                        // caller's handler is bound to.
                        new Thread(new MyThread()).start();
                    }
                });
    }

    public class MyThread implements Runnable {

        @Override
        public void run() {
            // Uses the same code 5 that the caller's handler receives for a reload.
            mHandler.sendEmptyMessage(REFRESH);
        }
    }
}
