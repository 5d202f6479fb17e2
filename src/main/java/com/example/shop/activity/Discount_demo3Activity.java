/*
 * Shows the user's coupons and hands the chosen total and ids back to the activity that started
 * it. initData requests the coupon list. When a reply with a data list arrives, a DiscountAdapter
 * is built over it and placed in the RecyclerView. The title bar's confirm action reads the total
 * and the id string from that adapter, returns them as extras under result code 1, and finishes.
 */
package com.example.shop.activity;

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

import com.example.shop.R;
import com.aldenia.welfare.adapter.DiscountAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.bean.DiscountBean;

import java.util.List;

public class Discount_demo3Activity extends BaseActivity {


    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    //优惠券Bean
    private DiscountBean discountBean;
    /**
     * Stays null until a reply carrying a list arrives, which is what the confirm action checks.
     */
    private DiscountAdapter discountAdapter;
    private String accessToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount_demo3;
    }

    @Override
    protected void initView() {

        //通过SharedPreferences获取缓存的token
        accessToken = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));

        setColor(this, getResources().getColor(R.color.orange));

        // Sets up an orange title bar: the back icon finishes with no result set, and the
        // right-hand text confirms the selection.
        new TitleBar(this)

                .setLeftIco(R.mipmap.white_back)
                .setTitleText("优惠券")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitleRight("确定")
                .setTitleRightColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setTitleRightListening(view -> {
                    // Until the coupons have come there is nothing to confirm.
                    if (discountAdapter == null) {
                        return;
                    }
                    String money = discountAdapter.getTotalMoney();
                    String coupon_ids = discountAdapter.getCoupon_ids();
                    int length = coupon_ids.length();
                    String trimmedCouponIds = coupon_ids;
                    // Drops the last character of the id string, so a string built as 3,7, is
                    // returned as 3,7. The length check keeps an empty string from reaching
                    // substring with an end index of -1.
                    if (length != 0) {
                        trimmedCouponIds = coupon_ids.substring(0, coupon_ids.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("money", money);
                    intent.putExtra("coupon_ids", trimmedCouponIds);

                    // The caller gets result code 1 with the extras money and coupon_ids.
                    setResult(1, intent);

                    finish();

                });

    }


    @Override
    protected void initData() {

        // Starts the coupon request; until its reply arrives the list stays empty and confirm does
        // nothing.
        getUserCoupon();

    }

    //调用接口添加优惠券为可选状态
    private void getUserCoupon() {

        // Sends a GET with the cached token and app headers; order_type is sent as the string 5.
        GetRequest<String> request = OkGo.<String>get("https://api.shop.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_type", "5");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                System.out.print("成功==" + response);

                Gson gson = new Gson();
                // Gson parses the body into a DiscountBean, whose list of DataBean entries drives
                // the adapter.
                discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                }.getType());
                List<DiscountBean.DataBean> data = discountBean.getData();
                // A refusal (an expired login, say) carries no list: no coupons to show.
                if (data == null) {
                    return;
                }

                discountAdapter = new DiscountAdapter(Discount_demo3Activity.this, data);
                recycler.setAdapter(discountAdapter);
                // Items are spaced by 20; the decoration and layout manager are added together
                // with the adapter on each successful reply.
                SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                recycler.addItemDecoration(decoration);
                recycler.setLayoutManager(new LinearLayoutManager(Discount_demo3Activity.this));

            }
        });

    }

}
