/*
 * Lets the user pick coupons and hands the pick back to the caller. initData loads the user's
 * coupons for order type 3 with the stored token, and the success callback builds a
 * DiscountAdapter over them. The title bar's right button reads the total money and the coupon id
 * string from that adapter and returns both through setResult with code 10 before finishing. The
 * left icon finishes without a result.
 */
package com.aldenia.welfare.activity;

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
import com.aldenia.welfare.R;
import com.aldenia.welfare.R2;
import com.aldenia.welfare.adapter.DiscountAdapter;
import com.aldenia.welfare.bean.DiscountBean;

import java.util.List;

public class Discount_demo5Activity extends BaseActivity {
    private DiscountBean discountBean;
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
     * Stays null unless a coupon response parses with a non-null list, since only onSuccess
     * assigns it.
     */
    private DiscountAdapter discountAdapter;
    private String sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount_demo5;
    }

    @Override
    protected void initView() {
        // Token read with an empty default; getUserCoupon sends it as AccessToken.
        sp=String.valueOf(SharedPreferencesUtils.getParam(this, "token", "" ));
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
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
            // Both values are read from the adapter at the moment of the tap, not kept in this
            // activity.
            String money = discountAdapter.getTotalMoney();
            String coupon_ids = discountAdapter.getCoupon_ids();
            // drop the trailing separator
            if (coupon_ids.length() != 0) {
                // A string of length 6 keeps its first 5 characters; the length check keeps
                // substring from getting an end index of -1 on an empty string.
                coupon_ids=coupon_ids.substring(0,coupon_ids.length()-1);
            }
            Intent intent = new Intent();
            intent.putExtra("money", money);
            intent.putExtra("coupon_ids", coupon_ids);
            // The caller must look for result code 10, not RESULT_OK; money goes back as the
            // adapter's string unchanged.
            setResult(10, intent);
            finish();
        });
    }

    @Override
    protected void initData() {
        getUserCoupon();
    }

    private void getUserCoupon() {
        // Sends the stored token and order_type 3. Only onSuccess is overridden, so a failed
        // request leaves discountAdapter null and the confirm button inert.
        OkGo.<String>get("https://api.shop-service.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .params("order_type","3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson=new Gson();
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {}.getType());
                        List<DiscountBean.DataBean> dataBeans=discountBean.getData();
                        // A refusal (an expired login, say) carries no list: no coupons to show.
                        if (dataBeans == null) {
                            return;
                        }
                        // Assigning the field here is what lets the confirm button act.
                        discountAdapter=new DiscountAdapter(Discount_demo5Activity.this,dataBeans);
                        recycler.setAdapter(discountAdapter);
                        SpacesItemDecoration spacesItemDecoration=new SpacesItemDecoration(20);
                        recycler.addItemDecoration(spacesItemDecoration);
                        // The default LinearLayoutManager is vertical; it is set after the
                        // adapter, which RecyclerView accepts in either order.
                        recycler.setLayoutManager(new LinearLayoutManager(Discount_demo5Activity.this));
                    }
                });
    }
}
