/*
 * Binds each FAQ class's name to an item_question row and handles clicks through the adapter.
 * Every row created gets the adapter as its click listener, and each bind writes the row's
 * position into its tag. onClick reads that tag back and passes it to whatever listener
 * setOnItemClickListener last stored.
 */
package com.aldenia.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.me.R;
import com.aldenia.me.bean.QuestionBean;

import java.util.List;

/**
 * Lists the FAQ classes by name. A row click reports its position to the listener.
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater mInflater;
    private final List<QuestionBean.DataBean> dataBeans;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public QuestionAdapter(Context context, List<QuestionBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_question, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tag is written on each bind, so a view reused for another row reports the new
        // position.
        holder.itemView.setTag(position);
        holder.name.setText(dataBeans.get(position).getClassify_name());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, a tap does nothing. The field is read at click time, so a listener
        // set after the rows exist still receives their clicks.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        // Replaces any earlier listener, and passing null turns clicks off.
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.classify_name);
        }
    }
}
