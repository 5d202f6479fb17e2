/*
 * Shows one question and its answer, taken from the "title" and "content" extras that
 * QuestionActivity puts on the intent. It also offers a success mark and a fail mark that act as a
 * pair. Choosing one paints it orange with its alternate icon and resets the other to black with
 * its plain icon. The choice only changes these views; nothing is sent or stored.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;

public class QuestionDetailActivity extends BaseActivity {

    @BindView(R2.id.question)
    TextView question;
    @BindView(R2.id.answer)
    TextView answer;
    @BindView(R2.id.image_success)
    ImageView imageSuccess;
    @BindView(R2.id.tv_success)
    TextView tvSuccess;
    @BindView(R2.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R2.id.image_fail)
    ImageView imageFail;
    @BindView(R2.id.tv_fail)
    TextView tvFail;
    @BindView(R2.id.ll_fail)
    LinearLayout llFail;

    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initView() {
        Intent intent=getIntent();
        // getStringExtra gives null for a missing key, and setText(null) in initData then shows an
        // empty TextView.
        title=intent.getStringExtra("title");
        content=intent.getStringExtra("content");
        setColor(this,getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("问题详情")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initData() {
        question.setText(title);
        answer.setText(content);
    }

    /**
     * Both areas share this handler, and the view id tells which one was tapped.
     */
    @OnClick({R2.id.ll_success, R2.id.ll_fail})
    public void onViewClicked(View view) {
        int id = view.getId();
        // In a library module R ids are not compile-time constants, so an if chain is used instead
        // of a switch.
        if (id == R.id.ll_success) {
            tvSuccess.setTextColor(getResources().getColor(R.color.orange));
            // Every tap reloads both images with centerCrop, so the pair never shows two marks
            // selected at once.
            Glide.with(this).load(R.mipmap.dianzan_up1).centerCrop().into(imageSuccess);
            tvFail.setTextColor(getResources().getColor(R.color.black));
            Glide.with(this).load(R.mipmap.dianzan_down).centerCrop().into(imageFail);
        } else if (id == R.id.ll_fail) {
            tvFail.setTextColor(getResources().getColor(R.color.orange));
            Glide.with(this).load(R.mipmap.dianzan_down1).centerCrop().into(imageFail);
            tvSuccess.setTextColor(getResources().getColor(R.color.black));
            Glide.with(this).load(R.mipmap.dianzan_up).centerCrop().into(imageSuccess);
        }
    }
}
