/*
 * Supplies BaseActivity with a layout and builds an orange title bar whose back icon finishes the
 * activity. initData is empty, so the screen loads nothing.
 */
package com.aldenia.login.activity;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;

/**
 * 加油站: opened from Find's 加油站 entry; a title bar with back.
 */
public class FillingStationActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_filling_station;
    }

    @Override
    protected void initView() {
        // setTitleTextColor is given a resolved color through getResources, while setBackGround is
        // given the resource id itself.
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("加油站")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
