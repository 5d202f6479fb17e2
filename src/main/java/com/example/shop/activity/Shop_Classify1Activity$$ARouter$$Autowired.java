/*
 * Copies the launching intent's int extra named id into Shop_Classify1Activity.id_2 when ARouter
 * injects into that activity.
 */
package com.example.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Shop_Classify1Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Shop_Classify1Activity substitute = (Shop_Classify1Activity)target;
    // Passing the field itself as the default leaves id_2 unchanged, which is 0 for a new
    // activity, when the intent has no id extra.
    substitute.id_2 = substitute.getIntent().getIntExtra("id", substitute.id_2);
  }
}
