/*
 * Binds GiftDetailActivity's five view fields by id, the way Butter Knife generates it: a
 * constructor finds each required view under a root view and assigns it to the activity, and
 * unbind clears the fields again. Unbinding twice throws.
 */
package com.aldenia.welfare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.common.widgets.count.MySnappingStepper;
import com.aldenia.welfare.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * Uses the window's decor view as the root, so it has to run after the activity's content view
   * is set.
   */
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftDetailActivity_ViewBinding(GiftDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'stepCount'", MySnappingStepper.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.toPay = Utils.findRequiredViewAsType(source, R.id.toPay, "field 'toPay'", Button.class);
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.stepCount = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;
  }
}
