/*
 * Shows a fixed set of six recharge options and highlights one of them. The selected index is held
 * in the adapter, and a caller sets it with setThisPosition; the adapter must be refreshed before
 * the colours change. Row taps reach the listener with the position stored as each row's tag.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;
import com.aldenia.home.bean.DirectRechargeBean;

public class DirectRechargeAdapter extends RecyclerView.Adapter<DirectRechargeAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Index of the highlighted row; it is 0 until set, so the first row starts highlighted.
     */
    private int thisPosition;
    public int getthisPosition() {
        return thisPosition;
    }
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    private DirectRechargeBean directRechargeBean;
    private OnItemClickListener mOnItemClickListener = null;

    public DirectRechargeAdapter(Context context, DirectRechargeBean directRechargeBean) {
        mContext = context;
        this.directRechargeBean = directRechargeBean;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six and does not depend on directRechargeBean.
        return 6;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_directrecharge, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        vh.tv_price = view.findViewById(R.id.tv_price);
        vh.tv_realPrice = view.findViewById(R.id.tv_realPrice);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_price;
        private TextView tv_realPrice;
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // For every position, the if/else that follows replaces the colours chosen here, so row 0
        // ends up orange only when it is the selected row.
        if (position==0){
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Each bind sets both the background and the text colours, so a recycled row never keeps
        // the highlight of the row it showed before.
        if (position==getthisPosition()) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; the position comes from the tag written in
        // onBindViewHolder.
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
}
