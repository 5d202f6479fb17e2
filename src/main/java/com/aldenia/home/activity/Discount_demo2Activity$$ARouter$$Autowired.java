/*
 * Fills Discount_demo2Activity's order_type field from the "order_type" string extra of the
 * launching Intent, when ARouter injects the activity. The field is null if the extra is absent.
 */
package com.aldenia.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Discount_demo2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Discount_demo2Activity substitute = (Discount_demo2Activity)target;
    substitute.order_type = substitute.getIntent().getStringExtra("order_type");
  }
}
