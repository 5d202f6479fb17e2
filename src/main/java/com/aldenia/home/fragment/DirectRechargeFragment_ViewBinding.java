/*
 * Binds a DirectRechargeFragment to its inflated layout through Butterknife. The constructor looks
 * up each required view by id, stores it in the fragment's fields and attaches click listeners
 * that all forward to the fragment's onViewClicked. unbind reverses both steps and may run only
 * once per binding.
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

public class DirectRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private DirectRechargeFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can still reach it to
   * detach its listener after the fragment's fields are cleared.
   */
  private View view679;

  private View view689;

  private View view764;

  private View view862;

  public DirectRechargeFragment_ViewBinding(final DirectRechargeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from source or the view has another
    // type. The quoted text only names the field in that error.
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    // A clickable view is fetched as a plain View first, because the same object is stored in the
    // fragment field, kept in view679 and given the listener.
    view = Utils.findRequiredView(source, R.id.discount_number, "field 'discountNumber' and method 'onViewClicked'");
    target.discountNumber = Utils.castView(view, R.id.discount_number, "field 'discountNumber'", TextView.class);
    view679 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same method, so the fragment must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toPay, "field 'toPay' and method 'onViewClicked'");
    target.toPay = Utils.castView(view, R.id.toPay, "field 'toPay'", Button.class);
    view689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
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
  }

  @Override
  public void unbind() {
    DirectRechargeFragment target = this.target;
    // This check runs before any field is touched, so a repeated call throws and leaves everything
    // as it was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.discountNumber = null;
    target.total = null;
    target.totalPrice = null;
    target.toPay = null;
    target.recycler = null;
    target.name = null;
    target.cardNumber = null;
    target.userName = null;
    target.linear = null;
    target.rlHongbao = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment. The
    // view fields are then nulled so the binding holds no views.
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
