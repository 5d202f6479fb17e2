/*
 * Lists the user's coupons with amount, description, scope, expiry and state, and shows a withdraw
 * button for coupons that allow it. The row count is kept apart from the list: it starts at the
 * value passed in and grows by five with each addItem call. Tapping withdraw opens
 * WithdrawActivity with that coupon's id.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.home.R;
import com.aldenia.home.activity.WithdrawActivity;
import com.aldenia.home.bean.AllDiscountBean;

import java.text.DecimalFormat;
import java.util.List;

public class AllDiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<AllDiscountBean.DataBean> dataBeans;
    /**
     * Number of rows reported to RecyclerView. onBindViewHolder reads dataBeans at every position
     * below it, so the list must hold at least this many items.
     */
    private int mCount;

    public AllDiscountAdapter(Context mContext, int mCount, List<AllDiscountBean.DataBean> mList) {
        this.mContext = mContext;
        this.dataBeans = mList;
        this.mCount = mCount;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Adds five rows after the current end and tells RecyclerView where they went; with a count of
     * 10, rows 10 to 14 are inserted and the count becomes 15.
     */
    public void addItem() {
        int count = mCount;
        mCount = count + 5;
        notifyItemRangeInserted(count, 5);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false);
        return new AnotherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnotherHolder anotherHolder = (AnotherHolder) holder;
        anotherHolder.itemView.setTag(position);
        anotherHolder.tv_money.setText("￥"+new DecimalFormat("0.00").format(dataBeans.get(position).getDiscount_num()));
        anotherHolder.tv1.setText(dataBeans.get(position).getDescription());
        String effect_order_type = dataBeans.get(position).getEffect_order_type();
        // Only these two scope strings, matched exactly, count as usable everywhere; any other
        // value, including the same numbers in a different order, shows partial use.
        if (effect_order_type.equals("1,2,3,4,5")|| effect_order_type.equals("1,2,3,5")){
            anotherHolder.tv2.setText("全场通用");
        }else {
            anotherHolder.tv2.setText("部分可用");
        }


        // Current time as a number, compared below with the raw expiry value.
        long now = Long.parseLong(DateUtil.getCurrentTime());
        // The button shows only for a withdrawable coupon in state 0; states 1 and 2 hide it again
        // below.
        if (dataBeans.get(position).getCan_withdraw()==1&&dataBeans.get(position).getStatus()==0){
            anotherHolder.btn_use.setVisibility(View.VISIBLE);
            anotherHolder.btn_use.setOnClickListener(v->{
                Intent intent = new Intent(mContext, WithdrawActivity.class);
                intent.putExtra("coupon_id",dataBeans.get(position).getId());
                mContext.startActivity(intent);
            });

        }else {
            anotherHolder.btn_use.setVisibility(View.GONE);
        }
        // A status other than 0, 1 or 2 leaves the state text from an earlier bind of this row.
        if (dataBeans.get(position).getStatus()==0) {
            anotherHolder.type.setText("未使用");
        }else if (dataBeans.get(position).getStatus()==1){
            anotherHolder.type.setText("已使用");
            anotherHolder.btn_use.setVisibility(View.GONE);
        }else if (dataBeans.get(position).getStatus()==2){
            anotherHolder.type.setText("已提现");
            anotherHolder.btn_use.setVisibility(View.GONE);
        }
        String end_time = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getExpired_date()));
        // An expiry that formats to this fixed string is shown as having no end date and is never
        // marked expired.
        if (end_time.equals("1970-01-01 08:00:00")){
            anotherHolder.tv3.setText("长期有效");
        }else {
            anotherHolder.tv3.setText("有效期至:" + end_time);
            // An expired date overrides the state text, but it leaves the withdraw button as
            // chosen above.
            if (dataBeans.get(position).getExpired_date() < now) {
                anotherHolder.type.setText("已过期");
            }
        }
    }
    static class AnotherHolder extends RecyclerView.ViewHolder {

        private TextView tv_money;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView type;
        private Button btn_use;

        public AnotherHolder(@NonNull View view) {
            super(view);
            this.tv_money=view.findViewById(R.id.tv_money);
            this.tv1=view.findViewById(R.id.tv1);
            this.tv2=view.findViewById(R.id.tv2);
            this.tv3=view.findViewById(R.id.tv3);
            this.type=view.findViewById(R.id.type);
            this.btn_use=view.findViewById(R.id.btn_use);
        }
    }
}
