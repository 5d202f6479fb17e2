/*
 * Copies launch extras from the activity's Intent into Order_DiscountActivity's public fields when
 * ARouter injection runs. The activity triggers this at the start of onCreate. A String extra that
 * is absent becomes null. An int or double extra that is absent falls back to the field's current
 * value, so it stays at its default of zero.
 */
package com.aldenia.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Order_DiscountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Order_DiscountActivity substitute = (Order_DiscountActivity)target;
    substitute.price = substitute.getIntent().getStringExtra("price");
    substitute.coupon_ids = substitute.getIntent().getStringExtra("coupon_ids");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.card = substitute.getIntent().getStringExtra("card");
    substitute.save_money = substitute.getIntent().getStringExtra("save_money");
    substitute.oilcard_id = substitute.getIntent().getIntExtra("oilcard_id", substitute.oilcard_id);
    substitute.discounting_id = substitute.getIntent().getIntExtra("discounting_id", substitute.discounting_id);
    substitute.mon = substitute.getIntent().getIntExtra("mon", substitute.mon);
    substitute.recharge_amount = substitute.getIntent().getDoubleExtra("recharge_amount", substitute.recharge_amount);
  }
}
