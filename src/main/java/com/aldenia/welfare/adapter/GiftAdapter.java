/*
 * Adapter listing gift categories, one row per entry with its name and an image fetched through
 * Glide. Each row view uses the adapter as its click listener. A tap is reported to the optional
 * OnItemClickListener with the position held in the row's tag.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.GiftBean;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GiftBean.DataBean> dataBeans;


    public GiftAdapter(Context context, List<GiftBean.DataBean> data) {
        mContext = context;
        dataBeans = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gift, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter is the single listener for all rows; onClick tells rows apart by their tag.
        view.setOnClickListener(this);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.image = view.findViewById(R.id.image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // Overwritten on every bind, so reused row views always carry their current position.
        holder.itemView.setTag(i);
        holder.name.setText(dataBeans.get(i).getClassify_name());

        // Glide fetches the image in the background and cancels it with the context's lifecycle.
        Glide.with(mContext)
                .load(dataBeans.get(i).getClassify_image())
                .into(holder.image);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView image;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 步骤一：给子条目添加点击事件
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Cast back from the Integer set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    //步骤二：定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * No listener means taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    //步骤三：创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
