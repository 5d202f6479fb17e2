/*
 * Shows the price options of a gift product passed in as a JSON extra, lets the user pick one
 * option and a quantity, and keeps a formatted running total on screen. initView reads the intent
 * extras and the saved token and wires the stepper and pay button, then initData parses the JSON
 * into the adapter and shows the first option's price. Pressing pay with no token opens the login
 * route; otherwise createOrder posts the order, dialogPay offers WeChat or Alipay, and the chosen
 * method asks the server for pay parameters for the returned order id. The Alipay result comes
 * back from a worker thread through mHandler, which opens the success screen when the status is
 * 9000.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.common.widgets.count.MySnappingStepper;
import com.aldenia.common.widgets.count.SnappingStepperValueChangeListener;
import com.aldenia.welfare.R;
import com.aldenia.welfare.R2;
import com.aldenia.welfare.adapter.GiftDetailAdapter;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.GiftDetailBean;
import com.aldenia.welfare.bean.GiftOrderBean;
import com.aldenia.welfare.bean.PayBean;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound views below are assigned by GiftDetailActivity_ViewBinding, so their ids must exist in
 * activity_gift_detail.
 */
public class GiftDetailActivity extends BaseActivity {
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @BindView(R2.id.step_count)
    MySnappingStepper stepCount;
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.total_price)
    TextView totalPrice;
    @BindView(R2.id.toPay)
    Button toPay;

    private String name;
    private String json;

    private GiftDetailAdapter giftDetailAdapter;
    /**
     * Quantity shown by the stepper; it starts at 1, is held at 10 or below by the stepper
     * listener, and is sent as purchase_count when an order is created.
     */
    private int count = 1;
    private Handler handler;
    /**
     * Read from the adapter each time the stepper changes, so the total follows whichever option
     * is selected at that moment.
     */
    private String money;//商品单价
    /**
     * Saved login token, or "" when none is stored; it is sent as the AccessToken header, and an
     * empty value sends the user to login instead of ordering.
     */
    private String sp;

    @Override
    protected int initLayout() {
        return R.layout.activity_gift_detail;
    }

    /**
     * Set to each new instance in onCreate, after super.onCreate has run.
     */
    public static Activity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        //接收Intent的值
        name = intent.getStringExtra("name");
        // Expected to be a JSON array of GiftDetailBean entries; initData parses it.
        json = intent.getStringExtra("json");
        setColor(this, getResources().getColor(R.color.orange));

        //初始化数量为1
        SharedPreferencesUtils.remove(this, "count");

        //检索校检码拿token
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        // The left icon only closes this screen.
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText(name)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        //计数
        stepCount.setOnValueChangeListener(new SnappingStepperValueChangeListener() {

            @Override
            public void onValueChange(View view, int value) {
                // count is updated before the total is recomputed; with money "80.00" and value 3
                // the total reads ￥240.00.
                count = value;
                money = giftDetailAdapter.getTotalMoney();
                // Locale.US symbols keep the decimal separator a dot whatever the device locale,
                // so the output is always like "240.00".
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                totalPrice.setText("￥" + df.format(Double.parseDouble(money) * count));

                // The quantity is also mirrored into the "count" preference, which initView clears
                // so each visit starts from no saved value.
                SharedPreferencesUtils.setParam(GiftDetailActivity.this, "count", String.valueOf(count));
                // A value above 10 is pulled back: the stepper, count, total and saved preference
                // are all reset to 10, so unit price 80.00 with value 11 shows ￥800.00 and stores
                // "10".
                if (value > 10) {
                    ToastUtil.show(GiftDetailActivity.this, "已达到购买上限",1000);

                    stepCount.setValue(10);
                    count = 10;
                    totalPrice.setText("￥" + df.format(Double.parseDouble(money) * 10));
                    SharedPreferencesUtils.setParam(GiftDetailActivity.this, "count", String.valueOf(10));
                }
            }
        });
        //去付款
        toPay.setOnClickListener(v -> {
            // An empty token means no login; the login route opens and this screen closes instead
            // of creating an order.
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                createOrder();
            }
        });
    }

    @Override
    protected void initData() {
        //用Gson解析
        Gson gson = new Gson();
        // The parsed list must hold at least one entry, because the first entry's price is shown
        // below.
        List<GiftDetailBean> giftDetailBeans = gson.fromJson(json, new TypeToken<List<GiftDetailBean>>() {
        }.getType());

        // The adapter owns the selected option and supplies both the unit price used by the
        // stepper and the product id used by createOrder.
        giftDetailAdapter = new GiftDetailAdapter(this, giftDetailBeans, totalPrice, handler);
        recycler.addItemDecoration(new SpacesItemDecoration(0));
        recycler.setAdapter(giftDetailAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        //价格精确两位小数
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The starting unit price is value × discount of the first option; for example "100" ×
        // "0.8" gives "80.00".
        String price = df.format(Double.parseDouble(giftDetailBeans.get(0).getValue()) * Double.parseDouble(giftDetailBeans.get(0).getDiscount()));
        // count is still 1 on first display, so the initial total equals the first option's
        // discounted price.
        totalPrice.setText("￥" + df.format(Double.parseDouble(price) * count));
        // 点击事件, 实现哪个价格单选框被点
        giftDetailAdapter.setOnItemClickListener((view, position) -> {
            // The new position is stored before a full refresh so both the old and the new
            // selected rows redraw.
            giftDetailAdapter.setThisPosition(position);
            giftDetailAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Filled from the createOrder response; order_id is the id passed on to the payment dialog.
     */
    private GiftOrderBean orderBean;
    private int order_id;

    //创建订单的方法
    private void createOrder() {
        // The product id of the option currently selected in the adapter.
        String product_id = giftDetailAdapter.getProduct_id();
        Map<String, Object> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("purchase_count", count);
        Gson gson = new Gson();
        // The request body is a JSON object holding product_id and purchase_count.
        String param = gson.toJson(map);
        OkGo.<String>post("https://api.shop.example/lpkPurchase/createLPKOrder")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .upJson(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The body must carry an int "code" and a string under the key
                            // "massage"; if either is missing a JSONException is thrown, printed,
                            // and nothing else happens.
                            int code = jsonObject.getInt("code");
                            String masage = jsonObject.getString("massage");
                            // On 200 the same body is parsed again as GiftOrderBean to read the
                            // new order id, which then opens the payment choice.
                            if (code == 200) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<GiftOrderBean>() {
                                }.getType();
                                orderBean = gson.fromJson(response.body(), type);
                                order_id = orderBean.getData().getId();
                                //调用付款界面AlertDialog
                                dialogPay(order_id);
                            } else {
                                // Any other code shows the server's message and no order dialog
                                // appears.
                                Toast.makeText(GiftDetailActivity.this, masage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The payment chooser currently shown; both pay callbacks dismiss it when they finish.
     */
    private SelectDialog dialog;

    //自定义SelectDialog消息提示框
    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The dialog is shown only while the activity is not finishing, since showing a dialog on
        // a finishing activity can fail with a window error.
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!((Activity) this.context).isFinishing()) {
            //show dialog
            dialog.show();
        }
    }

    //付款方式选择框
    private void dialogPay(int order_id) {
        // The order of these entries must match the switch cases below: position 0 is WeChat and
        // position 1 is Alipay.
        List<String> strings = new ArrayList<>();
        strings.add("微信支付");
        strings.add("支付宝支付");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //微信支付方式
                        getWX(order_id);
                        break;
                    case 1:
                        //支付宝支付方式
                        getAliPay(order_id);
                        break;
                }
            }
        }, strings);
    }

    //微信支付方式
    private void getWX(int order_id) {
        // Same endpoint and order_type as the Alipay request; only pay_type differs, "1" here and
        // "0" there.
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", Constant.Order_Type_Gift)
                .params("pay_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<PayBean>() {
                        }.getType();
                        PayBean bean = gson.fromJson(response.body(), type);
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (bean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(GiftDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The server's WeChat parameters are forwarded to the "/main/pay" route;
                        // packageValue is a fixed string and the timestamp is made on the device
                        // in seconds by genTimeStamp.
                        ARouter.getInstance()
                                .build("/main/pay")
                                .withString("appId", bean.getData().getAppid())
                                .withString("partnerId", bean.getData().getPartnerid())
                                .withString("prepayId", bean.getData().getPrepayid())
                                .withString("packageValue", "Sign=WXPay")
                                .withString("nonceStr", bean.getData().getNoncestr())
                                .withString("timeStamp", String.valueOf(genTimeStamp()))
                                .withString("sign", bean.getData().getSign())
                                .withString("pay_type","1")
                                .navigation();
                        dialog.dismiss();
                    }
                });
    }

    //支付宝支付方式
    private void getAliPay(int order_id) {
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", Constant.Order_Type_Gift)
                .params("pay_type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<AliPayBean>() {
                        }.getType();
                        AliPayBean bean = gson.fromJson(response.body(), type);
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (bean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(GiftDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new
                        // thread and its result map is posted to mHandler as an SDK_PAY_FLAG
                        // message.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> result = alipay.payV2(bean.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                            dialog.dismiss();
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Created with no Looper argument during construction, so it is tied to the thread that built
     * the activity and runs the result handling there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On status 9000 the success screen opens and this one closes; any other status
                // only shows a failure toast, leaving this screen open with the pay button still
                // usable.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(GiftDetailActivity.this, PaySuccessActivity.class));
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Either branch shows the auth code in a toast; success needs both status 9000 and
                // result code 200.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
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

    /**
     * Returns Unix time in whole seconds by dropping milliseconds, e.g. 1700000000123 ms gives
     * 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Message what codes that let mHandler tell a pay result from an auth result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private Dialog mWeiboDialog;
}
