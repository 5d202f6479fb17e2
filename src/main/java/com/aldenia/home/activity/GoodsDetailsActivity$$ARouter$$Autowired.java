/*
 * Fills GoodsDetailsActivity's public json field from the launching intent's "json" string extra
 * when ARouter injects it, after fetching the router's SerializationService. An absent extra
 * leaves json null.
 */
package com.aldenia.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GoodsDetailsActivity substitute = (GoodsDetailsActivity)target;
    substitute.json = substitute.getIntent().getStringExtra("json");
  }
}
