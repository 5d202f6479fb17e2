/*
 * Wires MessageRegisterActivity's six view fields to views found by id under a root view, and
 * sends clicks on the send view and the register button to onViewClicked through debouncing
 * listeners. The two clickable views are kept in fields so that unbind can detach their listeners
 * after it clears the bindings. unbind may be called only once.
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

public class MessageRegisterActivity_ViewBinding implements Unbinder {
  private MessageRegisterActivity target;

  private View view2131427596;

  private View view2131427514;

  public MessageRegisterActivity_ViewBinding(MessageRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageRegisterActivity_ViewBinding(final MessageRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // names the field.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etYanzhengma = Utils.findRequiredViewAsType(source, R.id.et_yanzhengma, "field 'etYanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_phone, "field 'sendPhone' and method 'onViewClicked'");
    target.sendPhone = Utils.castView(view, R.id.send_phone, "field 'sendPhone'", TextView.class);
    view2131427596 = view;
    // Both listeners call the same onViewClicked, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTuijian = Utils.findRequiredViewAsType(source, R.id.et_tuijian, "field 'etTuijian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    view2131427514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  public void unbind() {
    MessageRegisterActivity target = this.target;
    // A second unbind fails here before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etYanzhengma = null;
    target.sendPhone = null;
    target.etTuijian = null;
    target.loginButton = null;
    target.etPwd = null;

    // Listeners are detached through the saved view references because the target's fields were
    // nulled just above.
    view2131427596.setOnClickListener(null);
    view2131427596 = null;
    view2131427514.setOnClickListener(null);
    view2131427514 = null;
  }
}
