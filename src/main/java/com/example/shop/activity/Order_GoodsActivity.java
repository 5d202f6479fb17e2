/*
 * Runs a checkout screen for one shop item. ARouter injection fills the item fields from the
 * Intent, initView shows the item and its price × count total, and initData starts requests for
 * the addresses, the point balance and the coupon count. The text of totalPrice serves as the
 * running total: a picked coupon (onActivityResult) and the points discount
 * (checkPointExchangeScale) each rewrite it, and it is parsed back into a number. Paying posts
 * createOrder, and the returned order id goes to getWX, which fetches payment data for the method
 * chosen in the checkboxes. WeChat data is routed to /main/pay, while Alipay runs PayTask on a
 * worker thread and mHandler receives the outcome.
 */
package com.example.shop.activity;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.shop.R2;
import com.example.shop.bean.AddressBean;
import com.aldenia.home.bean.AllDiscountBean;
import com.aldenia.welfare.bean.IntegralBean;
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
import com.aldenia.common.utils.WeiboDialogUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.DiscountBean;
import com.aldenia.welfare.bean.OrderBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Order_GoodsActivity extends BaseActivity {

    @BindView(R2.id.imgAddress)
    ImageView imgAddress;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.userName)
    TextView userName;
    @BindView(R2.id.tvPhone)
    TextView tvPhone;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.tv_1)
    TextView tv1;
    @BindView(R2.id.tv_Number)
    TextView tvNumber;
    @BindView(R2.id.goods_picture)
    ImageView goodsPicture;
    @BindView(R2.id.goods_name)
    TextView goodsName;
    @BindView(R2.id.goods_specs)
    TextView goodsSpecs;
    @BindView(R2.id.goods_price)
    TextView goodsPrice;
    @BindView(R2.id.totalPrice)
    TextView totalPrice;
    @BindView(R2.id.checkbox_weChat)
    CheckBox checkboxWeChat;
    @BindView(R2.id.checkbox_aliPay)
    CheckBox checkboxAliPay;
    @BindView(R2.id.checkbox_integral)
    CheckBox checkboxIntegral;
    @BindView(R2.id.toPay)
    Button toPay;
    @BindView(2131427543)
    ImageView ivLeftIcon;
    @BindView(2131427545)
    ImageView ivRightIco;
    @BindView(2131427560)
    LinearLayout llName;
    @BindView(2131427563)
    LinearLayout llTitleBar;
    @BindView(2131427651)
    RelativeLayout rlTitleBar;
    @BindView(2131427780)
    TextView tvTitleMiddle;
    @BindView(2131427781)
    TextView tvTitleRight;
    @BindView(2131427787)
    LinearLayout userAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the item fields are already set when base-class
        // setup runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // The static field keeps a reference to the newest instance, even after finish, until
        // another instance replaces it.
        instance = this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_goods;
    }

    /**
     * Set to 0 when the address list comes back empty and to 1 otherwise. It starts at 0, so
     * paying is refused until getAddress has answered with at least one address.
     */
    private int flag;
    @Autowired
    public String img;
    @Autowired
    public String goodsname;
    @Autowired
    public String goodsprice;

    public static Activity instance = null;

    @Autowired
    public String mall_item_tag;
    @Autowired
    public int mall_item_id;
    @Autowired
    public int purchase_count;
    /**
     * Coupon amount as a string from the coupon screen; it stays null until a coupon is picked,
     * and the total formulas then count it as 0.
     */
    private String money;
    private PayBean payBean;
    /**
     * "1" means WeChat and "0" means Alipay. Clicking a checkbox sets it, and getWX reads it both
     * when sending the request and when parsing the answer.
     */
    private String pay_type = "1";
    /**
     * Point balance from getIntegral. It stays 0.0 until that request answers, and also when its
     * JSON cannot be read.
     */
    private double integral;
    /**
     * Points needed per unit of money, parsed from the configuration answer.
     */
    private double pointExchangeScale;

    private List<AllDiscountBean.DataBean> dataBeans;
    private double rawDiscount;// 可抵扣的金额 原始值
    private double realIntegral;// 实际使用的积分
    // 可抵扣的金额 等于 用户积分 / 兑换比例 保留两位小数
    private double discountAmount;// 可抵扣的金额 计算值
    /**
     * Null until a coupon is picked, and sent unchanged to createOrder.
     */
    private String coupon_ids;
    private String accessToken;
    private String data;
    private AliPayBean aliPayBean;
    private OrderBean orderBean;
    Handler handler = new Handler();
    Runnable runnable;
    /**
     * Id of the order created by createOrder, passed on to getWX.
     */
    private int order_id;

    /**
     * Loading dialog opened once an order is created; getWX closes it on success and on error.
     */
    private Dialog mWeiboDialog;

    @Override
    protected void initView() {
        // The token saved under "token", or an empty string when none is stored; every request
        // sends it as the AccessToken header.
        accessToken = String.valueOf(SharedPreferencesUtils.getParam(
                this, "token", ""));
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this)
                .setLeftIco(R.mipmap.back)
                .setTitleText("订单支付")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        checkboxIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking only starts the scale request, and the total changes when its answer
                // arrives. Unticking rebuilds the total instead of adding the discount back. For
                // example, price 12.50 × 2 with a coupon of "5" shows 20.00.
                if (isChecked) {
                    // The scale's answer takes the points off and sets them as points_used.
                    checkPointExchangeScale();
                } else {
                    // Rebuilds the total from price × count, less a picked coupon's money.
                    totalPrice.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(goodsprice) * purchase_count - (money == null ? 0 : Double.parseDouble(money))));
                    // 将积分 置为0
                    realIntegral = 0;
                }
            }
        });

        goodsName.setText(goodsname);
        //规格
        goodsSpecs.setText(this.mall_item_tag);
        // Shows the price string exactly as received, for example ￥12.5x2.
        goodsPrice.setText("￥" + goodsprice + "x" + purchase_count);
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // The starting total has no coupon or points taken off. A goodsprice that does not parse
        // as a double throws here, and a missing one throws NullPointerException.
        totalPrice.setText(decimalFormat.format(Double.parseDouble(goodsprice) * purchase_count));
        // The same default icon is shown while the picture loads and when loading fails.
        Glide.with(this)
                .load(this.img)
                .centerCrop()
                .placeholder(R.mipmap.icon_defult)
                .error(R.mipmap.icon_defult)
                .into(goodsPicture);
    }

    /**
     * Fetches the user's addresses, fills the address row and sets flag, which decides both where
     * the address row leads and whether paying is allowed.
     */
    private void getAddress() {
        OkGo.<String>get("https://api.shop.example/shippingAddress/getAddressesByUser")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<AddressBean>() {
                        }.getType();
                        AddressBean addressBean = gson.fromJson(response.body(), type);
                        List<AddressBean.DataBean> addressBeans;
                        addressBeans = addressBean.getData();

                        // With no address, the name row is hidden and the prompt text takes the
                        // place of an address.
                        if (addressBeans.size() == 0) {
                            flag = 0;
                            llName.setVisibility(View.GONE);
                            tvAddress.setText("请先添加收获地址");
                        } else {
                            flag = 1;
                            llName.setVisibility(View.VISIBLE);

                            // 优先显示默认地址，没有则显示第一个
                            for (int i = 0; i < addressBeans.size(); i++) {
                                // Each entry that is not the default writes item 0 into the views
                                // again, and a default entry is written and ends the loop. The
                                // first default entry therefore wins, or item 0 if none is
                                // default. For example, with is_default flags [0, 0, 1], item 2
                                // ends up shown.
                                if (addressBeans.get(i).getIs_default() == 1) {
                                    tvAddress.setText(addressBeans.get(i).getProvince() + addressBeans.get(i).getCity()
                                            + addressBeans.get(i).getArea() + addressBeans.get(i).getAddress());
                                    userName.setText(addressBeans.get(i).getConsignee_name());
                                    tvPhone.setText(addressBeans.get(i).getPhone_number());
                                    break;
                                } else {
                                    tvAddress.setText(addressBeans.get(0).getProvince() + addressBeans.get(0).getCity()
                                            + addressBeans.get(0).getArea() + addressBeans.get(0).getAddress());
                                    userName.setText(addressBeans.get(0).getConsignee_name());
                                    tvPhone.setText(addressBeans.get(0).getPhone_number());
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Stores the point balance in integral. On a JSON error only a stack trace is printed, and the
     * earlier value stays.
     */
    private void getIntegral() {
        OkGo.<String>get("https://api.shop.example/points/getPoints")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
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

    private void getUserCoupon() {
        // Uses order_type 5, the same value getWX sends for this kind of order.
        OkGo.<String>get("https://api.shop.example/coupon/getCouponByUserIdAndOrderType")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
                .params("order_type", "5")//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<DiscountBean>() {
                        }.getType();
                        DiscountBean discountBean = gson.fromJson(response.body(), type);
                        int coupSize = discountBean.getData().size();
                        // Only the count is shown here; the coupon itself is chosen in
                        // Discount_demo3Activity under request code 1.
                        tvNumber.setText(coupSize + "张可用");

                    }
                });
    }

    /**
     * Fetches the points-to-money scale and takes the points discount off the total on screen. For
     * example, with 1000 points and scale "100", 10.00 comes off "25.00", which shows 15.0. With
     * 3000 points, 30 would exceed 25, so "0.01" is shown and 2499 points are used.
     */
    private void checkPointExchangeScale() {
        // 获取配置项 积分的兑换比例
        OkGo.<String>get("https://api.shop.example/sys/checkPointExchangeScale")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Unticked again before the scale came: nothing is taken off.
                        if (!checkboxIntegral.isChecked()) {
                            return;
                        }
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<IntegralBean>() {
                        }.getType();
                        IntegralBean integralBean = gson.fromJson(response.body(), type);
                        data = integralBean.getData();
                        // The whole balance counts as used unless the total would go below zero,
                        // in which case the branch below caps it.
                        realIntegral = integral;

                        // 转为double
                        pointExchangeScale = Double.parseDouble(data);
                        // 计算可抵扣的金额=用户积分/兑换比例
                        rawDiscount = integral / pointExchangeScale;
                        // 保留两位小数
                        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                        // DecimalFormat rounds half-even here. The "#.00" pattern drops a leading
                        // zero, so 0.5 becomes ".50", which parseDouble still reads as 0.5.
                        String rawRdiscountString = decimalFormat.format(rawDiscount);
                        // If this answer comes before getIntegral's, integral is still 0, so
                        // nothing comes off.
                        discountAmount = Double.parseDouble(rawRdiscountString);

                        // 订单总价减去抵扣金额后若是负数，说明可以全额抵扣，此时改为0.01
                        // 这里 获取到订单总价
                        double rawTotalMoney = Double.parseDouble(totalPrice.getText().toString());
                        // With points worth 10.00 off a total of 25.00, this gives 15.0.
                        double calculatedRawTotalMoney = rawTotalMoney - discountAmount;
                        // 保留两位小数后的订单总价
                        double finalOrderTotalMonery =
                                Double.parseDouble(decimalFormat.format(calculatedRawTotalMoney));
                        // 判断能否全额抵扣
                        if (finalOrderTotalMonery < 0){
                            // A discount larger than the total still leaves 0.01 to pay, and only
                            // the points worth the total less 0.01 are used.
                            totalPrice.setText("0.01");
                            // Math.round returns a whole number of points. For example, with total
                            // 25.00 and scale 100, this gives (24.99 × 100) = 2499.
                            realIntegral = Math.round((rawTotalMoney - 0.01) * pointExchangeScale);
                        }else {
                            // 直接显示计算结果
                            totalPrice.setText(finalOrderTotalMonery + "");
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The three requests run independently, and their answers can arrive in any order.
        getAddress();
        getIntegral();
        getUserCoupon();
    }

    /**
     * Builds the order from what the address views show at the moment of paying, together with the
     * chosen coupon and points, then posts it as JSON.
     */
    private void createOrder() {
        // realIntegral is a double, so Gson writes points_used as, for example, 1000.0 rather than
        // 1000.
        Map<String, Object> map = new HashMap<>();
        // 用户收货地址
        map.put("consignee_address", tvAddress.getText().toString());
        // 收货人姓名
        map.put("consignee_name", userName.getText().toString());
        // 收货人电话
        map.put("consignee_phone", tvPhone.getText().toString());
        // 优惠券id
        map.put("coupon_ids", coupon_ids);
        // 商品id
        map.put("mall_item_id", mall_item_id);
        // 商品类型标签
        map.put("mall_item_tag", mall_item_tag);
        // 使用的积分数
        map.put("points_used", realIntegral);

        // 购买数量
        map.put("purchase_count", purchase_count);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);

        OkGo.<String>post("https://api.shop.example/order/createOrderMallPurchase")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
                .upJson(jsonStr)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both "code" and "massage" must be present. A missing key throws
                            // JSONException, which is only printed, so neither the payment step
                            // nor a toast follows.
                            int code = jsonObject.getInt("code");
                            String errMsg = jsonObject.getString("massage");
                            if (code == 200){
                                Gson gson = new Gson();
                                java.lang.reflect.Type type = new TypeToken<OrderBean>() {
                                }.getType();
                                orderBean = gson.fromJson(response.body(), type);
                                order_id = orderBean.getData().getId();
                                // 获取支付信息
                                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(Order_GoodsActivity.this, "");
                                getWX(order_id);
                            } else {
                                Toast.makeText(Order_GoodsActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });




    }

    /**
     * The parameter hides the order_id field of the same name; the value sent is the one passed
     * in.
     */
    private void getWX(int order_id) {
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")//
                .headers("AccessToken", accessToken)//
                .headers("platform", "android")//
                .headers("version", Constant.Version_Name)//
                .params("order_id", order_id)//订单id
                .params("order_type", "5")//
                .params("pay_type", pay_type)//1微信支付  0支付宝支付
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Gson gson = new Gson();
                        // Two separate checks: only "1" and "0" lead anywhere, and for any other
                        // value the answer is dropped after the dialog closes.
                        if (pay_type.equals("1")) {
                            java.lang.reflect.Type type = new TypeToken<PayBean>() {
                            }.getType();
                            payBean = gson.fromJson(response.body(), type);
                            if (payBean == null) {
                                return;
                            }
                            // The WeChat fields come straight from the server's answer.
                            // packageValue is a fixed string, and the timestamp is made on the
                            // device.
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

                        if (pay_type.equals("0")) {
                            // 支付宝支付
                            java.lang.reflect.Type type = new TypeToken<AliPayBean>() {
                            }.getType();
                            aliPayBean = gson.fromJson(response.body(), type);
                            // payV2 is called with the order string from the answer and blocks
                            // until payment ends. It therefore runs on its own thread and posts
                            // the result map to mHandler.
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(Order_GoodsActivity.this);
                                    Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 异步调用

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Closing the dialog here as well keeps it from staying open when the
                        // request fails.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }
                });
    }

    /**
     * Whole seconds since the epoch; integer division truncates, so 12999 ms gives 12.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }


    @OnClick({R2.id.ll_address, R2.id.checkbox_weChat, R2.id.checkbox_aliPay, R2.id.tv_Number, R2.id.toPay})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Request code 2 is used for both screens: AddAddressActivity when no address exists, and
        // AddressActivity to pick one.
        if (id == R.id.ll_address) {
            if (flag == 0) {
                startActivityForResult(new Intent(this, AddAddressActivity.class), 2);
            } else {
                startActivityForResult(new Intent(this, AddressActivity.class), 2);
            }
        } else if (id == R.id.checkbox_weChat) {
            // Clicking one box clears the other. pay_type follows the last box clicked, even if
            // that click unticked it.
            checkboxAliPay.setChecked(false);
            pay_type = "1";
        } else if (id == R.id.checkbox_aliPay) {
            checkboxWeChat.setChecked(false);
            pay_type = "0";
        } else if (id == R.id.tv_Number) {
            startActivityForResult(new Intent(this, Discount_demo3Activity.class), 1);
        } else if (id == R.id.toPay) {
            // flag is 0 both before getAddress answers and when the list is empty, so the order is
            // only posted once an address is shown.
            if (flag == 0) {
                ToastUtil.show(this, "请先添加收获地址", 1000);
            } else {
                createOrder();
            }
        }
    }

    /**
     * A null data intent is ignored. Request 1 applies a coupon; an address picked in
     * AddressActivity is shown as it came back, and any other result reloads addresses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; only requestCode and the extras decide which branch runs.
        if (data != null) {
            if (requestCode == 1) {
                // requireNonNull throws NullPointerException when the intent has no extras. A
                // missing "money" makes the parseDouble below throw.
                money = Objects.requireNonNull(data.getExtras()).getString("money");
                coupon_ids = data.getExtras().getString("coupon_ids");
                // Shows the saving as returned, for example 省5元.
                tvNumber.setText("省" + money + "元");
                DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                // The coupon comes off price × count (less the points while they are ticked), so a
                // new coupon replaces the one picked before. For example, 25.00 minus "5" gives "20.00".
                totalPrice.setText(decimalFormat.format(Double.parseDouble(goodsprice) * purchase_count - (checkboxIntegral.isChecked() ? discountAmount : 0) - Double.parseDouble(money)));
            } else if (data.hasExtra("consignee_name")) {
                // Shows the picked address as its three extras, without asking the server again.
                tvAddress.setText(data.getStringExtra("address"));
                userName.setText(data.getStringExtra("consignee_name"));
                tvPhone.setText(data.getStringExtra("phone_number"));
            } else {
                // Covers results without consignee_name, such as a return from AddAddressActivity,
                // by reloading the list from the server.
                getAddress();
            }
        }
    }

    // 以下是使用 支付宝 需要用到的代码
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    // 支付宝支付结果处理
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(Order_GoodsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(Order_GoodsActivity.this, PaySuccessActivity.class));
                        // Finishing removes this checkout from the back stack once the success
                        // screen starts.
                        finish();
                    } else {
                        Toast.makeText(Order_GoodsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
                        Toast.makeText(Order_GoodsActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(Order_GoodsActivity.this,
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
