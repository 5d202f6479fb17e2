/*
 * Fills AboutActivity's url field from the launching Intent's "url" string extra when ARouter
 * injection runs. The target must be an AboutActivity, and a missing extra leaves url null.
 */
package com.aldenia.me.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AboutActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AboutActivity substitute = (AboutActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
