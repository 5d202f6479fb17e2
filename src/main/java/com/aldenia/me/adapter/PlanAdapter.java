/*
 * Binds each PlanBean in the given list to an item_plan row with its date, price and state. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.aldenia.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.me.R;
import com.aldenia.me.bean.PlanBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Lists the monthly top-ups of a discount plan: date, amount, and whether it is done (state 2).
 */
public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<PlanBean> list;

    public PlanAdapter(Context context, List<PlanBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlanBean bean = list.get(position);
        // Keeps the first 10 characters of what DateUtil.getStrTime returns, so that string must
        // be at least 10 long or substring throws.
        holder.date.setText(DateUtil.getStrTime(String.valueOf(bean.getDate())).substring(0, 10));
        // The 0.00 pattern forces two decimals and a leading zero: 3 gives ￥3.00 and 0.5 gives
        // ￥0.50.
        holder.price.setText("￥" + new DecimalFormat("0.00").format(bean.getPrice()));
        // Only state 2 shows the topped-up label; every other value, 0 included, shows the pending
        // one.
        holder.state.setText(bean.getState() == 2 ? "已充值" : "待充值");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView date, price, state;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            price = view.findViewById(R.id.price);
            state = view.findViewById(R.id.state);
        }
    }
}
