/*
 * Adapter showing a list of entertainment categories, each row with a name and an image loaded
 * from a URL or path through Glide. The adapter itself is the click listener on every row view. A
 * tap is passed to the optional OnItemClickListener together with the row position stored in the
 * view's tag.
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
import com.aldenia.welfare.bean.EnterBean;

import java.util.List;

public class EnterAdapter extends RecyclerView.Adapter<EnterAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<EnterBean.DataBean> dataBeans;


    public EnterAdapter(Context context, List<EnterBean.DataBean> data) {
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
        // One listener instance, the adapter itself, serves every row; the row is identified by
        // its tag.
        view.setOnClickListener(this);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.image = view.findViewById(R.id.image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // The tag is rewritten on every bind, so a recycled view reports its current position.
        holder.itemView.setTag(i);
        holder.name.setText(dataBeans.get(i).getClassify_name());

        // Glide loads asynchronously and ties the request to the context's lifecycle.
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
            // Cast back from the Integer tag written in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    //步骤二：定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * While null, taps on rows do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;
    //步骤三：创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
