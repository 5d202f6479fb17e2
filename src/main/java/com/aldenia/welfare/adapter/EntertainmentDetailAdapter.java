/*
 * Adapter for a single-choice list of entertainment products with name and sale price. The row
 * whose index equals thisPosition is drawn as selected, and binding that row records its product
 * id, maximum quantity and unit price. It also updates the caller's total and maximum-quantity
 * TextViews, using a count kept in SharedPreferences. The getters return whatever the last bind of
 * the selected row stored, so they stay null or zero until that row has been bound. The caller
 * changes the choice with setThisPosition followed by a rebind.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.widgets.count.MySnappingStepper;
import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.EntertainmentDetailBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class EntertainmentDetailAdapter extends RecyclerView.Adapter<EntertainmentDetailAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<EntertainmentDetailBean> dataBeans;
    /**
     * Caller-owned label that shows unit price times count; written only while binding the
     * selected row.
     */
    private TextView totalPrice;
    private String money;
    private String proid;
    private String count;
    private int mposition = 0;
    /**
     * Maximum quantity of the selected product, parsed from getMaxnums.
     */
    private int max;
    private MySnappingStepper stepCount;
    private TextView textMax;

    /**
     * Defaults to 0, so the first row counts as selected until set otherwise.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public EntertainmentDetailAdapter(Context context, List<EntertainmentDetailBean> data, TextView textView, TextView textViewMax, MySnappingStepper stepper) {
        mContext = context;
        dataBeans = data;
        totalPrice = textView;
        textMax = textViewMax;
        stepCount = stepper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gift_detail, parent,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.price = view.findViewById(R.id.price);
        viewHolder.radio = view.findViewById(R.id.radio);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // Re-read on each bind so a count changed elsewhere is picked up; must hold an integer
        // string for parseInt below, and is treated as "1" when absent.
        count = String.valueOf(SharedPreferencesUtils.getParam(mContext,"count_entertainment",""));
        if (count.equals("")){
            count = "1";
        }
        holder.itemView.setTag(i);
        holder.name.setText(dataBeans.get(i).getName());
        // Locale.US fixes the decimal point as ".", which the later Double.parseDouble of money
        // depends on; e.g. "12.5" shows as "￥12.50".
        holder.price.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(dataBeans.get(i).getSaleprice())));
        if (i == getthisPosition()){
            holder.radio.setChecked(true);
            proid = dataBeans.get(i).getProid();
            holder.name.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.red));
            textMax.setText("最大购买数量为" + dataBeans.get(i).getMaxnums() + "个");
            max = Integer.parseInt(dataBeans.get(i).getMaxnums());
            money = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(dataBeans.get(i).getSaleprice()));
            // Unit price times count, e.g. "12.50" with count "3" gives "￥37.50".
            totalPrice.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(money) * Integer.parseInt(count)));
        }else {
            // Recycled holders may carry the selected look from another row, so every property set
            // above is reset here.
            holder.radio.setChecked(false);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    public String getTotalMoney(){
        // Unit price of the selected row, not multiplied by count.
        return money;
    }
    public Integer getmax(){
        return max;
    }
    public String getProid(){
        return proid;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private RadioButton radio;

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
            // Position comes from the Integer tag written in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }
    //步骤二：定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    private OnItemClickListener mOnItemClickListener = null;
    //步骤三：创建点击事件方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
