/*
 * Shows product cards with an image, title and price, taking row data from a shared list by
 * position. The row count is kept separately in mCount and grows through addItem or
 * addAnotherItem, which notify the insert. Images load through Glide at 300 by 300 unless the URL
 * is empty or the scrolling flag is set, when a placeholder is shown. Row taps report the row and
 * the position stored in its tag to a registered listener.
 */
package com.example.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.shop.bean.ShopBean;

import java.util.List;

public class DetailsStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

  private Context mContext;
  /**
   * The row count, kept apart from dataBeans; it must not exceed the list's size, or binding reads
   * past the end.
   */
  private int mCount;
  private List<ShopBean.DataBean> dataBeans;
  /**
   * Set from outside through setScrolling; binding checks it to skip loading images.
   */
  private boolean isScrolling = false;

  public DetailsStillsAdapter(Context context, int cnt, List<ShopBean.DataBean> dataBeans) {
    mContext = context;
    this.dataBeans = dataBeans;
    mCount = cnt;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false);
    view.setOnClickListener(this);
    return new AnotherHolder(view);
  }

  @Override
  public int getItemCount() {
    return mCount;
  }

  /**
   * Grows by five and notifies that range: from 10 rows, mCount becomes 15 and positions 10 to 14
   * are inserted.
   */
  public void addItem() {
    mCount += 5;
    notifyItemRangeInserted(mCount - 5, 5);
  }

  /**
   * Same as addItem with a chosen count: from 15 rows, count 3 makes 18 and inserts positions 15
   * to 17.
   */
  public void addAnotherItem(int count) {
    mCount += count;
    notifyItemRangeInserted(mCount - count, count);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    AnotherHolder anotherHolder = (AnotherHolder) holder;
    anotherHolder.itemView.setTag(position);
    // While scrolling, show the placeholder instead of loading images
    if (!TextUtils.isEmpty(dataBeans.get(position).getShow_image_url()) && !isScrolling) {
      // Decodes at 300 by 300 and center crops to fill the picture view.
      Glide.with(mContext).load(dataBeans.get(position).getShow_image_url()).override(300,300)
              .centerCrop()
              .into(anotherHolder.picture);
    } else {
      // Also used for an empty URL; rows bound during scrolling keep this placeholder until they
      // are bound again.
      anotherHolder.picture.setImageResource(R.mipmap.zhanwei);
    }
    anotherHolder.name.setText(dataBeans.get(position).getTitle());
    // The price text is the sign "￥" followed by getSell_price().
    anotherHolder.price.setText("￥" + dataBeans.get(position).getSell_price());
  }

  @Override
  public void onClick(View view) {
    if (mOnItemClickListener != null) {
      // The cast assumes the Integer tag set in onBindViewHolder.
      mOnItemClickListener.onItemClick(view, (int) view.getTag());
    }
  }

  static class AnotherHolder extends RecyclerView.ViewHolder {
    ImageView picture;
    TextView name, price;

    public AnotherHolder(View view) {
      super(view);
      picture = view.findViewById(R.id.iv_picture);
      name = view.findViewById(R.id.name);
      price = view.findViewById(R.id.price);
    }
  }

  private OnItemClickListener mOnItemClickListener = null;

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Only stores the flag; rows already showing the placeholder load their image only when bound
   * again.
   */
  public void setScrolling(boolean scrolling) {
    isScrolling = scrolling;
  }
}
