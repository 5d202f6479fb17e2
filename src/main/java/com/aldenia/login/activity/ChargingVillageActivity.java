/*
 * Supplies BaseActivity with a layout and builds an orange title bar whose back icon finishes the
 * activity. initData is empty, so the screen loads nothing.
 */
package com.aldenia.login.activity;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;

/**
 * 充电桩: opened from Find's 充电桩 entry; a title bar with back.
 */
public class ChargingVillageActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_charging_village;
    }

    @Override
    protected void initView() {
        // setTitleTextColor is given a resolved color through getResources, while setBackGround is
        // given the resource id itself.
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("充电桩")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initData() {
    }
}
