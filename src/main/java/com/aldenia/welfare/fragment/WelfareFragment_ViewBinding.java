/*
 * Connects WelfareFragment's fields to the views of its inflated layout, and its click handler to
 * four of them. The constructor looks up each id in source, casts the view to the field's type and
 * stores it on target. For more, floating_btn_main, rl_gift and rl_entertainment it also attaches
 * a DebouncingOnClickListener that forwards the click to onViewClicked, and it keeps those views
 * in view to view4. unbind reverses this by nulling every bound field and removing those four
 * listeners, and it may run only once per binding.
 */
package com.aldenia.welfare.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldenia.welfare.R;
import com.youth.banner.Banner;

public class WelfareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as cleared.
   */
  private WelfareFragment target;

  /**
   * Views carrying click listeners, kept only so unbind can detach them: view holds more, view2
   * the floating button, view3 rl_gift and view4 rl_entertainment.
   */
  private View view;
  private View view2;
  private View view3;
  private View view4;

  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    // This local view shadows the field of the same name. this.view = view saves it, and the local
    // is then reused for the next three clickable ids and copied into view2 to view4.
    View view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    this.view = view;
    // The debouncing wrapper filters rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step; a missing id or a wrong view type
    // throws, with the given field name in the message.
    target.recyclerViewMessage = Utils.findRequiredViewAsType(source, R.id.recyclerView_message, "field 'recyclerViewMessage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.floating_btn_main, "field 'floatingBtnMain' and method 'onViewClicked'");
    target.floatingBtnMain = Utils.castView(view, R.id.floating_btn_main, "field 'floatingBtnMain'", FloatingActionButton.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.findTv1 = Utils.findRequiredViewAsType(source, R.id.find_tv1, "field 'findTv1'", TextView.class);
    target.findTv2 = Utils.findRequiredViewAsType(source, R.id.find_tv2, "field 'findTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gift, "field 'rlGift' and method 'onViewClicked'");
    target.rlGift = Utils.castView(view, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_entertainment, "field 'rlEntertainment' and method 'onViewClicked'");
    target.rlEntertainment = Utils.castView(view, R.id.rl_entertainment, "field 'rlEntertainment'", RelativeLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on any later call.
    this.target = null;

    target.more = null;
    target.recyclerViewMessage = null;
    target.floatingBtnMain = null;
    target.scrollView = null;
    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.banner = null;
    target.findTv1 = null;
    target.findTv2 = null;
    target.rlGift = null;
    target.rlEntertainment = null;

    // Here view is the field, not the constructor's local; detaching the listeners drops their
    // references to target.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
