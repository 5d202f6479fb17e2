/*
 * Binds CdkActivity's recycler field to the R.id.recycler view of a source tree, the window's
 * decor view unless one is given. unbind clears the field and throws if called a second time.
 */
package com.aldenia.me.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.me.R;

public class CdkActivity_ViewBinding implements Unbinder {
  private CdkActivity target;

  public CdkActivity_ViewBinding(CdkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CdkActivity_ViewBinding(CdkActivity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CdkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
