/*
 * Wires AddAddressActivity's annotated fields to views in its layout and routes clicks on the
 * region row and the toggle to onViewClicked. The constructor looks up each id under a root view
 * and fails if one is missing or of the wrong type. unbind later nulls those fields and detaches
 * the two click listeners, so the views stop referring to the activity. A binding can be cleared
 * only once.
 */
package com.example.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * These two views are kept only so that unbind can remove the click listeners set on them.
   */
  private View llyProvinceView;

  private View mTogBtnView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_province, "field 'llyProvince' and method 'onViewClicked'");
    target.llyProvince = Utils.castView(view, R.id.lly_province, "field 'llyProvince'", LinearLayout.class);
    llyProvinceView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);


    // The toggle also gets a click listener; this does not replace the checked-change listener set
    // in initView.
    view = Utils.findRequiredView(source, R.id.mTogBtn, "field 'mTogBtn' and method 'onViewClicked'");
    target.mTogBtn = Utils.castView(view, R.id.mTogBtn, "field 'mTogBtn'", ToggleButton.class);
    mTogBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });


    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.etName = null;
    target.phone = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.llyProvince = null;
    target.address = null;
    target.etAddress = null;
    target.mTogBtn = null;
    target.code = null;
    target.etCode = null;

    llyProvinceView.setOnClickListener(null);
    llyProvinceView = null;
    mTogBtnView.setOnClickListener(null);
    mTogBtnView = null;
  }
}
