/*
 * Lists the coupons the user can tick with a check box and keeps a running total of the ticked
 * amounts and a comma-joined string of their ids. Each bind restores a row's check state from that
 * string and installs a listener that adds or removes that row's coupon. Callers read the results
 * with getTotalMoney and getCoupon_ids. Row taps reach an optional listener by position.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.home.R;
import com.aldenia.welfare.bean.DiscountBean;

import java.text.DecimalFormat;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> implements View.OnClickListener {

    protected Context mContext;
    protected List<DiscountBean.DataBean> dataBeans;
    protected LayoutInflater mInflater;
    private String tag;
    /**
     * Sum of discount_num over the ticked coupons, changed only by the check listener.
     */
    private double money = 0;
    /**
     * Ids of the ticked coupons, each followed by a comma, for example "12,7,"; it is empty when
     * nothing is ticked.
     */
    private String coupon_ids = "";

    public DiscountAdapter(Context context, List<DiscountBean.DataBean> list) {
        mContext = context;
        dataBeans = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discount_1, parent, false);
        ViewHolder vh = new ViewHolder(view);
        view.setOnClickListener(this);
        vh.tv_money = view.findViewById(R.id.tv_money);
        vh.tv1 = view.findViewById(R.id.tv1);
        vh.tv2 = view.findViewById(R.id.tv2);
        vh.tv3 = view.findViewById(R.id.tv3);
        vh.checkBox = view.findViewById(R.id.checkbox);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_money;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.tv_money.setText("￥"+new DecimalFormat("0.00").format(dataBeans.get(position).getDiscount_num()));
        holder.tv1.setText(dataBeans.get(position).getDescription());
        String end_time = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getExpired_date()));
        if (end_time.equals("1970-01-01 08:00:00")){
            holder.tv3.setText("长期有效");
        }else {
            holder.tv3.setText("有效期至:" + end_time);
        }
        // A reused row shows whether its own coupon is ticked; the old listener is taken off
        // first, so this counts nothing. The listener is replaced on every bind and captures the
        // position of that bind.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The added leading comma lets every id be matched as ",id,", so id 2 is not found inside
        // "12,".
        holder.checkBox.setChecked(("," + coupon_ids).contains("," + dataBeans.get(position).getId() + ","));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    money +=dataBeans.get(position).getDiscount_num();
                    coupon_ids +=dataBeans.get(position).getId()+",";

                } else {
                    money -= dataBeans.get(position).getDiscount_num();
                    // The string is wrapped in the same leading comma, ",id," is swapped for a
                    // single comma, and the first character is dropped: removing 12 from "12,7,"
                    // turns ",12,7," into ",7," and then "7,".
                    coupon_ids = ("," + coupon_ids).replace("," + dataBeans.get(position).getId() + ",", ",").substring(1);
                }
            }
        });
    }

    /**
     * The double goes through String.valueOf, so a total of 5 is returned as "5.0".
     */
    public String getTotalMoney(){
        return String.valueOf(money);
    }
    public String getCoupon_ids(){
        return coupon_ids;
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

    private   OnItemClickListener mOnItemClickListener = null;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
