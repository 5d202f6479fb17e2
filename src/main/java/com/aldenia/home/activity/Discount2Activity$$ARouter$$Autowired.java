/*
 * Fills Discount2Activity's order_type field from the "order_type" string extra of the Intent that
 * started it, when ARouter injects the activity. The field is null if the Intent has no such
 * extra.
 */
package com.aldenia.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Discount2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Discount2Activity substitute = (Discount2Activity)target;
    substitute.order_type = substitute.getIntent().getStringExtra("order_type");
  }
}
