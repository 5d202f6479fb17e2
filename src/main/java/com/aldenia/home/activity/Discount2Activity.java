/*
 * Shows the user's coupons for one order type. When the title bar's right button is pressed, it
 * passes the chosen total and coupon ids on to a payment screen picked by that order type. ARouter
 * fills order_type from the launching Intent in onCreate. initView reads the saved token and
 * builds the orange title bar, and initData fetches the coupon list with that token and order
 * type. The response creates discountAdapter, and the confirm handler reads its selection, so the
 * two meet only through that field.
 */
package com.aldenia.home.activity;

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
import com.aldenia.welfare.activity.PhoneBillActivity;

import java.util.List;

public class Discount2Activity extends BaseActivity {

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
     * Null until a response carrying a coupon list arrives. It is set in onSuccess and read by the
     * confirm handler.
     */
    private DiscountAdapter discountAdapter;
    /**
     * The access token, read from SharedPreferences with an empty default and sent as the
     * AccessToken header of the coupon request.
     */
    private String sp;
    private PhoneBillActivity instance;

    /**
     * Order type from the launching Intent. It picks both the coupons requested and where confirm
     * goes: "3" goes to the phone bill route, "1" or "2" to recharge.
     */
    @Autowired
    public String order_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so order_type is already set for anything the base
        // class starts from there.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount2;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this).setLeftIco(R.mipmap.back_white)
                .setTitleText("优惠券")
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
                    // The total and ids reflect whatever is selected in the adapter at the moment
                    // of the tap.
                    String money = discountAdapter.getTotalMoney();
                    String coupon_id = discountAdapter.getCoupon_ids();
                    // Cuts the final character off a non-empty id string; for example, "12,15,"
                    // would become "12,15". An empty string is passed on unchanged, since
                    // substring(0, -1) would throw.
                    if (coupon_id.length() != 0) {
                        coupon_id = coupon_id.substring(0, coupon_id.length() - 1);
                    }
                    // "3" opens the phone bill screen and "1" or "2" the recharge screen, each
                    // with money and coupon_ids extras, and then this screen closes. Any other
                    // order type does nothing and the screen stays open.
                    if(order_type.equals("3")) {
                        ARouter.getInstance().build("/welfare/phone_bill").withString("money", money).withString("coupon_ids", coupon_id).navigation();
                        finish();
                    }else if(order_type.equals("1")||order_type.equals("2")){

                        ARouter.getInstance().build("/home/recharge").withString("money", money).withString("coupon_ids", coupon_id).navigation();
                        finish();
                    }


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
        // A GET with token, platform and app version as headers and order_type as the query
        // parameter. Only onSuccess is overridden, so on a failed request nothing here sets the
        // adapter.
        OkGo.<String>get("https://api.coupons.example/coupon/getCouponByUserIdAndOrderType").headers("AccessToken", sp)
                .headers("platform", "android").headers("version", Constant.Version_Name)
                .params("order_type", order_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // The whole body is parsed into DiscountBean, and its data list is what
                        // the adapter displays.
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                        }.getType());
                        List<DiscountBean.DataBean> dataBeans = discountBean.getData();
                        // A refusal (an expired login, say) carries no list: no coupons to show.
                        if (dataBeans == null) {
                            return;
                        }
                        // The adapter, the decoration and the layout manager are set once per
                        // response. The adapter is also what the confirm handler reads.
                        discountAdapter = new DiscountAdapter(Discount2Activity.this, dataBeans);
                        recycler.setAdapter(discountAdapter);
                        // 20 is the spacing value handed to SpacesItemDecoration.
                        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        // With no orientation given, the LinearLayoutManager stacks rows
                        // vertically.
                        recycler.setLayoutManager(new LinearLayoutManager(Discount2Activity.this));
                    }
                });
    }
}
