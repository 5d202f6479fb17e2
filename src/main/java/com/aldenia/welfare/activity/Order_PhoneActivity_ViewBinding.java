/*
 * Binds Order_PhoneActivity's views by id, wires three of them to its onViewClicked, and undoes
 * all of it in unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. Each required lookup throws if its id is missing or the view has the
 * wrong type. The three clickable views are also kept here, so that unbind can remove their
 * listeners.
 */
package com.aldenia.welfare.activity;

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

import com.aldenia.welfare.R;

public class Order_PhoneActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  private Order_PhoneActivity target;

  /**
   * Held only so that unbind can detach the click listener again.
   */
  private View checkboxWeChatView;

  private View checkboxAliPayView;

  private View toPayView;

  public Order_PhoneActivity_ViewBinding(Order_PhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Order_PhoneActivity_ViewBinding(final Order_PhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    // The untyped lookup followed by castView is used where the same view also needs a listener.
    // The other views use the typed lookup alone.
    view = Utils.findRequiredView(source, R.id.checkbox_weChat, "field 'checkboxWeChat' and method 'onViewClicked'");
    target.checkboxWeChat = Utils.castView(view, R.id.checkbox_weChat, "field 'checkboxWeChat'", CheckBox.class);
    checkboxWeChatView = view;
    // Taps go through ButterKnife's debouncing listener to onViewClicked, which tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_aliPay, "field 'checkboxAliPay' and method 'onViewClicked'");
    target.checkboxAliPay = Utils.castView(view, R.id.checkbox_aliPay, "field 'checkboxAliPay'", CheckBox.class);
    checkboxAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_Number, "field 'tvNumber'", TextView.class);
    // The points checkbox gets no click listener here; the activity sets its checked-change
    // listener in initView.
    target.checkboxIntegral = Utils.findRequiredViewAsType(source, R.id.checkbox_integral, "field 'checkboxIntegral'", CheckBox.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
    toPayView = view;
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
    Order_PhoneActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.imgHead = null;
    target.tvName = null;
    target.phoneNumber = null;
    target.payMoney = null;
    target.checkboxWeChat = null;
    target.checkboxAliPay = null;
    target.tvNumber = null;
    target.checkboxIntegral = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;
    target.rlHongbao = null;

    // Removing the listeners stops the kept views from calling back into the activity.
    checkboxWeChatView.setOnClickListener(null);
    checkboxWeChatView = null;
    checkboxAliPayView.setOnClickListener(null);
    checkboxAliPayView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
