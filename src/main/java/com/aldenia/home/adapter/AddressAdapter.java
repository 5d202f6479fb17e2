/*
 * Shows the city of each oil price result as one row and reports row taps by position to a
 * registered listener. The adapter itself is the click listener for every row. Each bind tags the
 * row with its position, and onClick reads that tag back.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.home.R;
import com.aldenia.home.bean.OilPriceBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * The list is held by reference and not copied; getItemCount reads its current size.
     */
    protected List<OilPriceBean.ResultBean> addressBean;
    private OnItemClickListener mOnItemClickListener = null;

    public AddressAdapter(Context context, List<OilPriceBean.ResultBean> list) {
        mContext = context;
        addressBean = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return addressBean.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_address, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        vh.address = view.findViewById(R.id.address);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView address;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tag is refreshed on every bind, so a recycled row reports the position it now shows.
        holder.itemView.setTag(position);
        holder.address.setText(addressBean.get(position).getCity());
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while no listener is set.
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
