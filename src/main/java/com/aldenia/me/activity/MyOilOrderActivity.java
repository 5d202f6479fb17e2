/*
 * Lists the user's oil card recharge orders. getOrder fetches every order in one page and replaces
 * the adapter on each response. Two handlers drive refreshes. A pull-to-refresh posts REFRESH_UI
 * to handler after 2000 ms, which refetches and stops the spinner. The adapter is given mHandler
 * and posts 5 to open PaySuccessActivity and close this screen, or 6 to refetch.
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
import com.aldenia.me.adapter.Another_OilAdapter;
import com.aldenia.me.bean.OilBean;

import java.util.List;

public class MyOilOrderActivity extends BaseActivity {
    /**
     * Package-visible so that MyOilOrderActivity_ViewBinding can assign it, like recycler and
     * swipe.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private LinearLayoutManager mLinearLayoutManager;
    private String sp;
    private Another_OilAdapter adapter;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Created in onCreate and handed to each Another_OilAdapter that getOrder builds.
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
                        // finish runs right after startActivity, so going back from
                        // PaySuccessActivity skips this list.
                        startActivity(new Intent(MyOilOrderActivity.this, PaySuccessActivity.class));
                        finish();
                        break;
                    case 6:
                        getOrder();
                        // getOrder only starts a request. The notify redraws the current adapter
                        // now, and the response later installs a new one.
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
        // The login token is stored under "token", with "" when it is absent. It is sent as the
        // AccessToken header.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("油卡直充订单")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
        // The spinner stays for 2000 ms before anything is fetched, because the message is only
        // delivered after that delay.
        swipe.setOnRefreshListener(() -> handler.sendEmptyMessageDelayed(REFRESH_UI, 2000));
    }

    @Override
    protected void initData() {
        getOrder();
    }

    /**
     * 0x000a is 10, the case label that handler matches.
     */
    private int REFRESH_UI = 0x000a;
    /**
     * A field initializer, so handler exists from construction on, before initView registers the
     * refresh listener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 10:
                    getOrder();
                    // The spinner is stopped as soon as the request starts, not when its response
                    // arrives.
                    if (swipe.isRefreshing()) {
                        swipe.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    private void getOrder() {
        OkGo.<String>get("https://api.app.example/order/getOilcardRechargeOrder")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize", "10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        OilBean oilBean = gson.fromJson(response.body(), new TypeToken<OilBean>() {
                        }.getType());
                        List<OilBean.DataBean> data = oilBean.getData();
                        // A refusal (an expired login, say) carries no list: the empty state shows.
                        if (data == null || data.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // The order count is passed alongside the list and mHandler.
                            adapter = new Another_OilAdapter(MyOilOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }
                        // A new layout manager is set on every response, in both the empty and the
                        // filled case.
                        mLinearLayoutManager = new LinearLayoutManager(MyOilOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }
}
