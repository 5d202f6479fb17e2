/*
 * Shows MessageBean items as rows of title, formatted creation time and, when showContent is true,
 * the content. The adapter keeps the caller's list itself, so getItemCount follows that list. It
 * is also the click listener of every row: onBindViewHolder tags each row with its position, and
 * onClick passes that tag to the listener if one is set.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.home.R;
import com.aldenia.home.bean.MessageBean;

import java.util.List;

/**
 * Rows of notices or bulletins: title, time and, when showContent is set, the text itself. A tap
 * reports the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> implements View.OnClickListener {

    private final List<MessageBean.DataBean> dataBeans;
    private final LayoutInflater mInflater;
    private final boolean showContent;
    private OnItemClickListener mOnItemClickListener = null;

    public MessageAdapter(Context context, List<MessageBean.DataBean> list, boolean showContent) {
        dataBeans = list;
        mInflater = LayoutInflater.from(context);
        this.showContent = showContent;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        // The holder's views are found here rather than in its constructor; its private fields can
        // be written because ViewHolder is nested in this class.
        vh.title = view.findViewById(R.id.tv_title);
        vh.time = view.findViewById(R.id.tv_time);
        vh.content = view.findViewById(R.id.tv_content);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean.DataBean bean = dataBeans.get(position);
        // Rewritten on each bind, since a recycled row may now show another position.
        holder.itemView.setTag(position);
        holder.title.setText(bean.getTitle());
        // create_date is turned into a string and formatted by DateUtil.getStrTime, the same call
        // ExpiredAdapter uses for expiry dates.
        holder.time.setText(DateUtil.getStrTime(String.valueOf(bean.getCreate_date())));
        // showContent is final, so every row of one adapter takes the same branch.
        if (showContent) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(bean.getContent());
        } else {
            holder.content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title, time, content;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
