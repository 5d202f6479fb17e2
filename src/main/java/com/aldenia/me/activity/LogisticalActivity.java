/*
 * Shows a carrier name and tracking number passed in through the log_name and log_number intent
 * extras, and copies the number to the clipboard when the copy view is tapped.
 */
package com.aldenia.me.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;

public class LogisticalActivity extends BaseActivity {

    @BindView(R2.id.tv_company)
    TextView tvCompany;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.copy)
    TextView copy;
    private String name;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_logistical;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Either extra may be missing; getStringExtra then gives null and the matching TextView is
        // shown empty.
        name = intent.getStringExtra("log_name");
        number = intent.getStringExtra("log_number");

        setColor(LogisticalActivity.this, getResources().getColor(R.color.orange));
        TitleBar mTitlebar = new TitleBar(LogisticalActivity.this);
        mTitlebar.setLeftIco(R.mipmap.white_back)
                .setTitleText("物流信息")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> {
                    finish();
                });
    }

    @Override
    protected void initData() {
        tvCompany.setText(name);
        tvNumber.setText(number);
    }

    /**
     * Reached through the binding's debounced click listener on the copy view.
     */
    @OnClick(R2.id.copy)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.copy) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The text copied is what tvNumber currently shows, so a missing number extra copies
            // an empty string; the clip label is not part of the content.
            ClipData clipData = ClipData.newPlainText("Label", tvNumber.getText().toString());
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
