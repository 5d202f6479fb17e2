/*
 * Shows the user's cash coupons in a list and returns the chosen total and coupon ids to the
 * screen that opened it. initView reads the saved token and builds an orange title bar whose
 * confirm button reads from the adapter. initData fires one GET whose success callback parses the
 * body into DiscountBean and installs a DiscountAdapter on the recycler. Confirming before that
 * adapter exists does nothing; afterwards it sets the result and closes the screen.
 */
package com.aldenia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.home.adapter.DiscountAdapter;
import com.aldenia.welfare.bean.DiscountBean;

import java.util.List;

public class Discount_demo4Activity extends BaseActivity {


    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R2.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R2.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    /**
     * Saved login token, sent as the AccessToken header; empty when none is stored.
     */
    private String sp;
    private DiscountBean discountBean;
    /**
     * Stays null until a successful response carries a coupon list, and the confirm button checks
     * for that.
     */
    private DiscountAdapter discountAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount_demo4;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(Discount_demo4Activity.this, getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("现金红包")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitleRight("确定")
                .setTitleRightColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back icon closes the screen without setting a result.
                        Discount_demo4Activity.this.finish();
                    }
                })
                .setTitleRightListening(v -> {
                    // Until the coupons have come there is nothing to confirm.
                    if (discountAdapter == null) {
                        return;
                    }
                    // Reads the total and the id string as the adapter holds them at the moment of
                    // the tap.
                    String money = discountAdapter.getTotalMoney();
                    String couponIds = discountAdapter.getCoupon_ids();
                    // Drops the last character, e.g. "3,7," becomes "3,7"; the length check avoids
                    // substring(0, -1), which would throw on an empty string.
                    if (couponIds.length() != 0) {
                        couponIds = couponIds.substring(0, couponIds.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("money", money);
                    intent.putExtra("coupon_ids", couponIds);
                    // Result code 1 carries money and coupon_ids back to the screen that started
                    // this one for a result.
                    setResult(1, intent);
                    finish();
                });
    }

    @Override
    protected void initData() {
        getUserCoupon();
    }

    private void getUserCoupon() {
        // GET request with the token, platform and app version as headers and order_type "2" as a
        // query parameter.
        OkGo.<String>get("https://api.shop.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // Parses the whole body into DiscountBean, whose data list feeds the
                        // adapter.
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                        }.getType());
                        List<DiscountBean.DataBean> data = discountBean.getData();
                        // A refusal (an expired login, say) carries no list: no coupons to show.
                        if (data == null) {
                            return;
                        }
                        // Adapter, spacing and layout manager are set only here, so an empty or
                        // refused response leaves the list blank.
                        discountAdapter = new DiscountAdapter(Discount_demo4Activity.this, data);
                        recycler.setAdapter(discountAdapter);
                        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        recycler.setLayoutManager(new LinearLayoutManager(Discount_demo4Activity.this));
                    }
                });
    }
}
