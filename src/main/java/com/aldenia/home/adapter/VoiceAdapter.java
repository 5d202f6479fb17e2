/*
 * Shows a list of mall items in a RecyclerView, one row per item, with the item's title, its sell
 * price prefixed by "￥", and a picture loaded by Glide from the item's image URL. The row's
 * position is stored as the row view's tag when the row is bound. The adapter itself is the click
 * listener for every row, so a click reads that tag back and passes the position to the registered
 * OnItemClickListener. While the scrolling flag is set, rows bound in that time show a placeholder
 * image instead of starting a Glide load.
 */
package com.aldenia.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldenia.home.R;
import com.aldenia.home.bean.HomePageBean;

import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener = null;
    private List<HomePageBean.DataBean.MallItemsBean> mallItemsBeans;
    private boolean isScrolling = false;

    public VoiceAdapter(Context mContext, List<HomePageBean.DataBean.MallItemsBean> mallItemsBeans) {
        this.mContext = mContext;
        this.mallItemsBeans = mallItemsBeans;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is held as the same reference, so the count follows
        // later changes to it.
        return mallItemsBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach set to false applies the parent's layout params without
        // attaching the row, since RecyclerView attaches rows itself.
        View view = mInflater.inflate(R.layout.shop_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener serves every row, so onClick can only tell rows apart by the tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        viewHolder.picture = view.findViewById(R.id.iv_picture);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.price = view.findViewById(R.id.price);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Recycled rows get a fresh tag on every bind, so the position read in onClick belongs to
        // the item currently shown.
        viewHolder.itemView.setTag(i);
        viewHolder.name.setText(mallItemsBeans.get(i).getTitle());
        viewHolder.price.setText("￥" + mallItemsBeans.get(i).getSell_price());
        // An empty URL or an active scroll both fall back to the placeholder. For example, while
        // isScrolling is true no Glide request is made for newly bound rows.
        if (TextUtils.isEmpty(mallItemsBeans.get(i).getShow_image_url()) || isScrolling) {
            viewHolder.picture.setImageResource(com.example.shop.R.mipmap.zhanwei);
        } else {
            Glide.with(mContext)
                    .load(mallItemsBeans.get(i).getShow_image_url())
                    .centerCrop()
                    .into(viewHolder.picture);
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, clicks are ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView picture;
        private TextView name, price;


        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Only rows bound after this call see the new value, because nothing here triggers a rebind.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
}
