/*
 * Binds the views of Order_CardActivity's layout to its fields and sends clicks on the two payment
 * checkboxes and the pay button to its onViewClicked method; unbind undoes all of it. The
 * two-argument constructor does the work, and the one-argument form uses the window's decor view
 * as the root to search. Each lookup throws, naming the field, if the id is absent or the view has
 * the wrong type. The three clickable views are also kept in private fields so unbind can clear
 * their listeners. unbind may be called only once, because a second call throws.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class Order_CardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared, and the check in unbind
   * relies on that.
   */
  private Order_CardActivity target;

  /**
   * Kept apart from the target's field so the listener can still be removed after that field has
   * been nulled.
   */
  private View checkboxWeChatView;

  private View checkboxAliPayView;

  private View toPayView;

  public Order_CardActivity_ViewBinding(Order_CardActivity target) {
    // Searches the whole window, so it only finds the views once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public Order_CardActivity_ViewBinding(final Order_CardActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    View view;
    // The description string only goes into the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.checkbox_weChat, "field 'checkboxWeChat' and method 'onViewClicked'");
    target.checkboxWeChat = Utils.castView(view, R.id.checkbox_weChat, "field 'checkboxWeChat'", CheckBox.class);
    checkboxWeChatView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run on the main thread, so a fast double tap reaches onViewClicked once.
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
  }

  @Override
  public void unbind() {
    Order_CardActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.cardNumber = null;
    target.tvType = null;
    target.payMoney = null;
    target.checkboxWeChat = null;
    target.checkboxAliPay = null;
    target.tvNumber = null;
    target.checkboxIntegral = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;

    // These private references still hold the views after the target's fields are cleared, so the
    // listeners are detached through them.
    checkboxWeChatView.setOnClickListener(null);
    checkboxWeChatView = null;
    checkboxAliPayView.setOnClickListener(null);
    checkboxAliPayView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
