/*
 * Lists the user's phone-recharge orders. getOrder requests them with the saved token, parses the
 * reply and shows either a new adapter or the empty placeholder. It runs on first load from
 * initData, after a pull-to-refresh through the handler field, and on code 6 sent to mHandler.
 * Code 5 opens the payment-success screen and finishes this one. mHandler is handed to every
 * adapter created from a reply.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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
import com.aldenia.me.adapter.AnotherAdapter;
import com.aldenia.me.bean.PhoneRechargeBean;

import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Given to each AnotherAdapter; its codes 5 and 6 are handled in onCreate.
     */
    private Handler mHandler;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Stays null until a reply carries at least one order; later replies swap in a new instance.
     */
    private AnotherAdapter adapter;
    /**
     * Saved token sent as AccessToken on every request; initView has to run before getOrder can
     * use it.
     */
    private String sp;
    /**
     * Code for the delayed reload after a pull, handled by the handler field and not by mHandler.
     */
    private int REFRESH_UI = 10;
    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        //跳转支付成功页面
                        startActivity(new Intent(MyOrderActivity.this, PaySuccessActivity.class));
                        finish();
                        break;
                    // The request is asynchronous, so this notify repaints the current rows; the
                    // fresh rows come when the reply sets a new adapter.
                    case 6:
                        getOrder();
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        };
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this,"token",""));
        setColor(MyOrderActivity.this, getResources().getColor(R.color.orange));
        TitleBar tb = new TitleBar(MyOrderActivity.this);
        tb.setLeftIco(R.mipmap.white_back)
                .setTitleText("话费直充订单")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());

        // Reload is posted 2000 ms after the pull, and the spinner turns until then.
        swipe.setOnRefreshListener(() -> handler.sendEmptyMessageDelayed(REFRESH_UI, 2000));
    }

    /**
     * On REFRESH_UI it starts a reload, then stops the spinner at once without waiting for the
     * reply.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_UI) {
                getOrder();
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        }
    };

    @Override
    protected void initData() {
        // Initial load, using the token stored by initView.
        getOrder();
    }

    private void getOrder() {
        // One page of up to 10000 orders replaces paging. Failures reach no override, so the
        // screen keeps its previous state.
        OkGo.<String>get("https://api.shop.example/order/getPhoneRechargeOrder")

                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1", new boolean[0])
                .params("pageSize", "10000", new boolean[0])
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        //解析
                        Gson gson = new Gson();
                        // The body is mapped onto PhoneRechargeBean, and only its data list is
                        // used.
                        PhoneRechargeBean bean = gson.fromJson(response.body(), new TypeToken<PhoneRechargeBean>() {
                                                                                  }.getType()
                        );
                        List<PhoneRechargeBean.DataBean> data = bean.getData();
                        // An empty result, or a refusal (an expired login, say) without a list,
                        // shows the placeholder and hides the list. The earlier adapter remains
                        // attached.
                        if (data == null || data.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // The adapter gets the count, the list and mHandler; for 2 orders it
                            // is built with 2 and that list.
                            adapter = new AnotherAdapter(MyOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }
                        // Executed for empty and non-empty replies alike, so each reply resets the
                        // list to a new vertical layout at the top.
                        mLinearLayoutManager = new LinearLayoutManager(MyOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }
}
