/*
 * Binds Order_GoodsActivity's view fields to views found by id under a root view, and wires five
 * of those views to the activity's single onViewClicked handler. The constructor has to run after
 * the activity's content is in place, because every lookup is required and throws when an id is
 * absent. The five clickable views are also kept in this object's own fields, so unbind can remove
 * their listeners after it has cleared the activity's fields. Each instance binds once; calling
 * unbind a second time throws instead of clearing again.
 */
package com.example.shop.activity;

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

import com.example.shop.R;

public class Order_GoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null also marks the
   * binding as already cleared.
   */
  private Order_GoodsActivity target;

  /**
   * This field and the four below hold the clickable views, so unbind can still reach them to
   * detach listeners after the activity's matching fields are nulled.
   */
  private View viewLlAddress;

  private View viewCheckboxWeChat;

  private View viewCheckboxAliPay;

  private View viewTvNumber;

  private View viewToPay;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content can
   * be found there.
   */
  public Order_GoodsActivity_ViewBinding(Order_GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Order_GoodsActivity_ViewBinding(final Order_GoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException carrying the quoted description when
    // the id is missing or the view has another type. A layout change that drops or retypes a view
    // therefore fails here rather than as a later null.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Clickable views are looked up untyped first because the same View is used three times: it is
    // cast into the field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled. All five clickable views forward to the same onViewClicked, which has
    // to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.goodsPicture = Utils.findRequiredViewAsType(source, R.id.goods_picture, "field 'goodsPicture'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpecs = Utils.findRequiredViewAsType(source, R.id.goods_specs, "field 'goodsSpecs'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_Number, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tv_Number, "field 'tvNumber'", TextView.class);
    viewTvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // checkboxIntegral is bound as a field only and gets no click listener here, unlike the two
    // payment checkboxes.
    target.checkboxIntegral = Utils.findRequiredViewAsType(source, R.id.checkbox_integral, "field 'checkboxIntegral'", CheckBox.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before anything else, so a second unbind fails fast
    // with the exception.
    Order_GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of its layout.
    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.userName = null;
    target.tvPhone = null;
    target.imgAddress = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.goodsPicture = null;
    target.goodsName = null;
    target.goodsSpecs = null;
    target.goodsPrice = null;
    target.checkboxWeChat = null;
    target.checkboxAliPay = null;
    target.tvNumber = null;
    target.checkboxIntegral = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;
    target.userAddress = null;
    target.llName = null;

    // Each anonymous listener captured target, so the listeners are removed to stop the views from
    // referencing the activity, and then the stored view is dropped as well.
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewCheckboxWeChat.setOnClickListener(null);
    viewCheckboxWeChat = null;
    viewCheckboxAliPay.setOnClickListener(null);
    viewCheckboxAliPay = null;
    viewTvNumber.setOnClickListener(null);
    viewTvNumber = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
