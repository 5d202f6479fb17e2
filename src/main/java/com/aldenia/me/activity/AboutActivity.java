/*
 * Shows a web page inside a WebView under an orange title bar, and the bar's back icon closes the
 * screen. The page address arrives through ARouter as the "url" extra and is injected in onCreate.
 * The layout supplies the WebView. initData enables JavaScript, loads the address and keeps later
 * link navigation inside the same view.
 */
package com.aldenia.me.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;

public class AboutActivity extends BaseActivity {

    @Autowired(name = "url")
    public String url;

    @BindView(R2.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so url is already filled before any setup the base
        // onCreate triggers.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back).setTitleText("关于我们").setTitleTextColor(getResources().getColor(R.color.white)).setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);  //  需要支持javascript特效的网站
        webView.loadUrl(url);  //  这里的网站是url的一个请求地址
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }
}
