/*
 * Confirms and pays for an oil card recharge order. Launch data arrives through ARouter injection;
 * initView shows it, initData fetches the user's points balance, and ticking the points box
 * fetches an exchange scale and lowers the shown total. Tapping pay posts the order with the
 * points to use, then requests payment data for the new order id. WeChat data goes to the
 * /main/pay route, while Alipay data is paid on a worker thread whose result returns through
 * mHandler. The state shared between these steps is accessToken, pay_type, integral and
 * realIntegral.
 */
package com.aldenia.home.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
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
 * 进卡订单
 */
public class Order_CardActivity extends BaseActivity {


    /**
     * Filled by ARouter.inject from the launch extras; price must be a plain decimal such as
     * "30.00", since it is shown as the starting total and later parsed by Double.parseDouble.
     */
    @Autowired
    public int  oilcard_id;
    @Autowired
    public  String  price;
    @Autowired
    public  String  coupon_ids;
    @Autowired
    public  String  name;
    @Autowired
    public  String  card;
    @Autowired
    public  int  price_tag_id;
    /**
     * Points at the most recently created instance of this screen so other code can reach it;
     * nothing here clears it.
     */
    public static Activity instance = null;



    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.checkbox_weChat)
    CheckBox checkboxWeChat;
    @BindView(R.id.checkbox_aliPay)
    CheckBox checkboxAliPay;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.toPay)
    Button toPay;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.checkbox_integral)
    CheckBox checkboxIntegral;


    /**
     * Read once in initView and sent as the AccessToken header on all four requests; it is the
     * empty string when no token was saved.
     */
    private  String  accessToken;
    private OrderBean orderBean;
    private PayBean payBean;
    private int order_id;
    /**
     * "1" selects the WeChat branch in getWX and "0" the Alipay branch; it starts at "1", so
     * WeChat is used if no payment box is tapped.
     */
    private  String  pay_type = "1";
    /**
     * Points sent as points_used; it stays 0 unless the points box is ticked and the scale request
     * has answered.
     */
    private double  realIntegral;
    private AliPayBean aliPayBean;
    Runnable runnable;
    Handler handler = new Handler();
    private Dialog mWeiboDialog;
    /**
     * Points balance from getIntegral; it is 0 until that answer arrives, so ticking the box
     * earlier takes nothing off.
     */
    private double integral;
    private  double deductAmount;
    /**
     * pointsMoney is the balance converted to money (integral / exchangeScale) and deductAmount is
     * that value rounded to two decimals.
     */
    private double  pointsMoney;
    private double  exchangeScale;
    private String data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Autowired fields hold the launch values
        // before anything in super.onCreate can read them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        instance = this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_card;
    }

    @Override
    protected void initView() {


        // String.valueOf turns the stored value into text; with nothing saved the default "" comes
        // back.
        accessToken = String.valueOf(SharedPreferencesUtils.getParam(Order_CardActivity.this, "token", ""));
        setColor(this,getResources().getColor(R.color.white));
        TitleBar titleBar = new TitleBar(Order_CardActivity.this);
        titleBar.setLeftIco(R.mipmap.back)
                .setTitleText("确认订单")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();

                    }
                });

        // Checking the box asks for the scale; when it returns, the points it takes off the shown
        // total become points_used. Unchecking puts the launch price back.
        checkboxIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The discount is applied asynchronously, when checkPointExchangeScale gets its
                // answer, not at the moment of the tap.
                if (isChecked) {
                    checkPointExchangeScale();
                }else {
                    // Resetting to price rather than adding the deduction back means a second tick
                    // always starts from the launch price.
                    totalPrice.setText(price);
                    realIntegral = 0;
                }
            }
        });

        // payMoney keeps the launch price with a currency sign, while totalPrice holds the bare
        // number that the points logic parses.
        cardNumber.setText(card);
        tvType.setText("("+name+")");
        payMoney.setText("￥"+price);
        totalPrice.setText(price);



    }

    @Override
    protected void initData() {

        // Only the points balance is fetched up front; the exchange scale is fetched each time the
        // box is ticked.
        getIntegral();

    }


    @OnClick({R.id.checkbox_weChat, R.id.checkbox_aliPay, R.id.toPay})
    public void onViewClicked(View view) {
        // Tapping one payment box unticks the other; pay_type follows the last box tapped, whether
        // the tap ticked or unticked it.
        switch (view.getId()) {
            case R.id.checkbox_weChat:

                checkboxAliPay.setChecked(false);

                pay_type = "1";

                break;
            case R.id.checkbox_aliPay:
                checkboxWeChat.setChecked(false);

                pay_type = "0";
                break;
            case R.id.toPay:

                // The total shown is not sent; the server gets the launch identifiers and the
                // points count.
                createOrder();
                break;
        }
    }


    /**
     * Asks the server for the exchange scale and applies the points balance to the shown total.
     * Example: 500 points at scale 100 give 5.00 off, so a total of 30 becomes 25.0; with a total
     * of 3 the result -2.0 is negative, so the total becomes 0.01 and realIntegral becomes
     * round(2.99 * 100) = 299.
     */
    private  void  checkPointExchangeScale(){

        OkGo.<String>get("https://api.shop.example/sys/checkPointExchangeScale")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Unticked again before the scale came: nothing is taken off.
                        if (!checkboxIntegral.isChecked()) {
                            return;
                        }
                        Gson gson = new Gson();
                        final IntegralBean integralBean = gson.fromJson(response.body(), new TypeToken<IntegralBean>() {
                        }.getType());
                        data = integralBean.getData();
                        // The scale comes back as text in the data field and is parsed here; it is
                        // the number of points per unit of money.
                        exchangeScale = Double.parseDouble(data);
                        realIntegral = integral;
                        pointsMoney = integral / exchangeScale;
                        // Locale.US keeps '.' as the decimal separator so the formatted text
                        // parses back with Double.parseDouble on any device locale.
                        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        deductAmount = Double.parseDouble(df.format(pointsMoney));
                        // The deduction is taken from the total currently shown, which the uncheck
                        // path resets to the launch price.
                        double oldPrice = Double.parseDouble(totalPrice.getText().toString());
                        double newPrice = Double.parseDouble(df.format(oldPrice - deductAmount));
                        if (newPrice < 0) {
                            totalPrice.setText("0.01");
                            // Only the points worth the total less 0.01 are used.
                            realIntegral = Math.round((oldPrice - 0.01) * exchangeScale);
                        } else {
                            // Concatenating a double uses Java's default formatting, so 25.0 shows
                            // as "25.0".
                            totalPrice.setText(""+newPrice);
                        }
                    }

                });


    }

    /**
     * Stores the points balance from the data field of the answer; on a parse failure integral
     * keeps its old value and the error is only printed.
     */
    private void getIntegral() {
        OkGo.<String>get("https://api.shop.example/points/getPoints")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            integral = jsonObject.getDouble("data");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });
    }

    /**
     * Posts the order as a JSON body and, on code 200, shows a loading dialog and requests payment
     * data for the returned order id.
     */
    private void createOrder() {

        Map<String, Object> params = new HashMap<>();

        params.put("coupon_ids",coupon_ids);
        params.put("oilcard_id",oilcard_id);
        // A double, so Gson writes it as a number such as 299.0 or 0.0.
        params.put("points_used",realIntegral);
        params.put("price_tag_id",price_tag_id);

        Gson gson = new Gson();
        String json = gson.toJson(params);

        OkGo.<String>post("https://api.shop.example/order/createOrderOilcardRecharge")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // The message is read before the code is checked, so an answer lacking
                            // either key raises JSONException, which is only printed and shows the
                            // user nothing.
                            String message = jsonObject.getString("massage");
                            if (code == 200) {
                                Gson gson = new Gson();
                                orderBean = gson.fromJson(response.body(), new TypeToken<OrderBean>() {
                                }.getType());
                                order_id = orderBean.getData().getId();
                                // The dialog stays up until getWX answers, on success or error.
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(Order_CardActivity.this, "");
                                getWX(order_id);
                            } else {
                                Toast.makeText(Order_CardActivity.this, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                });

    }

    /**
     * Requests payment data for order_id with order_type "1", and parses the answer according to
     * pay_type as it stands when the answer arrives.
     */
    private void getWX(int order_id) {
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", "1")
                .params("pay_type", pay_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Closed before parsing, so the dialog goes away even when the branches
                        // below return early.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        if (pay_type.equals("1")) {
                            payBean = gson.fromJson(response.body(), new TypeToken<PayBean>() {
                            }.getType());

                            // A null parse result, such as from an empty body, stops here before
                            // any navigation.
                            if (payBean == null) return;
                            // Navigates to the /main/pay route with the WeChat fields; the
                            // timestamp is made on the device when the answer arrives, in seconds
                            // from genTimeStamp.
                            ARouter.getInstance().build("/main/pay")
                                    .withString("appId", payBean.getData().getAppid())//这个接口访应用ID
                                    .withString("partnerId", payBean.getData().getPartnerid())//这个接口访商户号
                                    .withString("prepayId", payBean.getData().getPrepayid()) //预支付交易会话ID
                                    .withString("packageValue", "Sign=WXPay")//扩展字段  暂填写固定值Sign=WXPay
                                    .withString("nonceStr", payBean.getData().getNoncestr())//随机字符串
                                    .withString("timeStamp", String.valueOf(genTimeStamp()))//时间戳
                                    .withString("sign", payBean.getData().getSign())//签名
                                    .withString("pay_type", pay_type)//支付类型：1-微信支付；0-支付宝支付
                                    .navigation();


                        }
                        if (pay_type.equals("0")) {
                            aliPayBean = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {
                            }.getType());

                            // payV2 blocks until the payment flow ends, so it runs on a new
                            // thread; the result map is passed back as msg.obj.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(Order_CardActivity.this);
                                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;

                                // mHandler belongs to the main thread, so the result is handled
                                // there, where toasts and starting activities can run.
                                mHandler.sendMessage(msg);
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();


                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request only the dialog closes; the order already exists and
                        // no message is shown.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });

    }

    /**
     * Seconds since the epoch; integer division drops the milliseconds, so 1234567 ms gives 1234.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
    /**
     * Message codes that select the branch in mHandler; the pay thread in getWX sends
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created as a field, so it is tied to the thread constructing the activity, the main thread,
     * and handles results posted from the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(Order_CardActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                        // On success the activity opens PaySuccessActivity and finishes, so going
                        // back does not return to this order.
                        Intent intent = new Intent(Order_CardActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(Order_CardActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                // Reads the status, result code and auth code from an AuthResult built from
                // msg.obj and reports success or failure in a toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
                        Toast.makeText(Order_CardActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Order_CardActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
