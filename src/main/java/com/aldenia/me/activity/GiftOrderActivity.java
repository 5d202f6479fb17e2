/*
 * Loads an order list from the server with the stored access token and shows it in a RecyclerView,
 * switching to an empty-state label when nothing comes back. Every load runs through getOrder:
 * once from initData, after a pull-to-refresh via handler with a two-second delay, and on request
 * from the adapter via mHandler. mHandler is passed into each new adapter; its code 5 opens the
 * payment-success screen and closes this activity, while code 6 reloads the list.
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
import com.aldenia.me.adapter.Another_GiftAdapter;
import com.aldenia.me.bean.GiftOrderBean;

import java.util.List;

public class GiftOrderActivity extends BaseActivity {

    /**
     * Token from SharedPreferences, empty string when absent, sent as the AccessToken header on
     * each request.
     */
    private String sp;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Must match case 10 in handler; the swipe listener posts this code.
     */
    private int REFRESH_UI = 10;
    private Another_GiftAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10:
                    getOrder();
                    // getOrder only queues the request, so the spinner is cleared before the new
                    // data is on screen.
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    /**
     * Created in onCreate and handed to each Another_GiftAdapter so the adapter can trigger a
     * reload (6) or the payment-success screen (5).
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
                        startActivity(new Intent(GiftOrderActivity.this, PaySuccessActivity.class));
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

        setColor(GiftOrderActivity.this, getResources().getColor(R.color.orange));
        TitleBar mTitlebar = new TitleBar(GiftOrderActivity.this);
        mTitlebar.setLeftIco(R.mipmap.white_back)
                .setTitleText("订单详情")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> {
                    finish();
                });

        swipe.setOnRefreshListener(() -> {
            // Posting REFRESH_UI 2000 ms later keeps the spinner up for two seconds before the
            // reload starts.
            handler.sendEmptyMessageDelayed(REFRESH_UI, 2000);
        });
    }

    @Override
    protected void initData() {
        getOrder();
    }

    private void getOrder() {
        // Page 1 with page size 10000 fetches the whole list in one request; the response is
        // handled only in onSuccess.
        OkGo.<String>get("https://api.appserver.example/lpkPurchase/getLPKOrderForApp")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize", "10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        GiftOrderBean bean = new Gson().fromJson(response.body(), new TypeToken<GiftOrderBean>() {
                        }.getType());
                        List<GiftOrderBean.DataBean> data = bean.getData();

                        // An empty list hides the RecyclerView but leaves the last adapter
                        // attached.
                        if (data.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // Each non-empty response gets its own adapter with the item count,
                            // the list and mHandler.
                            adapter = new Another_GiftAdapter(GiftOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }
                        // The layout manager is replaced on every response, including empty ones.
                        mLinearLayoutManager = new LinearLayoutManager(GiftOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }
}
