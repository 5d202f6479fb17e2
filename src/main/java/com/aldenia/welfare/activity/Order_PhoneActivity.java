/*
 * Shows a phone top-up order, lets the user take off a coupon and points, then creates the order
 * and starts payment. onCreate fills the routed extras, initView shows them, and initData loads
 * the points balance. The coupon result and the points checkbox both rewrite the total_price text
 * from the shared fields price, money and roundedDiscount. Tapping toPay posts the order, then
 * fetches pay data for the new order id. Depending on pay_type, that data either goes to the
 * /main/pay route or to PayTask on a worker thread, whose result comes back through mHandler.
 */
package com.aldenia.welfare.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.activity.PaySuccessActivity;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.WeiboDialogUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.R;
import com.aldenia.welfare.R2;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.DiscountBean;
import com.aldenia.welfare.bean.IntegralBean;
import com.aldenia.welfare.bean.OrderBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_PhoneActivity extends BaseActivity {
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
    @BindView(R2.id.img_head)
    ImageView imgHead;
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R2.id.pay_money)
    TextView payMoney;
    @BindView(R2.id.checkbox_weChat)
    CheckBox checkboxWeChat;
    @BindView(R2.id.checkbox_aliPay)
    CheckBox checkboxAliPay;
    @BindView(R2.id.tv_Number)
    TextView tvNumber;
    @BindView(R2.id.checkbox_integral)
    CheckBox checkboxIntegral;
    @BindView(R2.id.total_price)
    TextView totalPrice;
    @BindView(R2.id.toPay)
    Button toPay;
    @BindView(R2.id.rl_hongbao)
    RelativeLayout rlHongbao;
    /**
     * Loading dialog opened once the order is created, and closed by getWX's reply or error.
     */
    private Dialog mWeiboDialog;
    /**
     * Id from the last order reply with code 200, passed on to getWX.
     */
    private int order_id;
    /**
     * Starts as "1", the value the checkbox_weChat branch sets; the checkbox_aliPay branch sets
     * "0".
     */
    private String pay_type = "1";
    private String token;
    private OrderBean orderBean;
    private PayBean payBean;
    /**
     * Points balance from getIntegral, 0 until that reply is parsed.
     */
    private double integral;
    /**
     * Coupon amount from the coupon picker, null until one is picked; the unticking branch of the
     * points checkbox treats null as no coupon.
     */
    private String money;
    /**
     * Public so the ARouter injector can assign it from the intent extras; phone, price,
     * price_tag_id, coupon_ids and save_money are filled this way.
     */
    public String phone;
    public String price;
    public int price_tag_id;
    public String coupon_ids;
    public String save_money;
    /**
     * Raw rate string from the last rate reply, parsed into exchangeRate.
     */
    private String data;
    public static Activity instance;
    private AliPayBean aliPayBean;
    /**
     * The points balance divided by exchangeRate, unrounded. roundedDiscount is the same value at
     * two decimals, and onActivityResult takes it off the price while points are ticked.
     */
    private double pointsDiscount;
    private double roundedDiscount;
    /**
     * 用于计算的积分比例
     */
    private double exchangeRate;
    /**
     * 使用的积分
     */
    private double realIntegral;
    private DiscountBean discountBean;
    /**
     * The what value for pay results posted to mHandler from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    Handler handler = new Handler();
    private static final int SDK_AUTH_FLAG = 2;
    Runnable runnable;
    /**
     * Created in a field initializer on the main thread, so messages posted from the payment
     * thread are handled where views and toasts may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the thread started in getWX; msg.obj is the map that payV2 returned.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Order_PhoneActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        // On success the success screen opens and this order screen is finished;
                        // on failure the user stays here and can pay again.
                        startActivity(new Intent(Order_PhoneActivity.this, PaySuccessActivity.class));
                        finish();
                    } else {
                        Toast.makeText(Order_PhoneActivity.this, "支付失败", Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                // Either way the auth code goes into the toast; only the text before it differs.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Order_PhoneActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Order_PhoneActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_order_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The routed extras are written into the fields before the base class's onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Kept in a static field that keeps pointing at this activity after it is finished.
        instance = this;
    }

    @Override
    protected void initView() {
        // Read once here and sent as the AccessToken header on every request below; a missing
        // value gives the default empty string.
        token =String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this).setLeftIco(R.mipmap.back)
                .setTitleText("确认订单")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Ticking takes points off whatever total_price shows at that moment. Unticking rebuilds
        // the total from price and money and zeroes the points that the order would send.
        checkboxIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example for unticking: price "30" and money "5" give "25.00"; money "40" gives
                // max(-10, 0.01), shown as "0.01".
                if (isChecked) {
                    // The rate request takes the points off and sets them as used.
                    checkPointExchangeScale();
                } else {
                    // Back to the routed price, less a picked coupon's money as onActivityResult
                    // takes it off.
                    totalPrice.setText(money == null ? price : new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.max(Double.parseDouble(price) - Double.parseDouble(money), 0.01)));
                    realIntegral = 0;
                }
            }
        });

        phoneNumber.setText(phone);
        payMoney.setText("￥" + price);
        totalPrice.setText(price);
        // Shows the routed save_money until a coupon is picked, when onActivityResult replaces it
        // with the coupon's money.
        tvNumber.setText("省" + save_money + "元");
        // Request code 10 opens the coupon picker. Its answer lands in onActivityResult, which
        // does not check the code.
        rlHongbao.setOnClickListener(v -> startActivityForResult(new Intent(this, Discount_demo5Activity.class), 10));
    }

    @Override
    protected void initData() {
        // Points load once at start. Until the reply lands, integral is 0, so the rate request
        // answered before it gives a zero discount and sends 0 points.
        getIntegral();
    }

    @OnClick({R2.id.checkbox_weChat, R2.id.checkbox_aliPay, R2.id.toPay})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each pay checkbox unticks the other. pay_type follows the last box clicked, even a click
        // that unticks it. getWX reads pay_type both when it builds the request and again when the
        // reply arrives.
        if (id == R.id.checkbox_weChat) {
            checkboxAliPay.setChecked(false);
            pay_type = "1";
        } else if (id == R.id.checkbox_aliPay) {
            checkboxWeChat.setChecked(false);
            pay_type = "0";
        } else if (id == R.id.toPay) {
            createOrderPhoneCharge();
        }
    }

    /**
     * Sends the order as JSON with the coupon ids, phone, points to use and price tag id.
     * points_used is the double realIntegral, so Gson writes it with a decimal point, for example
     * 2999.0. It stays 0 unless points are ticked and the rate reply has come.
     */
    private void createOrderPhoneCharge() {
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_ids", coupon_ids);
        map.put("phone_number", phone);
        map.put("points_used", realIntegral);
        map.put("price_tag_id", price_tag_id);

        String data = new Gson().toJson(map);

        OkGo.<String>post("https://api.welfare.example/order/createOrderPhoneCharge")
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(data)

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);

                        // The code and message are read with org.json first. A body lacking either
                        // key throws JSONException, which is only printed, so no toast appears.
                        try {
                            JSONObject js = new JSONObject(response.body());
                            int code = js.getInt("code");
                            String message = js.getString("massage");
                            // Only code 200 parses the full OrderBean; its data id becomes
                            // order_id for the pay request.
                            if (code == 200) {
                                Gson gson = new Gson();
                                orderBean = gson.fromJson(response.body(), new TypeToken<OrderBean>() {
                                }.getType());
                                order_id = orderBean.getData().getId();
                                // This dialog is closed when getWX is answered or fails.
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(Order_PhoneActivity.this, "");
                                getWX(order_id);
                            } else {
                                Toast.makeText(Order_PhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取第三方支付信息
     * @param orderId
     */
    private void getWX(int orderId) {

        // Asks for the pay data of the given order, sending the current pay_type as a parameter.
        OkGo.<String>get("https://api.welfare.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", orderId)
                .params("order_type", "3")
                .params("pay_type", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // The dialog is closed before either branch runs, so it also closes when
                        // payBean is null or pay_type matches neither branch.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();


                        // For "1", the reply's fields go to the /main/pay route. packageValue is a
                        // fixed string, and timeStamp is taken on the device now rather than from
                        // the reply.
                        if (pay_type.equals("1")) {
                            payBean = gson.fromJson(response.body(), new TypeToken<PayBean>() {
                            }.getType());
                            if (payBean == null) {
                                return;
                            } else {
                                ARouter.getInstance().build("/main/pay")
                                        .withString("appId", payBean.getData().getAppid())
                                        .withString("partnerId", payBean.getData().getPartnerid())
                                        .withString("prepayId", payBean.getData().getPrepayid())
                                        .withString("packageValue", "Sign=WXPay")
                                        .withString("nonceStr", payBean.getData().getNoncestr())
                                        .withString("timeStamp", String.valueOf(genTimeStamp()))
                                        .withString("sign", payBean.getData().getSign())
                                        .withString("pay_type", pay_type)
                                        .navigation();
                            }
                        }

                        // For "0", the data string goes to PayTask on a new thread. The result map
                        // is posted to mHandler as SDK_PAY_FLAG, so it is handled back on the main
                        // thread.
                        if (pay_type.equals("0")) {

                            aliPayBean = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {
                            }.getType());
                            Runnable runnable = () -> {
                                PayTask alipay = new PayTask(Order_PhoneActivity.this);
                                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };

                            Thread payThread = new Thread(runnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request only closes the dialog, with no message to the user.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });

    }

    /**
     * 积分兑换比例
     */
    private void checkPointExchangeScale() {
        // Fetches the rate, in points per unit of price, and takes the whole points balance off
        // the current total.
        OkGo.<String>get("https://api.welfare.example/sys/checkPointExchangeScale")
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Unticked again before the rate came: nothing is taken off.
                        if (!checkboxIntegral.isChecked()) {
                            return;
                        }
                        Gson gson = new Gson();
                        IntegralBean integralBean = gson.fromJson(response.body(), new TypeToken<IntegralBean>() {
                        }.getType());
                        /**
                         * 积分比例
                         */
                        data = integralBean.getData();
                        // Worked example: 500 points at a rate of 100 give pointsDiscount 5.0,
                        // which "#.00" rounds to 5.0. A total of 30.00 becomes 25.0, shown as
                        // "25.0" because the double is concatenated, and all 500 points are used.
                        exchangeRate = Double.parseDouble(data);
                        realIntegral = integral;
                        pointsDiscount = integral / exchangeRate;
                        // For a discount under 1 the "#.00" pattern gives text such as ".50",
                        // which parseDouble still reads as 0.5.
                        roundedDiscount = Double.parseDouble((new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))).format(pointsDiscount));

                        // The discount comes off the shown total, so a coupon already taken off
                        // stays off.
                        double allPrice = Double.parseDouble(totalPrice.getText().toString());
                        double actualPrice = Double.parseDouble((new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))).format(allPrice - roundedDiscount));
                        // Example of the cap: 5000 points at rate 100 give 50.00 off a total of
                        // 30.00. The result is negative, so the total shows "0.01" and
                        // realIntegral becomes round(29.99 × 100) = 2999.
                        if (actualPrice < 0) {
                            totalPrice.setText("0.01");
                            // Only the points worth the total less 0.01 are used.
                            realIntegral = Math.round((allPrice - 0.01) * exchangeRate);
                        } else {
                            totalPrice.setText("" + actualPrice);
                        }
                    }
                });
    }

    /**
     * 获取积分
     */
    private void getIntegral() {
        // Loaded once from initData. A reply without a numeric "data" field is only printed,
        // leaving integral at its last value.
        OkGo.<String>get("https://api.welfare.example/points/getPoints")
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject js = new JSONObject(response.body());
                            integral = js.getDouble("data");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private long genTimeStamp() {
        // Whole seconds since the epoch; for example 5,999 ms gives 5, because long division drops
        // the remainder.
        return System.currentTimeMillis() / 1000;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any non-null result intent is applied, whatever the request or result code. money and
        // coupon_ids replace any earlier pick, and coupon_ids goes out with the next order.
        if (intent != null) {
            money = intent.getExtras().getString("money");
            coupon_ids = intent.getExtras().getString("coupon_ids");
            tvNumber.setText("省" + money + "元");
            // The coupon comes off the routed price (less the points while they are ticked), so a
            // new coupon replaces the one picked before.
            double priceBeforeCoupon = Double.parseDouble(price) - (checkboxIntegral.isChecked() ? roundedDiscount : 0);
            double couponMoney = Double.parseDouble(money);
            // Example: a price of 30.00 minus money 5 gives "25.00". Money of 30 or more shows 0.01
            // instead of zero or a negative amount.
            if (priceBeforeCoupon - couponMoney <= 0) {
                totalPrice.setText("0.01");
            } else {
                // The "0.00" pattern with US symbols always writes a dot, so
                // checkPointExchangeScale can parse the text back with Double.parseDouble.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                totalPrice.setText(df.format(priceBeforeCoupon - couponMoney));
            }
        }
    }
}
