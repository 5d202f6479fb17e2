/*
 * Binds ResetPwdActivity's views and its click handler. The constructor finds each required view
 * under the given root and stores it in the activity's fields. It also attaches debounced
 * listeners that pass taps on send_phone and ok to onViewClicked. unbind undoes all of this and
 * may run only once per binding.
 */
package com.aldenia.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.login.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View sendPhoneView;
  private View okView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    // send_phone needs both a field and a click method, so it is looked up once, cast, and kept in
    // sendPhoneView for unbind.
    view = Utils.findRequiredView(source, R.id.send_phone, "field 'sendPhone' and method 'onViewClicked'");
    target.sendPhone = Utils.castView(view, R.id.send_phone, "field 'sendPhone'", TextView.class);
    sendPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etYanzhengma = null;
    target.sendPhone = null;
    target.etNewPwd = null;
    target.ok = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // callbacks.
    sendPhoneView.setOnClickListener(null);
    sendPhoneView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
