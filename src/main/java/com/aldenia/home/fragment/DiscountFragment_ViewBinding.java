/*
 * Binds DiscountFragment's sixteen fields to views in its layout with Butterknife, the same way as
 * the direct recharge binding. Among those views are a MySnappingStepper and two RecyclerViews,
 * and five of the views are clickable. Every clickable view forwards to the fragment's
 * onViewClicked, and unbind clears the fields and listeners exactly once.
 */
package com.aldenia.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldenia.home.R;
import com.aldenia.common.widgets.count.MySnappingStepper;

public class DiscountFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which releases the fragment and makes any repeated unbind fail.
   */
  private DiscountFragment target;

  /**
   * There is one field per clickable view, five in all, so unbind can remove each listener after
   * the fragment's own fields are nulled.
   */
  private View view560;

  private View view679;

  private View view689;

  private View view764;

  private View view862;

  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws immediately when the id is absent from source or the view is of another
    // type, so the layout and these fields must change together.
    target.stepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'stepCount'", MySnappingStepper.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // R.id.recycler and R.id.recycler_view are separate ids, so the layout must contain both
    // lists.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched untyped first because the same object goes into the fragment field, into
    // view560 and gets the listener.
    view = Utils.findRequiredView(source, R.id.discount_plan, "field 'discountPlan' and method 'onViewClicked'");
    target.discountPlan = Utils.castView(view, R.id.discount_plan, "field 'discountPlan'", TextView.class);
    view560 = view;
    // Taps arriving in quick succession are dropped by the debouncing listener, so one tap
    // triggers one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers pass the tapped view to this one method, so the fragment has to branch
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_number, "field 'discountNumber' and method 'onViewClicked'");
    target.discountNumber = Utils.castView(view, R.id.discount_number, "field 'discountNumber'", TextView.class);
    view679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
    view689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.linear, "field 'linear' and method 'onViewClicked'");
    target.linear = Utils.castView(view, R.id.linear, "field 'linear'", LinearLayout.class);
    view764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hongbao, "field 'rlHongbao' and method 'onViewClicked'");
    target.rlHongbao = Utils.castView(view, R.id.rl_hongbao, "field 'rlHongbao'", RelativeLayout.class);
    view862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // card is bound after the click targets. Order does not matter here, because each lookup reads
    // only source and its own id.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    // This is checked before anything is nulled, so a second call throws without changing state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepCount = null;
    target.recycler = null;
    target.recyclerView = null;
    target.discountPlan = null;
    target.discountNumber = null;
    target.tv1 = null;
    target.totalPrice = null;
    target.save = null;
    target.toPay = null;
    target.name = null;
    target.userName = null;
    target.cardNumber = null;
    target.layoutAddress = null;
    target.linear = null;
    target.rlHongbao = null;
    target.card = null;

    // Detaching each listener releases its captured fragment reference. The view field is nulled
    // right after, so the binding keeps no views.
    view560.setOnClickListener(null);
    view560 = null;
    view679.setOnClickListener(null);
    view679 = null;
    view689.setOnClickListener(null);
    view689 = null;
    view764.setOnClickListener(null);
    view764 = null;
    view862.setOnClickListener(null);
    view862 = null;
  }
}
