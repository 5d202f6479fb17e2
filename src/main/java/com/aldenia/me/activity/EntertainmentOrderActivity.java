/*
 * Fetches an order list from the server, authenticated with the token kept in SharedPreferences,
 * and shows it in a RecyclerView or, when the list is empty, in an empty-state label instead.
 * getOrder is the single loading path: initData calls it once, a pull-to-refresh reaches it
 * through handler after a two-second delay, and the adapter can reach it through mHandler. The
 * adapter is given mHandler, so messages it posts can either reload the list or open the
 * payment-success screen and close this one.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;
import com.aldenia.me.adapter.Another_EntertainmentAdapter;
import com.aldenia.me.bean.Entertainment_OrderBean;

import java.util.List;

public class EntertainmentOrderActivity extends BaseActivity {

    /**
     * Access token read from SharedPreferences in initView, an empty string when none is stored,
     * and sent as the AccessToken header of every order request.
     */
    private String sp;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Message code posted by the swipe listener; it must stay equal to the case label 10 in
     * handler, or a pull-to-refresh would never reload.
     */
    private int REFRESH_UI = 10;
    private Another_EntertainmentAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10:
                    getOrder();
                    // The spinner is stopped as soon as the request is queued, not when its
                    // response arrives, because getOrder returns before the network call finishes.
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    /**
     * Given to every adapter built in getOrder: code 5 opens PaySuccessActivity and finishes this
     * screen, code 6 reloads the orders and redraws the current adapter.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 5:
                        startActivity(new Intent(EntertainmentOrderActivity.this, PaySuccessActivity.class));
                        finish();
                        break;
                    case 6:
                        getOrder();
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));

        setColor(EntertainmentOrderActivity.this, getResources().getColor(R.color.orange));
        TitleBar mTitlebar = new TitleBar(EntertainmentOrderActivity.this);
        mTitlebar.setLeftIco(R.mipmap.white_back)
                .setTitleText("订单详情")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> {
                    finish();
                });

        // The refresh waits 2000 ms before posting REFRESH_UI, so the spinner stays visible for at
        // least two seconds.
        swipe.setOnRefreshListener(() -> {
            handler.sendEmptyMessageDelayed(REFRESH_UI, 2000);
        });
    }

    @Override
    protected void initData() {
        getOrder();
    }

    /**
     * Requests page 1 with a page size of 10000, which in practice asks for the whole list in one
     * call; only onSuccess is handled here.
     */
    private void getOrder() {
        OkGo.<String>get("https://api.appserver.example/wenYuRecharge/getWenYuOrderForApp")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize", "10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Entertainment_OrderBean bean = new Gson().fromJson(response.body(), new TypeToken<Entertainment_OrderBean>() {
                        }.getType());
                        List<Entertainment_OrderBean.DataBean> data = bean.getData();

                        // On an empty list the previous adapter, if any, stays attached but hidden
                        // behind the empty label.
                        if (data.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // A fresh adapter is built on each non-empty response with the item
                            // count, the list and mHandler, replacing whatever was shown before.
                            adapter = new Another_EntertainmentAdapter(EntertainmentOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }
                        // A new LinearLayoutManager is set on every response, empty or not.
                        mLinearLayoutManager = new LinearLayoutManager(EntertainmentOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }
}
