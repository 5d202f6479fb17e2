/*
 * Copies the launching Intent's extras onto an Address_EditActivity: eight String fields take
 * their extras directly, and the two int fields keep their current values when the extra is
 * missing. The target must be an Address_EditActivity, or the cast throws ClassCastException.
 */
package com.example.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the extras into Address_EditActivity's public fields of the same names.
 * Address_EditActivity invokes this through ARouter's inject.
 */
public class Address_EditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Address_EditActivity substitute = (Address_EditActivity)target;
    // getStringExtra returns null for an absent key, so any missing extra leaves its field null.
    substitute.user_name = substitute.getIntent().getStringExtra("user_name");
    substitute.user_phone = substitute.getIntent().getStringExtra("user_phone");
    substitute.user_address = substitute.getIntent().getStringExtra("user_address");
    substitute.user_province = substitute.getIntent().getStringExtra("user_province");
    substitute.address_id = substitute.getIntent().getStringExtra("address_id");
    substitute.user_city = substitute.getIntent().getStringExtra("user_city");
    substitute.user_area = substitute.getIntent().getStringExtra("user_area");
    substitute.zip_code = substitute.getIntent().getStringExtra("zip_code");
    // The field itself is passed as the default, so with no user_id extra a fresh activity keeps
    // 0.
    substitute.user_id = substitute.getIntent().getIntExtra("user_id", substitute.user_id);
    substitute.is_default = substitute.getIntent().getIntExtra("is_default", substitute.is_default);
  }
}
