/*
 * Lists a goods item's tags as rows of text; the row at thisPosition is white on red and the rest
 * are black on the divider color. Every row's click goes to the adapter, which reads the position
 * stored as the row's tag during binding and passes it to the listener. setThisPosition only
 * stores the index, so the colors change once the rows are bound again. The adapter never moves
 * the choice by itself on a tap.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;
import com.aldenia.home.bean.GoodsDetailBean;

import java.util.List;

/**
 * The specs (tags) of one goods item. The row at thisPosition (the first until one is tapped) is
 * shown as chosen; a tap reports the row's position.
 */
public class StandardsAdapter extends RecyclerView.Adapter<StandardsAdapter.ViewHolder> implements View.OnClickListener {

    private final Context mContext;
    private final List<GoodsDetailBean.TagsBean> tags;
    private final LayoutInflater mInflater;
    /**
     * An index outside 0 to size minus one matches no row, so no row is shown as chosen.
     */
    private int thisPosition = 0;
    private OnItemClickListener mOnItemClickListener = null;

    public StandardsAdapter(Context context, List<GoodsDetailBean.TagsBean> list) {
        mContext = context;
        tags = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_standards, parent, false);
        view.setOnClickListener(this);
        ViewHolder vh = new ViewHolder(view);
        // The text view is found once per created row and reused by every later bind of that row.
        vh.standards = view.findViewById(R.id.tv_standards);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Re-tagged on each bind because a recycled row may now stand for another position.
        holder.itemView.setTag(position);
        holder.standards.setText(tags.get(position).getTag());
        // Both branches set the text and background colors, so a recycled row drops the look of
        // its old position.
        if (position == thisPosition) {
            holder.standards.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.standards.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        } else {
            holder.standards.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.standards.setBackgroundColor(mContext.getResources().getColor(R.color.list_divider));
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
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
        private TextView standards;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
