package com.aldenia.common.activity;

import com.aldenia.common.R;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;

/**
 * Shown after a payment went through: says so, and "完成" (or back) returns to the app.
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        new TitleBar(this).setLeftIco(R.mipmap.back)
                .setTitleText("支付结果")
                .setLeftIcoListening(v -> finish());
        findViewById(R.id.pay_success_done).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
