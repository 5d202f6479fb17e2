/*
 * Shows a list of promotion entries as cover images in a RecyclerView and reports taps to one
 * listener. onBindViewHolder loads each entry's cover through Glide and tags the item view with
 * its position. The adapter itself is the click listener of every item view, and onClick reads
 * that tag back to tell the registered OnItemClickListener which entry was tapped. The list passed
 * in is kept by reference, not copied.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.WelfareBean;

import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Must be non-null: getItemCount and onBindViewHolder read it directly.
     */
    private List<WelfareBean.DataBean> dataBeans;

    public WelfareAdapter(Context context, List<WelfareBean.DataBean> dataBeans) {
        this.mContext = context;
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_welfare, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(this);//设置监听器
        holder.image = view.findViewById(R.id.image);

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);//方便回调监听器获取选中项

        //绑定数据
        Glide.with(mContext)
                .load(dataBeans.get(position).getActivity_cover())
                .centerCrop()
                .placeholder(R.mipmap.img_discount)
                .error(R.mipmap.img_discount)
                .into(holder.image);

    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {//注意这里使用getTag方法获取position
            // The tag holds the position from the last bind, so a tap on the fourth row reports 3;
            // taps before a listener is set are dropped.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Can be called after the adapter is attached, because onClick reads this field only when an
     * item is tapped.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
