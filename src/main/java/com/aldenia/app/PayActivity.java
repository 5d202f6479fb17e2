package com.aldenia.app;

import android.content.Intent;
import android.widget.TextView;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment ("/main/pay"). Every caller sends the pay request's fields as string extras
 * (appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign; pay_type is "1"). They are
 * put into WeChat's PayReq and handed to the WeChat SDK; the SDK's answer is shown, and "返回" (or
 * the title bar's back) leaves. WeChat itself reports the payment's outcome, not this screen.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        new TitleBar(this).setLeftIco(R.mipmap.back)
                .setTitleText("微信支付")
                .setLeftIcoListening(v -> finish());
        findViewById(R.id.pay_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        PayReq req = new PayReq();
        req.appId = intent.getStringExtra("appId");
        req.partnerId = intent.getStringExtra("partnerId");
        req.prepayId = intent.getStringExtra("prepayId");
        req.packageValue = intent.getStringExtra("packageValue");
        req.nonceStr = intent.getStringExtra("nonceStr");
        req.timeStamp = intent.getStringExtra("timeStamp");
        req.sign = intent.getStringExtra("sign");

        IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
        api.registerApp(req.appId);
        String state;
        if (api.sendReq(req)) {
            state = "已跳转微信支付，请在微信中完成付款";
        } else if (!api.isWXAppInstalled()) {
            state = "未安装微信，无法完成支付";
        } else {
            state = "微信支付未能发起，请稍后重试";
        }
        ((TextView) findViewById(R.id.pay_state)).setText(state);
    }
}
