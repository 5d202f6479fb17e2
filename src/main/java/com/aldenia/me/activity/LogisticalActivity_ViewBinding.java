/*
 * Binds LogisticalActivity's two text fields and the copy view, and routes clicks on the copy view
 * to onViewClicked through a debouncing listener; unbind removes that listener and nulls every
 * bound field.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class LogisticalActivity_ViewBinding implements Unbinder {
  private LogisticalActivity target;

  /**
   * Kept so unbind can detach the click listener, since the target's copy field is nulled before
   * the listener is removed.
   */
  private View copyView;

  @UiThread
  public LogisticalActivity_ViewBinding(LogisticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticalActivity_ViewBinding(LogisticalActivity target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the error message names both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvNumber = null;
    target.copy = null;

    // Removing the listener drops the anonymous class's reference to target, which would otherwise
    // outlive unbind.
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
