/*
 * Butter Knife binding for AllPromotionsActivity. The one-argument constructor searches the
 * window's decor view, finds the required recycler by id and assigns it to the activity's field,
 * throwing if it is missing. unbind clears the target and then that field, so a second call throws
 * IllegalStateException.
 */
package com.aldenia.welfare.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.welfare.R;

public class AllPromotionsActivity_ViewBinding implements Unbinder {
  private AllPromotionsActivity target;

  @UiThread
  public AllPromotionsActivity_ViewBinding(AllPromotionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPromotionsActivity_ViewBinding(AllPromotionsActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPromotionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
