/*
 * Shows a news item's HTML, taken from the "content" intent extra, in a WebView under an orange
 * title bar whose back icon finishes the screen.
 */
package com.aldenia.find.activity;

import android.webkit.WebView;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.find.R;

/**
 * One news item: shows the HTML of the "content" extra in a WebView.
 */
public class DetailActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("新闻详情")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        WebView webView = findViewById(R.id.webView_detail);
        // loadDataWithBaseURL takes the HTML as is, without the percent-encoding that loadData
        // needs; a null base URL leaves the page at about:blank.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
