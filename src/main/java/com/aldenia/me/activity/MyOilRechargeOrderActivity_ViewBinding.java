/*
 * Wires the three views of MyOilRechargeOrderActivity from its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument form
 * searches whatever view it is given.
 */
package com.aldenia.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class MyOilRechargeOrderActivity_ViewBinding implements Unbinder {
  private MyOilRechargeOrderActivity target;

  public MyOilRechargeOrderActivity_ViewBinding(MyOilRechargeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
   * field name goes into that error message.
   */
  public MyOilRechargeOrderActivity_ViewBinding(MyOilRechargeOrderActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls the activity's view fields; a second call throws because target was already cleared by
   * the first.
   */
  @Override
  public void unbind() {
    MyOilRechargeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvEmpty = null;
    target.swipe = null;
  }
}
