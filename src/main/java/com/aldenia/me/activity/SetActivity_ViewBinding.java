/*
 * Binds SetActivity's versionName, back and resetPwd fields by id on the activity's decor view,
 * requiring each to exist with the declared type. unbind nulls the three fields and throws
 * IllegalStateException if the binding was already cleared. No click handling is set here;
 * SetActivity attaches its own listeners in initView.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, R.id.resetPwd, "field 'resetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.back = null;
    target.resetPwd = null;
  }
}
