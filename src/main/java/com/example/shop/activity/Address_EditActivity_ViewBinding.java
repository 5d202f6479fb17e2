/*
 * Wires Address_EditActivity's views: the constructor looks up each id in a source view, stores
 * the result in the activity's field, and makes clicks on the province row call onViewClicked.
 * unbind clears the fields and that listener.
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

public class Address_EditActivity_ViewBinding implements Unbinder {
  private Address_EditActivity target;

  private View llyProvinceView;

  public Address_EditActivity_ViewBinding(Address_EditActivity target) {
    // With no source given, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Address_EditActivity_ViewBinding(final Address_EditActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    // The row is fetched as a plain View first, so the same object can be cast for the field and
    // also kept in llyProvinceView for unbind.
    view = Utils.findRequiredView(source, R.id.lly_province, "field 'llyProvince' and method 'onViewClicked'");
    target.llyProvince = Utils.castView(view, R.id.lly_province, "field 'llyProvince'", LinearLayout.class);
    llyProvinceView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.mTogBtn = Utils.findRequiredViewAsType(source, R.id.mTogBtn, "field 'mTogBtn'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    Address_EditActivity target = this.target;
    // A second unbind throws, since the first one sets target to null.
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

    // Clearing the listener means the row no longer refers to the activity.
    llyProvinceView.setOnClickListener(null);
    llyProvinceView = null;
  }
}
