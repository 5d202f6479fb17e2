/*
 * Lists discount plans, one row per plan, each showing its cycle in months and its rate as a 折
 * figure. The adapter is the click listener of every row: onBindViewHolder stores the row's
 * position as the view's tag, and onClick reads it back for the listener set through
 * setOnItemClickListener. thisPosition decides which row gets the orange background and white
 * text. A new value shows only when the rows are bound again.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;
import com.aldenia.home.bean.Discount_planBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Discount plan chooser: each plan shows its months and its rate; the plan at thisPosition is
 * highlighted. Clicks report the adapter position.
 */
public class Discount_planAdapter extends RecyclerView.Adapter<Discount_planAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Discount_planBean.DataBean> dataBeans;
    private LayoutInflater mInflater;
    /**
     * An int field starts at 0, so the first plan is highlighted until setThisPosition gives
     * another index; an index outside the list matches no row.
     */
    private int thisPosition;
    private OnItemClickListener mOnItemClickListener = null;

    public Discount_planAdapter(Context context, List<Discount_planBean.DataBean> dataBeans) {
        mContext = context;
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify; the caller refreshes the list.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discount_plan, parent, false);
        // One listener serves all rows and tells them apart only by the tag set at bind time.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind because a recycled view may now show another position; onClick casts
        // it back to int.
        holder.itemView.setTag(position);
        Discount_planBean.DataBean plan = dataBeans.get(position);
        holder.tv_month.setText(plan.getTop_up_cycle() + "个月");
        // A rate of 0.95 shows as 9.5折.
        holder.tv_discount.setText(new DecimalFormat("0.##").format(plan.getDiscounting() * 10) + "折");
        // Both branches set the background and both text colors, so a recycled row never keeps the
        // look of its old position.
        if (position == thisPosition) {
            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_discount.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.mipmap.white);
            holder.tv_month.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_discount.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_month;
        private final TextView tv_discount;

        public ViewHolder(View view) {
            super(view);
            tv_month = view.findViewById(R.id.tv_month);
            tv_discount = view.findViewById(R.id.tv_discount);
        }
    }
}
