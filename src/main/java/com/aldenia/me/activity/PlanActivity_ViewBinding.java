/*
 * Binds the single list view of PlanActivity and clears it on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.aldenia.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  public PlanActivity_ViewBinding(PlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivity_ViewBinding(PlanActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlanActivity target = this.target;
    // Throws on a second unbind, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
