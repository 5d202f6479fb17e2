/*
 * Binds GiftOrderActivity's recycler, tvEmpty and swipe fields to the views with those ids,
 * failing with the quoted field name when one is missing, and nulls all three on unbind.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class GiftOrderActivity_ViewBinding implements Unbinder {
  private GiftOrderActivity target;

  @UiThread
  public GiftOrderActivity_ViewBinding(GiftOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftOrderActivity_ViewBinding(GiftOrderActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOrderActivity target = this.target;
    // target is cleared first, so calling unbind twice throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvEmpty = null;
    target.swipe = null;
  }
}
