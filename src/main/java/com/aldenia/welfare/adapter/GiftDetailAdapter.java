/*
 * Adapter for a single-choice list of gift products. Each row shows a name and a price computed as
 * value times discount. The row at thisPosition is drawn as selected, and binding it records the
 * product id and unit price. Binding it also writes the price multiplied by the "count" preference
 * into the caller's total TextView. getTotalMoney and getProduct_id return what the last bind of
 * the selected row stored, so they are null until that row has been bound. The selection changes
 * through setThisPosition and a rebind.
 */
package com.aldenia.welfare.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.welfare.R;
import com.aldenia.welfare.bean.GiftDetailBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class GiftDetailAdapter extends RecyclerView.Adapter<GiftDetailAdapter.ViewHolder> implements
        View.OnClickListener {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<GiftDetailBean> dataBeans;
    /**
     * Caller-owned label for the order total; only the selected row's bind writes it.
     */
    private TextView totalPrice;
    private String money;
    private String product_id;
    private String count;
    private Handler mHandler;
    private int mposition = 0;


    /**
     * Starts at 0, so the first row is selected until the caller picks another.
     */
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }
    public GiftDetailAdapter(Context context, List<GiftDetailBean> data, TextView textView, Handler handler) {
        mContext = context;
        dataBeans = data;
        totalPrice = textView;
        mHandler = handler;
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
        // Read on every bind; an absent value counts as "1", and the value must be an integer
        // string for the parseInt below.
        count = String.valueOf(SharedPreferencesUtils.getParam(mContext,"count",""));
        if (count.equals("")){
            count = "1";
        }
        holder.itemView.setTag(i);
        holder.name.setText(dataBeans.get(i).getName());
        // Value and discount are numeric strings, e.g. "100" and "0.95" give "￥95.00".
        holder.price.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(dataBeans.get(i).getValue()) * Double.parseDouble(dataBeans.get(i).getDiscount())));
        if (i == getthisPosition()){
            holder.radio.setChecked(true);
            product_id = dataBeans.get(i).getProductId();
            holder.name.setTextColor(mContext.getResources().getColor(R.color.orange));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.red));
            // Locale.US keeps "." as the separator so this string parses back with
            // Double.parseDouble on the next line.
            money = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(dataBeans.get(i).getValue()) * Double.parseDouble(dataBeans.get(i).getDiscount()));
            // E.g. unit price "95.00" with count "2" gives "￥190.00".
            totalPrice.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(money) * Integer.parseInt(count)));
        }else {
            // Recycled holders may still show the selected look, so the radio and both colors are
            // reset.
            holder.radio.setChecked(false);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.price.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    public String getTotalMoney(){
        // Unit price only; the count is not applied.
        return money;
    }
    public String getProduct_id(){
        return product_id;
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
            // Position is the Integer tag set in onBindViewHolder.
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
