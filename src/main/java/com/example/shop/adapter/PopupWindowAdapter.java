/*
 * Inflates one row per category and puts a single click listener, the adapter itself, on every
 * row. Each bind stores the row's position in the view tag, and onClick reads that tag back. A
 * recycled row therefore reports the position it was last bound to.
 */
package com.example.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.shop.bean.PopupWindowBean;

import java.util.List;

/**
 * The category list in Shop_Classify1Activity's popup: one row per category name. A row tap
 * reports the row position.
 */
public class PopupWindowAdapter extends RecyclerView.Adapter<PopupWindowAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Held by reference, not copied, so changes to the list need a notify call before rows match.
     */
    private List<PopupWindowBean.DataBean> dataBeans;

    public PopupWindowAdapter(Context context, List<PopupWindowBean.DataBean> dataBeans) {
        mContext = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.shop_popup_item, parent, false);
        // Set once per created row; rebinding only updates the tag and the text.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Refreshed on every bind, so a reused view carries its current position.
        holder.itemView.setTag(position);
        holder.name.setText(dataBeans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_classify_name);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
