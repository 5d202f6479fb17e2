/*
 * Binds each FAQ entry's title to an item_ques row and routes row clicks through the adapter
 * itself. onCreateViewHolder makes the adapter the click listener of every row, and
 * onBindViewHolder stores the row's position in its tag. onClick reads that tag back and passes it
 * to the listener given to setOnItemClickListener.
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
import com.aldenia.me.bean.QuesBean;

import java.util.List;

/**
 * Lists FAQ questions by title. A row click reports its position to the listener.
 */
public class QuesAdapter extends RecyclerView.Adapter<QuesAdapter.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater mInflater;
    private final List<QuesBean.DataBean> dataBeans;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public QuesAdapter(Context context, List<QuesBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ques, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind rather than at creation, so a recycled row reports the position it now
        // shows.
        holder.itemView.setTag(position);
        holder.title.setText(dataBeans.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped. A listener set later still reaches rows
        // already built, because the field is read at click time.
        if (mOnItemClickListener != null) {
            // The tag holds the Integer boxed by setTag in onBindViewHolder, unboxed here.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
