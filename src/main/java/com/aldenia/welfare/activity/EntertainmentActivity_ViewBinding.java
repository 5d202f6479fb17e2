/*
 * Binds EntertainmentActivity's RecyclerView field to the view with id recycler. The constructor
 * fills the field and throws if the view is missing or of another type. unbind nulls the field and
 * may run only once.
 */
package com.aldenia.welfare.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.welfare.R;

public class EntertainmentActivity_ViewBinding implements Unbinder {
  private EntertainmentActivity target;

  public EntertainmentActivity_ViewBinding(EntertainmentActivity target) {
    // With no source view given, lookups search the activity window's decor view, which holds the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EntertainmentActivity_ViewBinding(EntertainmentActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EntertainmentActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
