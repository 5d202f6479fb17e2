/*
 * Binds each entry of the given list to an item_invitation row that shows only its phone number,
 * and the row count is the list's size. The list is kept by reference and not copied, so changes
 * to it show only after the caller notifies the adapter.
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
import com.aldenia.me.bean.InvitationBean;

import java.util.List;

/**
 * Lists the invited users by phone number.
 */
public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final List<InvitationBean.DataBean> dataBeans;

    public InvitationAdapter(Context context, List<InvitationBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_invitation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null phone_number, as when the key is absent from the JSON, leaves the TextView empty,
        // because setText treats null as empty text.
        holder.phone.setText(dataBeans.get(position).getPhone_number());
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView phone;

        ViewHolder(View view) {
            super(view);
            phone = view.findViewById(R.id.phone);
        }
    }
}
