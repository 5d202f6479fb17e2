/*
 * Binds GiftCardActivity's RecyclerView field to the view with id recycler, throwing if that view
 * is missing or of another type. unbind clears both the target and the field, and it throws on a
 * second call.
 */
package com.aldenia.welfare.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.welfare.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    // Without a source view, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardActivity_ViewBinding(GiftCardActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
