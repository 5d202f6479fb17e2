/*
 * Shows shipping addresses as rows with name, phone, joined address text, a moren label, a bianji
 * button and a delete button. A row tap passes the row and the position stored in its tag to the
 * registered OnItemClickListener. bianji opens the "/shop/address_edit" route with that address's
 * fields and finishes AddressActivity. Delete sends a request with the token read once at
 * construction, and on success sends message 5 through the owner's Handler; the adapter never
 * removes the row itself, so the owner must reload the list when that message arrives.
 */
package com.example.shop.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.shop.R;
import com.example.shop.activity.AddressActivity;
import com.example.shop.bean.AddressBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.Objects;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;

    private LayoutInflater mInflater;
    private Handler mHandler;
    /**
     * Read once when the adapter is built; a token saved later is not seen by this adapter.
     */
    private String token;
    /**
     * The owner's list is stored, not copied, so changes to it are seen on the next bind.
     */
    private List<AddressBean.DataBean> dataBeans;

    public AddressAdapter(Context context, List<AddressBean.DataBean> dataBeans, Handler mHandler) {
        mContext = context;
        this.dataBeans = dataBeans;
        this.mHandler = mHandler;
        mInflater = LayoutInflater.from(mContext);
        token = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_address, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener, the adapter itself, serves every row; it reads the position from the row's
        // tag.
        view.setOnClickListener(this);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.number = view.findViewById(R.id.number);
        viewHolder.address = view.findViewById(R.id.address);
        viewHolder.moren = view.findViewById(R.id.moren);
        viewHolder.bianji = view.findViewById(R.id.bianji);
        viewHolder.delete = view.findViewById(R.id.delete);

        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The tag is rewritten on each bind, so a recycled row reports the position of the item it
        // now shows.
        holder.itemView.setTag(position);
        holder.name.setText(dataBeans.get(position).getConsignee_name());
        holder.number.setText(dataBeans.get(position).getPhone_number());
        // Joined with no separator: province "P", city "C", area "A" and address "X" give "PCAX".
        holder.address.setText(dataBeans.get(position).getProvince() + dataBeans.get(position).getCity() + dataBeans.get(position).getArea() + dataBeans.get(position).getAddress());
        // Only 0 hides the moren label; any other value shows it.
        if (dataBeans.get(position).getIs_default() == 0) {
            holder.moren.setVisibility(View.GONE);
        } else {
            holder.moren.setVisibility(View.VISIBLE);
        }
        // The lambda captures the bound position; a new listener replaces the old one on each
        // rebind.
        holder.delete.setOnClickListener(view -> delete(String.valueOf(dataBeans.get(position).getId())));
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes user_id and is_default as ints and the address id as a string, matching
                // the extras the edit route reads.
                ARouter.getInstance().build("/shop/address_edit")
                        .withString("user_name", dataBeans.get(position).getConsignee_name())
                        .withString("user_phone", dataBeans.get(position).getPhone_number())
                        .withString("user_address", dataBeans.get(position).getAddress())
                        .withString("user_province", dataBeans.get(position).getProvince())
                        .withString("user_city", dataBeans.get(position).getCity())
                        .withString("user_area", dataBeans.get(position).getArea())
                        .withInt("user_id", dataBeans.get(position).getUser_id())
                        .withString("zip_code", dataBeans.get(position).getZip_code())
                        .withString("address_id", String.valueOf(dataBeans.get(position).getId()))
                        .withInt("is_default", dataBeans.get(position).getIs_default())
                        .navigation();
                // Uses AddressActivity's static instance, which must be set when this runs or the
                // call throws.
                AddressActivity.instance.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // The cast assumes the tag holds the Integer set in onBindViewHolder.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Its fields are filled by onCreateViewHolder, not by this constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView number;
        private TextView address;
        private TextView moren;
        private TextView bianji;
        private TextView delete;

        public ViewHolder(View view) {
            super(view);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * While null, row taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    // Deletes the address on the server, then asks the owner to reload the list
    private void delete(String id) {
        // Only onSuccess is overridden, so a failed request leaves the list as it is.
        OkGo.<String>get("https://api.shop.example/shippingAddress/deleteAddress")
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("address_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Handler.sendEmptyMessage may be called from any thread; the message is
                        // handled on the Handler's own looper thread.
                        new Thread(new MyThread()).start();
                    }
                });
    }

    /**
     * The owner's Handler must treat a message whose what is 5 as a request to reload the
     * addresses.
     */
    private final int REFRESH = 5;

    public class MyThread implements Runnable {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(REFRESH);
        }
    }

}
