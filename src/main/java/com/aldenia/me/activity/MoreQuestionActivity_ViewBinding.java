/*
 * Binds MoreQuestionActivity's recycler and swipe fields to the views with those ids, failing with
 * the quoted field name when one is missing, and clears both on unbind.
 */
package com.aldenia.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class MoreQuestionActivity_ViewBinding implements Unbinder {
  private MoreQuestionActivity target;

  @UiThread
  public MoreQuestionActivity_ViewBinding(MoreQuestionActivity target) {
    // The decor view is the lookup root here, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreQuestionActivity_ViewBinding(MoreQuestionActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreQuestionActivity target = this.target;
    // Nulling target first means a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.swipe = null;
  }
}
