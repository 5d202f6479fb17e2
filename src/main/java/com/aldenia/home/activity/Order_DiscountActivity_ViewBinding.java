/*
 * Binds the discount order screen's views to fields of Order_DiscountActivity and sends clicks on
 * five of them to its single onViewClicked handler. The constructor looks up each view by id in
 * source and casts it to the field's declared type. For each clickable view it also keeps the raw
 * view in a private field, so unbind can later detach that view's listener. unbind may run only
 * once; it nulls the activity's fields and the listeners so the views and the activity stop
 * referring to each other.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class Order_DiscountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a non-null value means the bindings are still
   * live.
   */
  private Order_DiscountActivity target;

  /**
   * Raw views kept only so unbind can remove their click listeners; the activity's typed fields
   * are nulled separately.
   */
  private View viewTvDetail;

  private View viewCheckboxWeChat;

  private View viewCheckboxAliPay;

  private View viewCheckboxIntegral;

  private View viewToPay;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole window
   * hierarchy.
   */
  public Order_DiscountActivity_ViewBinding(Order_DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if source lacks the id, and the message names the field. If a
   * layout change drops an id, binding fails here instead of leaving a null field for later code.
   */
  public Order_DiscountActivity_ViewBinding(final Order_DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    // Clickable views are fetched untyped first, so the same view can be cast into the field and
    // also stored for unbind. The description names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    viewTvDetail = view;
    // Clicks pass through a debouncing listener, so a rapid second tap is dropped. All five
    // listeners call the same handler, which must tell the sources apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    // The three check boxes bound here each forward to onViewClicked, and this binding does
    // nothing to keep them mutually exclusive.
    view = Utils.findRequiredView(source, R.id.checkbox_weChat, "field 'checkboxWeChat' and method 'onViewClicked'");
    target.checkboxWeChat = Utils.castView(view, R.id.checkbox_weChat, "field 'checkboxWeChat'", CheckBox.class);
    viewCheckboxWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_aliPay, "field 'checkboxAliPay' and method 'onViewClicked'");
    target.checkboxAliPay = Utils.castView(view, R.id.checkbox_aliPay, "field 'checkboxAliPay'", CheckBox.class);
    viewCheckboxAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox_integral, "field 'checkboxIntegral' and method 'onViewClicked'");
    target.checkboxIntegral = Utils.castView(view, R.id.checkbox_integral, "field 'checkboxIntegral'", CheckBox.class);
    viewCheckboxIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    // The pay button uses the same handler as the detail text and the check boxes; only the view
    // passed in distinguishes a pay tap.
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHongbao = Utils.findRequiredViewAsType(source, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Order_DiscountActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target. Clearing
    // it before the fields are nulled keeps that check valid.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.cardNumber = null;
    target.tvType = null;
    target.tv = null;
    target.payMoney = null;
    target.tvDetail = null;
    target.month = null;
    target.checkboxWeChat = null;
    target.checkboxAliPay = null;
    target.tvNumber = null;
    target.checkboxIntegral = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;
    target.rlHongbao = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // keeping the activity reachable.
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
    viewCheckboxWeChat.setOnClickListener(null);
    viewCheckboxWeChat = null;
    viewCheckboxAliPay.setOnClickListener(null);
    viewCheckboxAliPay = null;
    viewCheckboxIntegral.setOnClickListener(null);
    viewCheckboxIntegral = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
