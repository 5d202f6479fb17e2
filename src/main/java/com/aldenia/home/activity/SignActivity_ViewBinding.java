/*
 * Binds SignActivity's sign and integral text views by id and routes clicks on sign, through a
 * debouncing listener, to onViewClicked. unbind clears both fields and the listener, and can run
 * only once.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View viewSign;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and the description names both the field and the
    // handler for the message.
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", TextView.class);
    // The raw view is kept only so unbind can remove the listener, which holds target.
    viewSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign = null;
    target.integral = null;

    viewSign.setOnClickListener(null);
    viewSign = null;
  }
}
