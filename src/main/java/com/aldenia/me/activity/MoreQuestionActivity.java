/*
 * Shows the question entries of one category in a pull-to-refresh list, using the category id and
 * title passed as intent extras, and opens QuestionDetailActivity for a tapped entry with its
 * title and content. getClassifyInShow is the only loader: initData calls it once and mHandler
 * calls it again two seconds after a pull-to-refresh. Each response builds a fresh adapter and
 * click listener.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;
import com.aldenia.me.adapter.QuesAdapter;
import com.aldenia.me.bean.QuesBean;

import java.util.List;

public class MoreQuestionActivity extends BaseActivity {

    private String sp;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Category id from the intent, 1 when the extra is absent, sent as classify_id on each load.
     */
    private int id;
    /**
     * Equal to case 5 in mHandler; changing one without the other stops pull-to-refresh from
     * reloading.
     */
    private int REFRESH_UI = 5;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case 5:
                    getClassifyInShow();
                    // The spinner is stopped once the request is queued, before its response is
                    // shown.
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_more_question;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        Intent intent = getIntent();
        // name is used only as the title bar text.
        String name = intent.getStringExtra("name");
        id = intent.getIntExtra("id", 1);

        setColor(MoreQuestionActivity.this, getResources().getColor(R.color.orange));

        TitleBar mTitlebar = new TitleBar(MoreQuestionActivity.this);
        mTitlebar.setLeftIco(R.mipmap.white_back)
                .setTitleText(name)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> {
                    finish();
                });
        swipe.setOnRefreshListener(() -> {
            // The reload is posted 2000 ms after the pull, keeping the spinner visible for that
            // long.
            mHandler.sendEmptyMessageDelayed(REFRESH_UI, 2000);
        });
    }

    @Override
    protected void initData() {
        getClassifyInShow();
    }

    private void getClassifyInShow() {
        // Sends only classify_id, with no page parameters, and shows whatever list the reply
        // holds.
        OkGo.<String>get("https://api.appserver.example/faq/getItemByClassifyInShow")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("classify_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        QuesBean quesBean = new Gson().fromJson(response.body(), new TypeToken<QuesBean>() {
                        }.getType());
                        List<QuesBean.DataBean> data = quesBean.getData();
                        // A new adapter replaces the old one on every response, so a refresh
                        // rebuilds the list from scratch.
                        QuesAdapter adapter = new QuesAdapter(MoreQuestionActivity.this, data);
                        recycler.setAdapter(adapter);
                        recycler.setLayoutManager(new LinearLayoutManager(MoreQuestionActivity.this));
                        // The listener captures this response's data list, so position indexes
                        // into the same list the adapter shows.
                        adapter.setOnItemClickListener((view, position) -> {
                            Intent intent = new Intent(MoreQuestionActivity.this, QuestionDetailActivity.class);
                            intent.putExtra("title", data.get(position).getTitle());
                            intent.putExtra("content", data.get(position).getContent());
                            startActivity(intent);
                        });
                    }
                });
    }
}
