/*
 * Fills MyCardActivity's public flag field from the "flag" string extra of the Intent that started
 * it, when ARouter injects that activity.
 */
package com.aldenia.me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyCardActivity substitute = (MyCardActivity)target;
    // A missing extra leaves flag null.
    substitute.flag = substitute.getIntent().getStringExtra("flag");
  }
}
