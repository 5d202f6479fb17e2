/*
 * Shows HTML text passed in the "content" intent extra inside a WebView, under a title bar whose
 * left icon closes the screen. initView reads the extra and sets up the bar, then initData loads
 * the text.
 */
package com.aldenia.home.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.R2;

public class WebViewActivity extends BaseActivity {
    private String content;
    @BindView(R2.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        // Read here so initData has it; the extra holds markup, not a URL.
        content = getIntent().getStringExtra("content");
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this).setLeftIco(R.mipmap.back)
                .setTitleText("平台公告")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        // With a null base URL the page gets about:blank as its base, so relative links in content
        // do not resolve to any site. The text is treated as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
