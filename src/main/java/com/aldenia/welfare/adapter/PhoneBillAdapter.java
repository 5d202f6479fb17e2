/*
 * Adapter for phone top-up options shown as tiles, each with a recharge amount and the price to
 * pay. The tile at thisPosition gets the orange background and white text, and the others get the
 * white background and black text. The caller moves the highlight through setThisPosition and a
 * rebind. Taps go to the optional OnItemClickListener with the position kept in the tile's tag.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.PhoneBillBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PhoneBillAdapter extends RecyclerView.Adapter<PhoneBillAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<PhoneBillBean.DataBean> dataBeans;

    /**
     * Index of the highlighted tile; defaults to 0, so the first tile is highlighted initially.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public PhoneBillAdapter(Context context, List<PhoneBillBean.DataBean> data) {
        mContext = context;
        dataBeans = data;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.phonebill, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        viewHolder.tv_price = view.findViewById(R.id.tv_price);
        viewHolder.tv_realPrice = view.findViewById(R.id.tv_realPrice);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // onClick reads this tag back to report the tapped position.
        holder.itemView.setTag(i);
        if (i == 0){
            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Both branches set the background and both text colors, so a recycled tile never keeps
        // another tile's highlight.
        if (i == getthisPosition()){

            holder.itemView.setBackgroundResource(R.mipmap.orange);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.white));

        }else {
            holder.itemView.setBackgroundResource(R.mipmap.white);
            holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_realPrice.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Pattern "0" prints a whole number, e.g. an amount of 50.0 shows as "50元".
        holder.tv_price.setText(new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US)).format(dataBeans.get(i).getRecharge_amount()) + "元");
        // Two decimals with a "." separator, e.g. 49.5 shows as "支付49.50元".
        holder.tv_realPrice.setText("支付" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(dataBeans.get(i).getSell_price()) + "元");
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_price;
        private TextView tv_realPrice;


        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 步骤一：给子条目添加点击事件
     */
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Cast back from the Integer tag set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    //步骤二：定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    /**
     * While null, taps on tiles are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    //步骤三：创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
