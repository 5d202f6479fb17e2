/*
 * Shows a fixed screen from activity_pwd_success with no views, data or actions of its own.
 */
package com.aldenia.login.activity;

import android.os.Bundle;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.login.R;

public class PwdSuccessActivity extends BaseActivity {


    @Override
    protected int initLayout() {
        return R.layout.activity_pwd_success;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * initView and initData are empty, so the layout from initLayout is all this screen
     * contributes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
