/*
 * Binds each points record in the given list to an item_integral row: the description as it is,
 * create_date passed through DateUtil.getStrTime, and the points with a sign. The adapter keeps
 * the caller's list by reference, so the caller must notify the adapter after changing that list.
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
import com.aldenia.me.bean.IntegralBean;

import java.util.List;

/**
 * Lists points records: what for, when, and the points gained ("+5") or spent ("-5").
 */
public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<IntegralBean.DataBean> dataBeans;

    public IntegralAdapter(Context context, List<IntegralBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IntegralBean.DataBean bean = dataBeans.get(position);
        holder.description.setText(bean.getDescription());
        // create_date is a long and is turned into its decimal string before DateUtil.getStrTime
        // sees it.
        holder.date.setText(DateUtil.getStrTime(String.valueOf(bean.getCreate_date())));
        // Positive values get an explicit plus, negatives already carry a minus from
        // String.valueOf, and zero shows plain: 5 gives +5, -5 gives -5, 0 gives 0.
        holder.points.setText(bean.getPoints() > 0 ? "+" + bean.getPoints() : String.valueOf(bean.getPoints()));
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView description, date, points;

        ViewHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
            date = view.findViewById(R.id.date);
            points = view.findViewById(R.id.points);
        }
    }
}
