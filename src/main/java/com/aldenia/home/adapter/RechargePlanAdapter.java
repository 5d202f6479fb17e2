/*
 * Binds a list of string maps to rows of installment number, date and amount, with no click
 * handling. Each row reads the "date" and "price" entries of its own map, so every map needs both
 * keys.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;

import java.util.List;
import java.util.Map;

/**
 * Read-only recharge schedule of the plan dialog: one row per month, each a map with "date" and
 * "price" (the month's recharge amount).
 */
public class RechargePlanAdapter extends RecyclerView.Adapter<RechargePlanAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount counts the caller's list.
     */
    private List<Map<String, String>> list;
    private LayoutInflater mInflater;

    public RechargePlanAdapter(Context context, List<Map<String, String>> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recharge_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows count from one: position 0 shows 第1期 and position 11 shows 第12期.
        holder.tv_index.setText("第" + (position + 1) + "期");
        holder.tv_date.setText(list.get(position).get("date"));
        // The price string goes between the prefix and the 元 suffix unchanged, with no number
        // formatting, so "300" gives 充值300元.
        holder.tv_price.setText("充值" + list.get(position).get("price") + "元");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_index;
        private final TextView tv_date;
        private final TextView tv_price;

        public ViewHolder(View view) {
            super(view);
            tv_index = view.findViewById(R.id.tv_index);
            tv_date = view.findViewById(R.id.tv_date);
            tv_price = view.findViewById(R.id.tv_price);
        }
    }
}
