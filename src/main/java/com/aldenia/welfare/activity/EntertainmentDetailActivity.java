/*
 * Shows the options of one entertainment product, passed in as a JSON list. The user picks an
 * option and a quantity, then orders and pays. initView reads the extras and the token and wires
 * the stepper and the pay button. initData builds the adapter that both of these read. Pay posts
 * an order and, on code 200, offers two pay methods for the returned order id. The first routes
 * pay parameters to "/main/pay". The second runs the Alipay PayTask off the main thread and posts
 * its result to mHandler, which opens PaySuccessActivity on success.
 */
package com.aldenia.welfare.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.aldenia.welfare.adapter.EntertainmentDetailAdapter;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.EntertainmentDetailBean;
import com.aldenia.welfare.bean.EntertainmentOrderBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntertainmentDetailActivity extends BaseActivity {
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.step_count)
    MySnappingStepper stepCount;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.toPay)
    Button toPay;
    @BindView(R.id.tv_max)
    TextView tvMax;
    /**
     * Access token from shared preferences. It is an empty string when none is stored, and the pay
     * button treats that as logged out. It is also sent as the AccessToken header on every
     * request.
     */
    private String sp;
    private String name;
    /**
     * JSON array of EntertainmentDetailBean from the "json" extra, parsed once in initData.
     */
    private String json;
    /**
     * Quantity ordered. It starts at 1, follows the stepper, is held at or below max, and is sent
     * as purchase_count.
     */
    private int count = 1;
    private EntertainmentDetailAdapter entertainmentDetailAdapter;
    /**
     * Unit price string from the adapter, re-read on each stepper change and multiplied by count
     * for the total.
     */
    private String money;
    private EntertainmentOrderBean orderBean;
    private int order_id;
    /**
     * Message codes read by mHandler; in this class only SDK_PAY_FLAG is posted, from the payment
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Pay-method dialog, kept in a field so the pay callbacks can dismiss it after the user has
     * chosen.
     */
    private SelectDialog dialog;
    /**
     * Static handle to the most recently created instance, overwritten in each onCreate.
     */
    public static Activity instance;
    /**
     * Purchase limit from the adapter, refreshed whenever the stepper changes.
     */
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Pans the window instead of resizing it, so the focused account field stays visible above
        // the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_entertainment_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        json = intent.getStringExtra("json");
        setColor(this, getResources().getColor(R.color.orange));
        // Drops any stored count so none remains from an earlier visit until the stepper writes a
        // new one.
        SharedPreferencesUtils.remove(this, "count_entertainment");
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText(name)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // Recomputes the total on every stepper change and caps the quantity at the adapter's max.
        // For money "12.50", value 3 and max 2: the total first shows ￥37.50 and "3" is stored.
        // Because 3 > 2, a toast appears, the stepper is set to 2, count becomes 2, the total
        // shows ￥25.00 and "2" is stored.
        stepCount.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                count = value;
                money = entertainmentDetailAdapter.getTotalMoney();
                max = entertainmentDetailAdapter.getmax();
                // Locale.US symbols keep a period as the decimal separator on any device locale.
                // Double.parseDouble throws if money is null or not numeric.
                totalPrice.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(money) * count));
                SharedPreferencesUtils.setParam(EntertainmentDetailActivity.this, "count_entertainment", String.valueOf(count));
                if (value > max) {
                    ToastUtil.show(EntertainmentDetailActivity.this, "已达购买上限", 1000);
                    stepCount.setValue(max);
                    count = max;
                    totalPrice.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(money) * max));
                    SharedPreferencesUtils.setParam(EntertainmentDetailActivity.this, "count_entertainment", String.valueOf(max));
                }
            }

        });
        // The checks run in order. With no token, the user is sent to the login route and this
        // screen closes. With an empty account field, a toast asks for an account. Only when both
        // are present is the order created.
        toPay.setOnClickListener(view -> {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                if (etNumber.getText().toString().equals("")) {
                    ToastUtil.show(this, "请先添加账号", 1000);
                } else {
                    createOrder();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Gson gson = new Gson();
        // Gson needs the TypeToken to produce a List of beans rather than untyped maps.
        List<EntertainmentDetailBean> dataBeans = gson.fromJson(json, new TypeToken<List<EntertainmentDetailBean>>() {
        }.getType());
        entertainmentDetailAdapter = new EntertainmentDetailAdapter(this, dataBeans, totalPrice,tvMax,stepCount);
        recycler.addItemDecoration(new SpacesItemDecoration(0));
        recycler.setAdapter(entertainmentDetailAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

        // The first price shown comes from the first bean, so the list must hold at least one
        // item. The string is rounded to two places and then parsed again. For example, saleprice
        // "9.9" becomes "9.90" and then ￥9.90 at count 1.
        String price = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(dataBeans.get(0).getSaleprice()));
        totalPrice.setText("￥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(price) * count));
        // A tap records the selected row in the adapter, and notifyDataSetChanged redraws every
        // row so only the new selection is highlighted.
        entertainmentDetailAdapter.setOnItemClickListener((view, position) -> {
            entertainmentDetailAdapter.setThisPosition(position);
            entertainmentDetailAdapter.notifyDataSetChanged();
        });


    }

    private void createOrder() {
        // The proid comes from the adapter's current selection. The request body is a JSON object
        // such as {"proid":"p1","purchase_count":2,"recharge_account":"abc"}; HashMap does not fix
        // key order.
        String proid = entertainmentDetailAdapter.getProid();
        Map<String, Object> map = new HashMap<>();
        map.put("proid", proid);
        map.put("purchase_count", count);
        map.put("recharge_account", etNumber.getText().toString());
        Gson gson = new Gson();
        String toJson = gson.toJson(map);
        OkGo.<String>post("https://api.mall.example/wenYuRecharge/createLPKOrder").headers("AccessToken", sp).headers("platform", "android").headers("version", Constant.Version_Name).upJson(toJson).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.print("成功==" + response);

                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // Both "code" and "massage" must be present. A missing key throws
                    // JSONException, which is caught and printed, so the user sees no message.
                    int code = jsonObject.getInt("code");
                    String massage = jsonObject.getString("massage");
                    // Only code 200 yields an order. Its id is stored and the pay-method dialog
                    // opens. Any other code shows the server's message.
                    if (code == 200) {
                        Gson gson = new Gson();
                        orderBean = gson.fromJson(body, new TypeToken<EntertainmentOrderBean>() {
                        }.getType());
                        order_id = orderBean.getData().getId();
                        dialogPay(order_id);
                    } else {
                        Toast.makeText(EntertainmentDetailActivity.this, massage, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // context comes from BaseActivity and is cast to Activity. The dialog is stored before the
        // finishing check, so the pay callbacks can dismiss it.
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        // Avoids showing a window for an activity that is already closing.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private void dialogPay(int orderId) {
        List<String> names = new ArrayList<String>();
        names.add("微信支付");
        names.add("支付宝支付");
        SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow the order of names: 0 is the first entry and fetches pay_type
                // "1"; 1 is the second and fetches pay_type "0".
                switch (position) {
                    case 0:
                        getWX(orderId);
                        break;
                    case 1:
                        getAliPay(orderId);
                        break;
                    default:
                        break;
                }
            }

        };
        showDialog(listener, names);
    }

    private void getWX(int orderId) {
        // Requests pay parameters for the order with pay_type "1". The order_type constant marks
        // this as an entertainment order.
        OkGo.<String>get("https://api.mall.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", orderId)
                .params("order_type", Constant.Order_Type_Entertainment)
                .params("pay_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        PayBean payBean = gson.fromJson(response.body(), new TypeToken<PayBean>() {
                        }.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (payBean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(EntertainmentDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Hands the server's appid, partnerid, prepayid, noncestr and sign to the
                        // "/main/pay" route, together with a fixed package value and pay_type "1".
                        ARouter.getInstance().build("/main/pay")
                                .withString("appId", payBean.getData().getAppid())
                                .withString("partnerId", payBean.getData().getPartnerid())
                                .withString("prepayId", payBean.getData().getPrepayid())
                                .withString("packageValue", "Sign=WXPay")
                                .withString("nonceStr", payBean.getData().getNoncestr())
                                .withString("timeStamp", String.valueOf(genTimeStamp()))
                                .withString("sign", payBean.getData().getSign())
                                .withString("pay_type", "1")
                                .navigation();
                        dialog.dismiss();
                    }
                });
    }

    private void getAliPay(int orderId) {
        // Same endpoint and headers as getWX but with pay_type "0". Here the response data is a
        // single string passed directly to payV2.
        OkGo.<String>get("https://api.mall.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", orderId)
                .params("order_type", Constant.Order_Type_Entertainment)
                .params("pay_type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);

                        Gson gson = new Gson();
                        AliPayBean data = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {
                        }.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (data.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(EntertainmentDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // payV2 blocks until the payment finishes, so it runs on a new thread. Its
                        // result map is posted to mHandler so it can be handled on the main
                        // thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> result = alipay.payV2(data.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                            dialog.dismiss();
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                });
    }

    /**
     * A Handler built with no Looper argument attaches to the looper of the creating thread. This
     * field is initialized while the activity is constructed, on the main thread, so handleMessage
     * can update the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a successful payment opens PaySuccessActivity and closes this
                        // screen. Any other status leaves the user here with a failure toast.
                        startActivity(new Intent(EntertainmentDetailActivity.this, PaySuccessActivity.class));
                        finish();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Reads an authorization result map. Both outcomes show the authCode in the toast.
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

    private long genTimeStamp() {
        // Converts milliseconds to whole seconds by integer division, for example 1234567890123 ms
        // gives 1234567890.
        return System.currentTimeMillis() / 1000;
    }
}
