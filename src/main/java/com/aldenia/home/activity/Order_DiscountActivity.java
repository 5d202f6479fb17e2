/*
 * Confirms and pays for a discounted recharge order. The screen shows values injected from the
 * launch Intent, and reward points and a returned coupon can lower the displayed total before the
 * order is created and paid through one of two channels. getIntegral loads the point balance,
 * checkPointExchangeScale turns it into a deduction and sets realIntegral, and createOrder sends
 * realIntegral. The server's order id then goes to getWX, whose reply either opens the /main/pay
 * route or runs PayTask on a worker thread that reports back through mHandler. The text of
 * totalPrice is the shared running total, which the points and coupon steps both read back and
 * rewrite.
 */
package com.aldenia.home.activity;

import android.app.Activity;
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
import com.aldenia.home.R;
import com.aldenia.home.dialog.Dialog;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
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

/**
 * Implements Dialog.OnDialogListener so the detail dialog can hand a string back through
 * onDialogClick.
 */
public class Order_DiscountActivity extends BaseActivity implements Dialog.OnDialogListener {
    @BindView(2131427623)
    ImageView ivLeftIcon;
    @BindView(2131427937)
    TextView tvTitleMiddle;
    @BindView(2131427938)
    TextView tvTitleRight;
    @BindView(2131427774)
    RelativeLayout rlTitleBar;
    @BindView(2131427655)
    LinearLayout llTitleBar;
    @BindView(2131427915)
    TextView tvDetail;
    @BindView(2131427451)
    TextView cardNumber;
    @BindView(2131427939)
    TextView tvType;
    @BindView(2131427722)
    TextView payMoney;
    @BindView(2131427470)
    CheckBox checkboxWeChat;
    @BindView(2131427468)
    CheckBox checkboxAliPay;
    @BindView(2131427892)
    TextView totalPrice;
    @BindView(2131427675)
    TextView month;
    @BindView(2131427886)
    Button toPay;
    @BindView(2131427909)
    TextView tvNumber;
    @BindView(2131427899)
    TextView tv;
    @BindView(2131427900)
    TextView tv1;
    @BindView(2131427469)
    CheckBox checkboxIntegral;
    @BindView(2131427769)
    RelativeLayout rlHongbao;
    @BindView(2131427626)
    ImageView ivRightIco;

    private String message;
    private DiscountBean discountBean;
    private String money;
    /**
     * The fields from price through coupon_ids are public so the generated injector can assign
     * them. price becomes the total's text and must parse as a double, since later steps parse
     * totalPrice back.
     */
    public String price;
    public int discounting_id;
    public String save_money;
    public String card;
    public String name;
    public int oilcard_id;
    public int mon;
    public double recharge_amount;
    /**
     * Starts as the injected value and is replaced by the ids returned to onActivityResult, so
     * createOrder sends whichever came last.
     */
    public String coupon_ids;
    private OrderBean orderBean;
    private String accessToken;
    private PayBean payBean;
    /**
     * Starts at "1". onViewClicked switches it between "1" and "0", and getWX both sends it and
     * uses it to choose how the reply is parsed.
     */
    private String pay_type = "1";
    private int order_id;
    private String data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that the injected fields are already set when anything later in onCreate
        // reads them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * A static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity instance;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_discount;
    }

    @Override
    protected void initView() {
        // Read once here and sent as the AccessToken header on all four requests below. An absent
        // token gives the empty-string default.
        accessToken = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this).setLeftIco(R.mipmap.back).setTitleText("确认订单")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Checking the box fetches the ratio, subtracts the points value from the current total,
        // and marks the points it takes off as used. Unchecking resets the total to the injected
        // price and sends zero points.
        checkboxIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkPointExchangeScale();
                } else {
                    // Restoring the injected price also drops any coupon deduction that
                    // onActivityResult had applied to the displayed total.
                    totalPrice.setText(price);
                    realIntegral = 0;
                }
            }
        });

        cardNumber.setText(card);
        tvType.setText("(" + name + ")");
        // Java's default double formatting is used, so an amount of 100 shows as ￥100.0.
        payMoney.setText("￥" + recharge_amount);
        totalPrice.setText(price);
        month.setText(mon + "个月");
        tvNumber.setText("省" + save_money + "元");

    }

    @Override
    protected void initData() {
        // Loads the balance up front. If the box is ticked before this reply arrives,
        // checkPointExchangeScale works with integral still at its default of 0.
        getIntegral();
    }

    private double integral;

    /**
     * Fetches how many points are worth one yuan and applies the whole balance against the
     * displayed total. For example, 500 points at a ratio of 100 are worth 5.00, so a total of
     * 30.00 becomes 25.0. Against a total of 3.00 the result is -2.00, so the total shows 0.01 and
     * realIntegral becomes round(2.99 × 100) = 299.
     */
    private void checkPointExchangeScale() {
        OkGo.<String>get("https://api.service.example/sys/checkPointExchangeScale")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Unticked again before the ratio came: nothing is taken off.
                        if (!checkboxIntegral.isChecked()) {
                            return;
                        }
                        Gson gson = new Gson();
                        IntegralBean integralBean = gson.fromJson(response.body(), new TypeToken<IntegralBean>() {
                        }.getType());
                        // data must be a numeric string. Double.parseDouble throws on null or
                        // non-numeric text, and nothing here catches it.
                        data = integralBean.getData();
                        pointsPerYuan = Double.parseDouble(data);
                        // The points taken off below, as getIntegral() has them now.
                        realIntegral = integral;
                        integralValue = integral / pointsPerYuan;
                        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // Rounds the deduction to two decimals with a period as the separator, so
                        // parseDouble can read it back whatever the device locale.
                        discountAmount = Double.parseDouble(df.format(integralValue));
                        // The current total is read back from the view, so a coupon deduction
                        // already shown there stays in place.
                        double oldPrice = Double.parseDouble(totalPrice.getText().toString());
                        // DecimalFormat rounds half-even by default. A result below zero shows as
                        // 0.01, and only the points worth the total less 0.01 are used.
                        double newPrice = Double.parseDouble(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(oldPrice - discountAmount));
                        if (newPrice < 0) {
                            totalPrice.setText("0.01");
                            realIntegral = Math.round((oldPrice - 0.01) * pointsPerYuan);
                        } else {
                            // newPrice + "" uses default double formatting, so 25.5 shows as 25.5
                            // rather than 25.50.
                            totalPrice.setText(newPrice + "");
                        }
                    }
                });
    }

    /**
     * Points per yuan as last returned by the server, reused when realIntegral is capped.
     */
    private double pointsPerYuan;
    //积分兑换金额
    private double integralValue;

    //积分抵扣金额
    private double discountAmount;

    //可以使用的积分
    private double realIntegral;

    //获取用户积分
    private void getIntegral() {
        // Stores the data field of the reply. A reply without a numeric data field leaves integral
        // unchanged, and the exception is only printed.
        OkGo.<String>get("https://api.service.example/points/getPoints")
                .headers("AccessToken", accessToken)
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

    /**
     * A click on checkboxIntegral also lands here but matches no branch; points are handled by
     * that box's checked-change listener.
     */
    @OnClick({2131427915, 2131427470, 2131427468, 2131427469, 2131427886})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_detail) {
            Dialog dialog = new Dialog();
            Bundle bundle = new Bundle();
            // The recharge amount goes to the dialog as text in default double formatting, so 100
            // is passed as "100.0".
            bundle.putString("price", recharge_amount + "");
            bundle.putInt("month", mon);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "1");
        } else if (id == R.id.checkbox_weChat) {
            //微信
            checkboxAliPay.setChecked(false);
            // Clearing the other box keeps the two payment checkboxes exclusive. pay_type follows
            // the box clicked last, even when that click unticked it.
            pay_type = "1";
        } else if (id == R.id.checkbox_aliPay) {
            //支付宝
            checkboxWeChat.setChecked(false);
            pay_type = "0";
        } else if (id == R.id.toPay) {
            createOrder();
        }
    }

    /**
     * Sends the injected ids and amounts with realIntegral as points_used; the displayed total is
     * not sent. Gson leaves null map values out, so a null coupon_ids is omitted, and realIntegral
     * is a double, so 299 points go out as 299.0.
     */
    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("coupon_ids", coupon_ids);
        map.put("oilcard_id", oilcard_id);
        //可使用积分
        map.put("points_used", realIntegral);
        map.put("discounting_id", discounting_id);
        map.put("recharge_amount", recharge_amount);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGo.<String>post("https://api.service.example/order/createOrderOilcardDiscountingRecharge")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject js = new JSONObject(response.body());
                            int code = js.getInt("code");
                            // getString throws when the key is absent, so a reply without
                            // "massage" reaches neither branch and only prints the exception.
                            String massage = js.getString("massage");
                            if (code == 200) {
                                Gson gson = new Gson();
                                orderBean = gson.fromJson(response.body(), new TypeToken<OrderBean>() {
                                }.getType());
                                // The id taken from the created order is the only link between
                                // order creation and the payment request.
                                order_id = orderBean.getData().getId();
                                // The loading dialog opened here is closed when getWX() is
                                // answered or fails.
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(Order_DiscountActivity.this, "");
                                getWX(order_id);
                            } else {
                                Toast.makeText(Order_DiscountActivity.this, massage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Requests third-party payment parameters for the order, with order_type fixed to "2". The
     * same pay_type that is sent also decides which bean the reply is parsed into.
     */
    private void getWX(int id) {
        OkGo.<String>get("https://api.service.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", id)
                .params("order_type", "2")
                .params("pay_type", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        //微信支付
                        if (pay_type.equals("1")) {
                            // Gson returns null for an empty body. In that case nothing more
                            // happens, and the loading dialog has already been closed above.
                            payBean = gson.fromJson(response.body(), new TypeToken<PayBean>() {
                            }.getType());
                            if (payBean == null) {
                                return;
                            }
                            // The reply's parameters are passed on to the /main/pay route.
                            // packageValue is a constant, and timeStamp is generated on the device
                            // in seconds rather than taken from the reply.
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
                        // 支付宝支付
                        if (pay_type.equals("0")) {
                            aliPayBean = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {
                            }.getType());


                            // PayTask.payV2 blocks until the payment screen finishes, so it runs
                            // on a new thread and posts the result map to mHandler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(Order_DiscountActivity.this);
                                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * Current Unix time in whole seconds, from milliseconds divided by 1000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private AliPayBean aliPayBean;

    /**
     * Created as a field while the activity is constructed on the main thread, so handleMessage
     * runs there and may show toasts, start activities and finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Order_DiscountActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        // Only status 9000 opens PaySuccessActivity and closes this screen. Any
                        // other status leaves the user here and shows a failure toast.
                        startActivity(new Intent(Order_DiscountActivity.this, PaySuccessActivity.class));
                        finish();


                    } else {
                        Toast.makeText(Order_DiscountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(Order_DiscountActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                        finish();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Order_DiscountActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    Runnable runnable;
    private android.app.Dialog mWeiboDialog;

    Handler handler = new Handler();

    @Override
    public void onDialogClick(String msg) {
        message = msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result that carries data. The extras must hold "money" and "coupon_ids",
        // and money must parse as a double.
        if (data != null) {
            money = data.getExtras().getString("money");
            coupon_ids = data.getExtras().getString("coupon_ids");
            // The returned coupon's money replaces save_money in the savings line.
            tvNumber.setText("省" + money + "元");
            // The coupon comes off the current total, which may already include a points
            // deduction. For example, 25.0 less 5 leaves 20.00, while 3 less 5 gives -2 and an
            // exact 0 is also caught, so both show 0.01.
            double afterCoupon = Double.parseDouble(totalPrice.getText().toString()) - Double.parseDouble(money);
            if (afterCoupon <= 0) {
                totalPrice.setText("0.01");
            } else {
                totalPrice.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(totalPrice.getText().toString()) - Double.parseDouble(money)));
            }
        }
    }

}
