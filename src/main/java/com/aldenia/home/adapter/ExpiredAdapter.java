/*
 * Copies the expired coupons out of the given list once, in the constructor, into a list the
 * adapter owns. Each is bound to the coupon row with its amount, description and expiry date, a
 * blank second line and the use button hidden. The filter compares expired_date with
 * DateUtil.getCurrentTime() parsed as a long, so both have to be in the same unit. The list does
 * not change afterwards, even if more coupons expire while it is shown.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.DateUtil;
import com.aldenia.home.R;
import com.aldenia.home.bean.AllDiscountBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The expired tab of the coupon list: of the user's coupons it shows those whose expiry date has
 * passed (an expired_date of 0 means no expiry), in the coupon row layout, marked "已过期".
 */
public class ExpiredAdapter extends RecyclerView.Adapter<ExpiredAdapter.ViewHolder> {

    /**
     * A new list, so later changes to the caller's list do not reach the adapter.
     */
    private final List<AllDiscountBean.DataBean> dataBeans = new ArrayList<>();
    private final LayoutInflater mInflater;

    public ExpiredAdapter(Context context, List<AllDiscountBean.DataBean> list) {
        mInflater = LayoutInflater.from(context);
        long now = Long.parseLong(DateUtil.getCurrentTime());
        for (AllDiscountBean.DataBean bean : list) {
            // The test is strict: with now at 1000, a date of 999 is kept, while 1000 and 0 are
            // left out.
            if (bean.getExpired_date() != 0 && bean.getExpired_date() < now) {
                dataBeans.add(bean);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AllDiscountBean.DataBean bean = dataBeans.get(position);
        // The 0.00 pattern always prints two decimals, so 5 shows as ￥5.00 and 12.5 as ￥12.50.
        holder.tv_money.setText("￥" + new DecimalFormat("0.00").format(bean.getDiscount_num()));
        holder.tv1.setText(bean.getDescription());
        // Every text and the button are set on each bind, so a recycled row keeps nothing of its
        // earlier coupon.
        holder.tv2.setText("");
        holder.tv3.setText("有效期至:" + DateUtil.getStrTime(String.valueOf(bean.getExpired_date())));
        holder.type.setText("已过期");
        holder.btn_use.setVisibility(View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_money;
        private final TextView tv1;
        private final TextView tv2;
        private final TextView tv3;
        private final TextView type;
        private final Button btn_use;

        public ViewHolder(View view) {
            super(view);
            tv_money = view.findViewById(R.id.tv_money);
            tv1 = view.findViewById(R.id.tv1);
            tv2 = view.findViewById(R.id.tv2);
            tv3 = view.findViewById(R.id.tv3);
            type = view.findViewById(R.id.type);
            btn_use = view.findViewById(R.id.btn_use);
        }
    }
}
