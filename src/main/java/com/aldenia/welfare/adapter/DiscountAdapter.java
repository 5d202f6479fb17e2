/*
 * Adapter for a checkable list of coupons, each row showing the discount amount, a description and
 * an expiry line. Ticking or unticking a box adjusts a running total and a comma-terminated id
 * list held in the adapter, which the caller reads through getTotalMoney and getCoupon_ids. Row
 * taps are forwarded to an optional OnItemClickListener with the row position, read back from the
 * view tag set while binding.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.DiscountBean;

import java.text.DecimalFormat;
import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.ViewHolder> implements
        View.OnClickListener {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<DiscountBean.DataBean> dataBeans;
    /**
     * Sum of getDiscount_num over the rows currently ticked; it changes only through the checkbox
     * listener.
     */
    private double money = 0.00;
    /**
     * Ticked coupon ids, each followed by a comma, e.g. "12,7,"; empty when nothing is ticked.
     */
    private String coupon_ids = "";

    public DiscountAdapter(Context context, List<DiscountBean.DataBean> data) {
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
        View view = mInflater.inflate(R.layout.item_discount_1, parent,
                false);
        DiscountAdapter.ViewHolder viewHolder = new DiscountAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        viewHolder.tv_money = view.findViewById(R.id.tv_money);
        viewHolder.tv1 = view.findViewById(R.id.tv1);
        viewHolder.tv3 = view.findViewById(R.id.tv3);
        viewHolder.checkBox = view.findViewById(R.id.checkbox);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position stored here is what onClick reads back to report which row was tapped.
        holder.itemView.setTag(position);
        // Always two decimals, e.g. a discount of 5 shows as "￥5.00".
        holder.tv_money.setText("￥" + new DecimalFormat("0.00").format(dataBeans.get(position).getDiscount_num()));
        holder.tv1.setText(dataBeans.get(position).getDescription());
        String time = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getExpired_date()));
        // When the formatted expiry equals this fixed text, the row shows a long-term-valid label
        // instead of a date.
        if (time.equals("1970-01-01 08:00:00")){
            holder.tv3.setText("长期有效");
        }else {
            holder.tv3.setText("有效期至:" + time);
        }

        // Holders are reused, so this replaces any listener left from an earlier bind; first the
        // box shows whether this row's own coupon is ticked, with the old listener taken off so
        // that counts nothing.
        holder.checkBox.setOnCheckedChangeListener(null);
        // The leading comma makes the match whole-id only: with "12,7," and id 2, ",12,7," does
        // not contain ",2,".
        holder.checkBox.setChecked(("," + coupon_ids).contains("," + dataBeans.get(position).getId() + ","));
        // Attached after setChecked, so restoring the box state above does not add to the total a
        // second time.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    money = money + dataBeans.get(position).getDiscount_num();
                    coupon_ids = coupon_ids + dataBeans.get(position).getId() + ",";
                } else {
                    money = money - dataBeans.get(position).getDiscount_num();
                    // For "12,7," and id 12, ",12,7," becomes ",7," and substring(1) leaves "7,".
                    coupon_ids = ("," + coupon_ids).replace("," + dataBeans.get(position).getId() + ",", ",").substring(1);
                }
            }
        });

    }

    public String getTotalMoney() {
        // Unformatted double, e.g. ticking 5.0 and 3.5 gives "8.5".
        return String.valueOf(money);
    }

    public String getCoupon_ids() {
        return coupon_ids;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView tv1;
        private TextView tv3;
        private TextView tv_money;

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
            // Relies on the Integer tag set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    //步骤二：定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * While null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //步骤三：创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
