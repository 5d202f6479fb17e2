/*
 * Shows the user's coupons for order type "2". When the title bar's right button is pressed, it
 * returns the chosen total and coupon ids to its caller as an activity result with code 10. In
 * onCreate, ARouter fills order_type from the Intent. initView reads the saved token and builds
 * the title bar, and initData fetches the list. The response creates discountAdapter, which the
 * confirm handler reads for the selection.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class Discount_demo2Activity extends BaseActivity {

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
    private DiscountBean discountBean;
    /**
     * Null until a response carrying a coupon list arrives. The confirm handler reads the
     * selection from it.
     */
    private DiscountAdapter discountAdapter;
    /**
     * The access token from SharedPreferences with an empty default, sent as the AccessToken
     * header.
     */
    private String sp;

    /**
     * Set from the launching Intent's "order_type" extra when ARouter injects this activity.
     */
    @Autowired
    public String order_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so order_type is set for anything the base class
        // starts from there.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount_demo2;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this).setLeftIco(R.mipmap.white_back)
                .setTitleText("现金红包")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitleRight("确定")
                .setTitleRightColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setTitleRightListening(v -> {
                    // Until the coupons have come there is nothing to confirm.
                    if (discountAdapter == null) {
                        return;
                    }
                    // The total and ids reflect whatever is selected in the adapter at the time of
                    // the tap.
                    String money = discountAdapter.getTotalMoney();
                    String coupon_id = discountAdapter.getCoupon_ids();
                    // Cuts the final character off a non-empty id string; for example, "3,8,"
                    // would become "3,8". An empty string is left alone, since substring(0, -1)
                    // would throw.
                    if (coupon_id.length() != 0) {
                        coupon_id = coupon_id.substring(0, coupon_id.length() - 1);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("money", money);
                    intent.putExtra("coupon_ids", coupon_id);
                    // Result code 10, not RESULT_OK, carries the money and coupon_ids extras. The
                    // caller gets it in onActivityResult only if it started this screen for a
                    // result.
                    setResult(10, intent);
                    finish();
                });
    }

    @Override
    protected void initData() {
        getUserCoupon();
    }

    /*
     * 获取用户可用优惠券
     * */
    private void getUserCoupon() {
        // Order type "2" is fixed in the query; the token, platform and app version go in headers.
        // Only onSuccess is overridden, so a failed request leaves the adapter null.
        OkGo.<String>get("https://api.coupons.example/coupon/getCouponByUserIdAndOrderType").headers("AccessToken", sp)
                .headers("platform", "android").headers("version", Constant.Version_Name)
                .params("order_type","2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // The body is parsed into DiscountBean, and its data list is what the
                        // adapter displays.
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                        }.getType());
                        List<DiscountBean.DataBean> dataBeans = discountBean.getData();
                        // A refusal (an expired login, say) carries no list: no coupons to show.
                        if (dataBeans == null) {
                            return;
                        }
                        // The adapter, the 20-unit spacing decoration and a vertical
                        // LinearLayoutManager are set once per response.
                        discountAdapter = new DiscountAdapter(Discount_demo2Activity.this, dataBeans);
                        recycler.setAdapter(discountAdapter);
                        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        recycler.setLayoutManager(new LinearLayoutManager(Discount_demo2Activity.this));
                    }
                });
    }
}
