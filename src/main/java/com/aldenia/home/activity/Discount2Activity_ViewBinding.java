/*
 * Wires Discount2Activity's seven view fields to views found by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind can succeed once per binding object.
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

public class Discount2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Discount2Activity target;

  public Discount2Activity_ViewBinding(Discount2Activity target) {
    // The decor view is the top of the window's view tree, so every id in the activity layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public Discount2Activity_ViewBinding(Discount2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not of the given class.
    // The quoted field name appears in that error message.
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
    Discount2Activity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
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
