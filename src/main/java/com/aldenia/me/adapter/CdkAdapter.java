/*
 * Shows a numbered list of card number and password pairs, each with buttons that copy one value
 * to the clipboard. Taps on a whole row go through the adapter's own onClick to an optional
 * OnItemClickListener, using the position stored in the row's tag. Nothing here makes requests or
 * changes the list.
 */
package com.aldenia.me.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.ToastUtil;
import com.aldenia.me.R;
import com.aldenia.me.bean.CdkBean;

import java.util.List;

public class CdkAdapter extends RecyclerView.Adapter<CdkAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<CdkBean.DataBean> dataBeans;
    private OnItemClickListener mOnItemClickListener = null;

    public CdkAdapter(Context context, List<CdkBean.DataBean> dataBeans) {
        mContext = context;
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Count follows the list directly, so every bound position has a bean.
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_cdk, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // One listener, the adapter, serves every row; the tapped row is found from the tag set at
        // bind time.
        view.setOnClickListener(this);// 设置点击事件
        holder.number = view.findViewById(R.id.number);
        holder.card_number = view.findViewById(R.id.card_number);
        holder.card_mima = view.findViewById(R.id.card_mima);
        holder.copy_number = view.findViewById(R.id.copy_number);
        holder.copy_mima = view.findViewById(R.id.copy_mima);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Set on every bind, so a recycled view reports its current position; onClick casts it
        // back to int.
        holder.itemView.setTag(position);// 将position保存在itemView的Tag中，以便点击时进行获取
        // Shows a 1-based index: the sum is taken before the text conversion, so position 0 shows
        // 1 and position 9 shows 10.
        holder.number.setText(position + 1 + "");
        holder.card_number.setText(dataBeans.get(position).getCard_number());
        holder.card_mima.setText(dataBeans.get(position).getCard_password());
        // Each copy replaces the clipboard's primary clip with this row's card number as plain
        // text, read at tap time from the bind-time position.
        holder.copy_number.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//将复制内容添加到剪切板
            ClipData cd = ClipData.newPlainText("Label", dataBeans.get(position).getCard_number());
            clipboardManager.setPrimaryClip(cd);
            ToastUtil.show(mContext, "已复制到剪贴板", 1000);
        });
        // Same as the number copy, but it puts the card password on the clipboard.
        holder.copy_mima.setOnClickListener(view -> {
            ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);//将复制内容添加到剪切板
            ClipData cd = ClipData.newPlainText("Label", dataBeans.get(position).getCard_password());
            clipboardManager.setPrimaryClip(cd);
            ToastUtil.show(mContext, "已复制到剪贴板", 1000);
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
        /**
         * Filled by onCreateViewHolder rather than by this constructor, so a holder built any
         * other way has null views.
         */
        private TextView number, card_number, card_mima;
        private ImageView copy_number, copy_mima;

        public ViewHolder(View view) {
            super(view);
        }
    }

    // 用于回调的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

}
