/*
 * Lists the user's mall orders, fetched as page 1 with a page size of 10000, and shows an
 * empty-state text when none come back. Two Handlers on the main thread drive updates. mHandler is
 * passed into each Another_ShopAdapter; message 5 opens PaySuccessActivity and closes this screen,
 * and message 6 refetches. handler serves pull-to-refresh by refetching two seconds after the pull
 * and stopping the spinner. Each fetch that returns orders builds a new adapter from the response
 * instead of updating the old one.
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
import com.aldenia.me.adapter.Another_ShopAdapter;
import com.aldenia.me.bean.Order_shopBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 商城订单界面
 */

public class ShopOrderActivity extends BaseActivity {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.tv_empty)
    TextView tvEmpty;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;

    private LinearLayoutManager mLinearLayoutManager;
    private Another_ShopAdapter adapter;
    private String sp;
    private Handler mHandler;
    /**
     * Only compared against msg.what in handler, which keeps swipe messages apart from anything
     * else posted there.
     */
    private int REFRESH_UI=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Handler实例对象再在主线程声明
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 5:
                        //支付成功后界面跳转
                        Intent intent = new Intent(ShopOrderActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 6:
                        getOrder();
                        // This runs right after getOrder returns, before its response arrives; the
                        // fresh list comes from the new adapter that getOrder's callback sets.
                        adapter.notifyDataSetChanged();
                        break;
                }}};
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_order;
    }
    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this,getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("商城订单")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
        // The pull only schedules a message; handler starts the refetch two seconds later and
        // clears the spinner.
        swipe.setOnRefreshListener(() -> handler.sendEmptyMessageDelayed(REFRESH_UI,2000));
    }

    @Override
    protected void initData() {
        getOrder();//商城订单列表
    }

    private void getOrder() {
        // pageNum 1 with pageSize 10000 asks for all orders in one page.
        OkGo.<String>get("https://api.shop-backend.example/order/getMallOrder")
                .headers("AccessToken", sp)//token
                .headers("platform", "android")//系统
                .headers("version", Constant.Version_Name)//版本号
                .params("pageNum", "1")//分页页码
                .params("pageSize", "10000")//分页条数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        //JSON解析
                        Gson gson = new Gson();
                        Type type = new TypeToken<Order_shopBean>() {
                        }.getType();
                        final Order_shopBean order_shopBean = gson.fromJson(response.body(), type);
                        // An empty body has no bean, and a refusal (an expired login, say) no
                        // list: the empty state shows.
                        List<Order_shopBean.DataBean> data = order_shopBean == null ? null : order_shopBean.getData();
                        //初始化商城订单界面数据
                        if (data == null || data.size()==0){
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);

                            // The size is passed along with the list, so 3 orders give an adapter
                            // built with 3 and that same list.
                            adapter = new Another_ShopAdapter(ShopOrderActivity.this, data.size(), data, mHandler);
                            recycler.setAdapter(adapter);
                        }

                        // A new layout manager is set on every response, empty ones included,
                        // replacing the previous one.
                        mLinearLayoutManager = new LinearLayoutManager(ShopOrderActivity.this);
                        recycler.setLayoutManager(mLinearLayoutManager);
                    }
                });
    }
    /**
     * A field initializer runs when the activity is constructed, so this handler exists before
     * initView's refresh listener can post to it.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg){
            if (msg.what==REFRESH_UI){
                getOrder();
                // The spinner stops as soon as the refetch is sent, not when its response arrives.
                if (swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
            }
        }
    };
}
