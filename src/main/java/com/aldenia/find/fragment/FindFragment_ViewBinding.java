/*
 * Connects FindFragment's annotated fields to the views of an inflated layout, and its
 * onViewClicked method to three of those views. The constructor looks up each view by id, checks
 * its type and assigns it to the fragment. For the three clickable views it also installs a
 * listener that forwards to onViewClicked and keeps the view so the listener can be removed later.
 * unbind undoes all of this exactly once by clearing the fields and listeners and dropping its
 * reference to the fragment.
 */
package com.aldenia.find.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.find.R;
import com.youth.banner.Banner;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private FindFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View findTv1ClickView;
  private View findTv2ClickView;
  private View moreClickView;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails when binding, not on first use.
    view = Utils.findRequiredView(source, R.id.find_tv1, "field 'findTv1' and method 'onViewClicked'");
    target.findTv1 = Utils.castView(view, R.id.find_tv1, "field 'findTv1'", TextView.class);
    findTv1ClickView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_tv2, "field 'findTv2' and method 'onViewClicked'");
    target.findTv2 = Utils.castView(view, R.id.find_tv2, "field 'findTv2'", TextView.class);
    findTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click binding, so the type-checked lookup alone is enough.
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView_message, "field 'recyclerViewMessage'", RecyclerView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findTv1 = null;
    target.findTv2 = null;
    target.more = null;
    target.recyclerViewMessage = null;
    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.banner = null;
    target.swipe = null;

    // Removing the listeners drops the views' references to the fragment captured in the
    // constructor.
    findTv1ClickView.setOnClickListener(null);
    findTv1ClickView = null;
    findTv2ClickView.setOnClickListener(null);
    findTv2ClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
  }
}
