/*
 * Shows news entries in a RecyclerView, one row per position with a title, a formatted order date
 * and a cover image loaded by Glide. The row count is kept in mCount, separate from the list, so
 * the caller decides how many entries appear and can raise the count later. Row clicks go through
 * the adapter itself: binding stamps each row view with its position as a tag, and onClick reads
 * that tag and hands it to the registered listener.
 */
package com.aldenia.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenia.common.utils.DateUtil;
import com.aldenia.find.R;
import com.aldenia.find.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Returned by getItemCount. Every position below it must exist in dataBeans, because binding
     * reads the list with get(position).
     */
    private int mCount;//展示的条目个数
    private List<NewsBean.DataBean> dataBeans;

    private OnItemClickListener mOnItemClickListener = null;

    public NewsAdapter(Context context, int itemCount, List<NewsBean.DataBean> dataBeans) {
        this.mContext = context;
        this.dataBeans = dataBeans;
        mCount = itemCount;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        // The adapter is the click listener for every row, so onClick has to learn which row was
        // tapped from the view tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new AnotherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnotherHolder anotherHolder = (AnotherHolder) holder;
        // Set again on every bind, because a recycled view may have shown another position before.
        anotherHolder.itemView.setTag(position);
        anotherHolder.news_message.setText(dataBeans.get(position).getTitle());
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getOrder_date()));
        anotherHolder.time.setText(strTime);
        Glide.with(mContext)
                .load(dataBeans.get(position).getCover_url())
                .centerCrop()
                .into(anotherHolder.image);

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    //添加条目
    public void addItem() {
        // Announces the positions from the old count to the old count plus 4 as new. Starting from
        // 10 rows, the count becomes 15 and rows 10 to 14 are inserted.
        int position = mCount;
        mCount += 5;
        notifyItemRangeInserted(position, 5);
    }

    public void addAnotherItem(int count) {
        int position = mCount;
        mCount += count;
        notifyItemRangeInserted(position, count);
    }

    static class AnotherHolder extends RecyclerView.ViewHolder {
        TextView news_message, time;
        ImageView image;

        public AnotherHolder(View itemView) {
            super(itemView);
            news_message = itemView.findViewById(R.id.new_message);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public void onClick(View view) {
        //注意这里使用getTag方法获取数据
        if (mOnItemClickListener != null) {
            // The tag holds the Integer that onBindViewHolder stored. With no listener set, the
            // click is ignored.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
