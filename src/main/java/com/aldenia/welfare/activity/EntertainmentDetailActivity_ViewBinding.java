/*
 * Connects EntertainmentDetailActivity's seven view fields to views in its layout by id. The
 * constructor looks up each view by id and casts it to the field's type, throwing if a view is
 * missing or of another type. The fields must stay non-private so this class can assign them.
 * unbind clears the target and then every field, so the activity no longer holds its views.
 * Because target is set to null, unbind can succeed only once.
 */
package com.aldenia.welfare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldenia.common.widgets.count.MySnappingStepper;
import com.aldenia.welfare.R;

public class EntertainmentDetailActivity_ViewBinding implements Unbinder {
  private EntertainmentDetailActivity target;

  public EntertainmentDetailActivity_ViewBinding(EntertainmentDetailActivity target) {
    // With no source view given, lookups search the window's decor view, which covers the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public EntertainmentDetailActivity_ViewBinding(EntertainmentDetailActivity target, View source) {
    this.target = target;

    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'stepCount'", MySnappingStepper.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.toPay = Utils.findRequiredViewAsType(source, R.id.toPay, "field 'toPay'", Button.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
  }

  @Override
  public void unbind() {
    EntertainmentDetailActivity target = this.target;
    // Calling unbind again finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.recycler = null;
    target.stepCount = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.toPay = null;
    target.tvMax = null;
  }
}
