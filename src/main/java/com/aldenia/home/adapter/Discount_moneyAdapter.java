/*
 * Shows recharge amounts as whole-yuan tiles and highlights the selected one. thisPosition is
 * compared both with each item's amount truncated to an int and with the item's index, so a caller
 * may store either. clearPosition is only stored here and read back through its accessors. Row
 * taps reach an optional listener by position.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;
import com.aldenia.home.bean.Discount_moneyBean;

import java.util.List;

public class Discount_moneyAdapter extends RecyclerView.Adapter<Discount_moneyAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Discount_moneyBean.DataBean> dataBeans;
    private LayoutInflater mInflater;
    private int thisPosition;
    private int clearPosition;
    public int getthisPosition() {
        return thisPosition;
    }
    public int getClearPosition() {
        return clearPosition;
    }
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public void setClearPosition(int clearPosition) {
        this.clearPosition = clearPosition;
    }

    private OnItemClickListener mOnItemClickListener = null;

    public Discount_moneyAdapter(Context context, List<Discount_moneyBean.DataBean> dataBeans) {
        mContext = context;
        this.dataBeans = dataBeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.discount_money, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        vh.tv_price = view.findViewById(R.id.tv_price);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_price;
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // The if/else below resets this background as well, so row 0 is orange only when it
        // matches thisPosition.
        if (position==0){
            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The amount test comes first: with thisPosition 50, an item of 50.9 is highlighted
        // wherever it sits, and so is the item at index 50, whatever its amount.
        if ((int)dataBeans.get(position).getRecharge_amount()==getthisPosition()) {
            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (position==getthisPosition()) {
            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            // Every branch sets both the background and the text colour, so recycled rows carry no
            // stale highlight.
            holder.itemView.setBackgroundResource(R.mipmap.white);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.black));
        }
            // The amount is truncated, not rounded, for display: 99.9 shows as 99元.
            holder.tv_price.setText((int)dataBeans.get(position).getRecharge_amount()+"元");

    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set; the position comes from the row's tag.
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
