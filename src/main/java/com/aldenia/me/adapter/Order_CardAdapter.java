/*
 * Reports zero rows, so RecyclerView never asks it to create or bind a holder, and the list stays
 * empty whatever bean it is given. The fallback holder wraps a blank View in an anonymous subclass
 * because RecyclerView.ViewHolder is abstract and cannot be created directly.
 */
package com.aldenia.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.me.bean.Order_CardBean;

/**
 * The list of Order1Fragment..Order5Fragment, which nothing shows. Their Order_CardBean is never
 * filled, so it has no rows.
 */
public class Order_CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Order_CardBean bean;

    public Order_CardAdapter(Context context, Order_CardBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
