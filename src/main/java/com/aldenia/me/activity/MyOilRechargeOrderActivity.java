/*
 * Lists the user's oil-card discount recharge orders. getOrder fetches every order in one request
 * using the stored token and parses the JSON reply. A reply with rows gets a fresh adapter; an
 * empty one shows the placeholder. It runs once from initData, again after a pull-to-refresh
 * through the handler field, and again when code 6 reaches mHandler. Code 5 instead opens the
 * payment-success screen and closes this one. mHandler is built in onCreate and passed into each
 * adapter that getOrder creates.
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
import com.aldenia.me.adapter.Another_OilRechargeAdapter;
import com.aldenia.me.bean.OilRechargeBean;

import java.util.List;

/**
 * 我的油卡优惠
 */
public class MyOilRechargeOrderActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Rebuilt and set on the list after every successful reply, even when the list is hidden.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null until the first non-empty reply; each later non-empty reply replaces it rather than
     * refilling it.
     */
    private Another_OilRechargeAdapter adapter;
    /**
     * Passed into every adapter getOrder creates; codes 5 and 6 that arrive here are handled in
     * onCreate.
     */
    private Handler mHandler;
    /**
     * Login token read in initView and sent as the AccessToken header; getOrder depends on
     * initView having set it first.
     */
    private String sp;
    /**
     * Code for the delayed pull-to-refresh reload, posted to the handler field rather than to
     * mHandler.
     */
    private int REFRESH_UI = 10;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; any code other than 5 or 6 is ignored.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        //跳转支付成功页面
                        startActivity(new Intent(MyOilRechargeOrderActivity.this, PaySuccessActivity.class));
                        finish();
                        break;
                    // getOrder only starts the request, so this notify redraws the current
                    // adapter; the reloaded rows appear later, when the reply installs a new
                    // adapter.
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
        // String.valueOf turns whatever getParam returns into the text used as the header by every
        // later getOrder.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this,"token",""));
        setColor(MyOilRechargeOrderActivity.this, getResources().getColor(R.color.orange));
        TitleBar tb = new TitleBar(MyOilRechargeOrderActivity.this);
        tb.setLeftIco(R.mipmap.white_back)
                .setTitleText("油卡优惠套餐订单")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());

        // A pull waits 2000 ms before posting REFRESH_UI, so the spinner keeps turning for at
        // least that long.
        swipe.setOnRefreshListener(() -> handler.sendEmptyMessageDelayed(REFRESH_UI, 2000));
    }

    /**
     * Reloads on REFRESH_UI and stops the spinner right after the request starts, not when its
     * reply arrives.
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
        // First load of the list; the token must already be in sp.
        getOrder();
    }

    private void getOrder() {
        // pageNum 1 with pageSize 10000 takes up to 10000 orders in a single page, so there is no
        // paging. Only onSuccess is overridden, so a failed request leaves the screen as it was.
        OkGo.<String>get("https://api.shop.example/order/getOilcardDiscountingRechargeOrder")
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
                        // The whole body is mapped onto OilRechargeBean, and only its data list
                        // drives what is shown.
                        OilRechargeBean bean = gson.fromJson(response.body(), new TypeToken<OilRechargeBean>() {
                            }.getType()
                        );
                        List<OilRechargeBean.DataBean> data = bean.getData();
                        // When the list is empty, or a refusal (an expired login, say) carries
                        // none, the placeholder text replaces the list. The previous adapter stays
                        // attached but hidden.
                        if (data == null || data.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            // The row count is passed along with the list and the handler, so 3
                            // orders give an adapter built with 3 and that list.
                            adapter = new Another_OilRechargeAdapter(MyOilRechargeOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }
                        // Runs in both branches, so every reply installs a new vertical layout
                        // manager and the list starts again from the top.
                        mLinearLayoutManager = new LinearLayoutManager(MyOilRechargeOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }


}
