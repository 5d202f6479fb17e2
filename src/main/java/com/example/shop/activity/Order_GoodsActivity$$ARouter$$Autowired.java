/*
 * Copies the launching Intent's extras into the public fields of the Order_GoodsActivity passed to
 * inject, looked up under keys equal to the field names. A missing string extra leaves its field
 * null, while a missing int extra leaves that field at its current value.
 */
package com.example.shop.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Order_GoodsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type.
    Order_GoodsActivity substitute = (Order_GoodsActivity)target;
    substitute.mall_item_tag = substitute.getIntent().getStringExtra("mall_item_tag");
    substitute.goodsprice = substitute.getIntent().getStringExtra("goodsprice");
    substitute.img = substitute.getIntent().getStringExtra("img");
    substitute.goodsname = substitute.getIntent().getStringExtra("goodsname");
    substitute.mall_item_id = substitute.getIntent().getIntExtra("mall_item_id", substitute.mall_item_id);
    substitute.purchase_count = substitute.getIntent().getIntExtra("purchase_count", substitute.purchase_count);
  }
}
