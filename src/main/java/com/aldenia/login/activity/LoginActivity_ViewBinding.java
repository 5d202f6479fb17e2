/*
 * Connects LoginActivity's annotated fields to views in its layout and sends clicks on ten of
 * those views to onViewClicked, then undoes both in unbind. The two-argument constructor does
 * every lookup in one pass over the given root view. The one-argument form uses the window's decor
 * view, so the layout must already be set when it runs. Each clickable view is kept in its own
 * field so that unbind can detach its listener; the other eight views are only assigned to the
 * activity.
 */
package com.aldenia.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.login.R;

/**
 * Holds the bound activity until unbind clears it; a null target marks the bindings as released.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These ten fields hold the views that were given click listeners, and are kept only so unbind
   * can remove those listeners.
   */
  private View view2131427596;

  private View view2131427562;

  private View view2131427508;

  private View view2131427557;

  private View view2131427550;

  private View view2131427473;

  private View view2131427509;

  private View view2131427514;

  private View view2131427522;

  private View view2131427549;

  /**
   * Searches the whole window, so any view in the content layout can be found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView does the
    // same if the view has the wrong type. A binding error therefore surfaces at construction
    // rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.phoneLogin, "field 'phoneLogin' and method 'onViewClicked'");
    target.phoneLogin = Utils.castView(view, R.id.phoneLogin, "field 'phoneLogin'", TextView.class);
    view2131427549 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // rapid double tap calls onViewClicked only once. Each listener forwards the clicked view, and
    // onViewClicked dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.messageLogin, "field 'messageLogin' and method 'onViewClicked'");
    target.messageLogin = Utils.castView(view, R.id.messageLogin, "field 'messageLogin'", TextView.class);
    view2131427522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are looked up and cast in one step and get no listener.
    target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", ImageView.class);
    target.etZhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'etZhanghao'", EditText.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", ImageView.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_phone, "field 'sendPhone' and method 'onViewClicked'");
    target.sendPhone = Utils.castView(view, R.id.send_phone, "field 'sendPhone'", TextView.class);
    view2131427596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    view2131427562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two form containers also get listeners, so taps on them reach onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.ll_messageLogin, "field 'llMessageLogin' and method 'onViewClicked'");
    target.llMessageLogin = Utils.castView(view, R.id.ll_messageLogin, "field 'llMessageLogin'", LinearLayout.class);
    view2131427508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_visible, "field 'pwdVisible' and method 'onViewClicked'");
    target.pwdVisible = Utils.castView(view, R.id.pwd_visible, "field 'pwdVisible'", ImageView.class);
    view2131427557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_register, "field 'phoneRegister' and method 'onViewClicked'");
    target.phoneRegister = Utils.castView(view, R.id.phone_register, "field 'phoneRegister'", TextView.class);
    view2131427550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    view2131427473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phoneLogin, "field 'llPhoneLogin' and method 'onViewClicked'");
    target.llPhoneLogin = Utils.castView(view, R.id.ll_phoneLogin, "field 'llPhoneLogin'", LinearLayout.class);
    view2131427509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    view2131427514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must run at most once: target is cleared first, so a second call throws. Nulling all eighteen
   * activity fields releases the activity's hold on the views.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneLogin = null;
    target.messageLogin = null;
    target.zhanghao = null;
    target.etZhanghao = null;
    target.yanzhengma = null;
    target.etYanzhengma = null;
    target.sendPhone = null;
    target.register = null;
    target.llMessageLogin = null;
    target.iv1 = null;
    target.etPhoneNumber = null;
    target.ivPwd = null;
    target.etPwd = null;
    target.pwdVisible = null;
    target.phoneRegister = null;
    target.forgetPwd = null;
    target.llPhoneLogin = null;
    target.loginButton = null;

    // Each listener captured the final target, so removing the listeners keeps the views from
    // calling back into or holding on to the activity after unbind.
    view2131427549.setOnClickListener(null);
    view2131427549 = null;
    view2131427522.setOnClickListener(null);
    view2131427522 = null;
    view2131427596.setOnClickListener(null);
    view2131427596 = null;
    view2131427562.setOnClickListener(null);
    view2131427562 = null;
    view2131427508.setOnClickListener(null);
    view2131427508 = null;
    view2131427557.setOnClickListener(null);
    view2131427557 = null;
    view2131427550.setOnClickListener(null);
    view2131427550 = null;
    view2131427473.setOnClickListener(null);
    view2131427473 = null;
    view2131427509.setOnClickListener(null);
    view2131427509 = null;
    view2131427514.setOnClickListener(null);
    view2131427514 = null;
  }
}
