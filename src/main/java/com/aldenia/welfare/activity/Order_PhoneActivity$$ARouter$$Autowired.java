/*
 * Copies the routed intent extras into Order_PhoneActivity's public fields when ARouter injects
 * it: four strings read by key, then the int price tag id.
 */
package com.aldenia.welfare.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Order_PhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Order_PhoneActivity substitute = (Order_PhoneActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.coupon_ids = substitute.getIntent().getStringExtra("coupon_ids");
    substitute.save_money = substitute.getIntent().getStringExtra("save_money");
    // The int read falls back to the field's current value, so a missing extra leaves price_tag_id
    // at whatever it already held, 0 at start.
    substitute.price_tag_id = substitute.getIntent().getIntExtra("price_tag_id", substitute.price_tag_id);
  }
}
