/*
 * Wires AddCardActivity's views from a source tree, the window's decor view by default, into its
 * fields. It routes taps on both checkboxes, the agreement text and the confirm button to
 * onViewClicked. Each required lookup throws if the id is absent or the view has the wrong type.
 * The four click views are kept so unbind can detach their listeners after clearing every field,
 * and unbind may run only once.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddCardActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other ClickView fields below serve
   * the same purpose.
   */
  private View checkbox1ClickView;

  private View checkbox2ClickView;

  private View agreementClickView;

  private View confirmClickView;

  /**
   * Convenience form that searches the whole window, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below call back into it.
   */
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the listener. findRequiredView fetches the view,
    // castView checks that it is a CheckBox, and then the same view gets the click handler.
    view = Utils.findRequiredView(source, R.id.checkbox1, "field 'checkbox1' and method 'onViewClicked'");
    target.checkbox1 = Utils.castView(view, R.id.checkbox1, "field 'checkbox1'", CheckBox.class);
    checkbox1ClickView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one and
    // passes the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox2, "field 'checkbox2' and method 'onViewClicked'");
    target.checkbox2 = Utils.castView(view, R.id.checkbox2, "field 'checkbox2'", CheckBox.class);
    checkbox2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These inputs have no click handlers, so a type-checked lookup is all they need.
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_cardNumber, "field 'etCardNumber'", EditText.class);
    target.etCardNumber1 = Utils.findRequiredViewAsType(source, R.id.et_cardNumber1, "field 'etCardNumber1'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_cardName, "field 'etCardName'", EditText.class);
    target.etCardPhone = Utils.findRequiredViewAsType(source, R.id.et_cardPhone, "field 'etCardPhone'", EditText.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm button's clicks lead to validation and the network request in onViewClicked.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCardActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.etCardNumber = null;
    target.etCardNumber1 = null;
    target.etCardName = null;
    target.etCardPhone = null;
    target.checkboxAgree = null;
    target.agreement = null;
    target.confirm = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // handlers.
    checkbox1ClickView.setOnClickListener(null);
    checkbox1ClickView = null;
    checkbox2ClickView.setOnClickListener(null);
    checkbox2ClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
