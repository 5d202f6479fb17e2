/*
 * Attaches Discount_demo4Activity's title-bar views and recycler to its fields by id lookups in a
 * root view, and nulls them again on unbind. One binding object belongs to one activity, and
 * unbind may run only once, because the emptied target reference is what marks the bindings as
 * cleared.
 */
package com.aldenia.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.home.R;

public class Discount_demo4Activity_ViewBinding implements Unbinder {
  private Discount_demo4Activity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be in place or
   * the lookups fail.
   */
  public Discount_demo4Activity_ViewBinding(Discount_demo4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Discount_demo4Activity_ViewBinding(Discount_demo4Activity target, View source) {
    this.target = target;

    // Every required lookup throws when the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.ivRightIco = Utils.findRequiredViewAsType(source, R.id.iv_rightIco, "field 'ivRightIco'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Discount_demo4Activity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvTitleMiddle = null;
    target.ivRightIco = null;
    target.tvTitleRight = null;
    target.rlTitleBar = null;
    target.llTitleBar = null;
    target.recycler = null;
  }
}
