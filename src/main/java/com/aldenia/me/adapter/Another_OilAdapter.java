/*
 * Lists oil-card recharge orders. Each row shows the amounts, card, holder and a status label, and
 * unpaid orders (status 0) also get cancel and pay buttons. Cancelling asks for confirmation and
 * sends a cancel request; once that succeeds, a new thread posts REFRESH_CANCEL to the caller's
 * handler. Paying offers WeChat or Alipay in a SelectDialog. WeChat fetches pay parameters and
 * routes them to "/main/pay". Alipay fetches an order string and runs PayTask on a background
 * thread; its result returns through mHandler, which posts REFRESH to the caller's handler on
 * success. Every request sends the token read once in the constructor.
 */
package com.aldenia.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.LoadMoreWrapper.LoadMoreWrapper;
import com.aldenia.common.api.Constant;
import com.aldenia.common.utils.DateUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.me.R;
import com.aldenia.me.bean.OilBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Another_OilAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Message code the Alipay pay thread sets on its result, so mHandler knows to read it as a pay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code for mHandler's authorization branch; the shown code only reads it in
     * handleMessage.
     */
    private static final int SDK_AUTH_FLAG = 2;
    protected List<OilBean.DataBean> dataBeans;
    /**
     * Row count reported to the RecyclerView, kept apart from dataBeans.size(). Because
     * onBindViewHolder indexes dataBeans by position, the caller must keep it no larger than the
     * list.
     */
    private int mCount;
    private Context context;
    /**
     * Caller's handler; it receives REFRESH after an Alipay success and REFRESH_CANCEL after a
     * successful cancel request.
     */
    private Handler handler;
    /**
     * Used both as the message code sent to the caller and as the number of rows addItem adds.
     */
    private final int REFRESH = 5;
    private final int REFRESH_CANCEL = 6;
    private LoadMoreWrapper mWrapper;
    /**
     * Token read once, so a token saved later is not sent until a new adapter is built.
     */
    private String sp;
    /**
     * Holds the last pay-method dialog so the pay callbacks can dismiss it after their requests
     * return.
     */
    private SelectDialog dialog;

    public Another_OilAdapter(Context context, int count, List<OilBean.DataBean> dataBeans, Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        this.mCount = count;
        // requireNonNull makes a null context fail here, at construction, rather than at the first
        // request.
        this.sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil, parent, false);
        return new AnotherHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnotherHolder anotherHolder = (AnotherHolder) holder;
        anotherHolder.name.setText("油卡直充");
        // "0.00" always prints two decimals, e.g. 50 becomes "50.00" and 0.5 becomes "0.50".
        anotherHolder.price.setText("￥"+new DecimalFormat("0.00").format(dataBeans.get(position).getPay_amount()));
        anotherHolder.number.setText("充值油卡号:"+dataBeans.get(position).getOilcard_number());
        anotherHolder.tv_price.setText("充值金额:"+new DecimalFormat("0.00").format(dataBeans.get(position).getRecharge_amount())+"元");
        anotherHolder.order_number.setText("订单单号:"+dataBeans.get(position).getOrder_number());
        String date = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getOrder_date()));
        anotherHolder.date.setText("订单日期:"+date);
        anotherHolder.user_name.setText("持有人: " + dataBeans.get(position).getOilcard_holder_name() + "(" + dataBeans.get(position).getOilcard_phone_number() + ")");
        // Only type 0 gets the first label; any other value, including unknown ones, shows the
        // second.
        if (dataBeans.get(position).getOilcard_type() == 0) {
            anotherHolder.oil_type.setText("油卡类型:中国石化");
        } else {
            anotherHolder.oil_type.setText("油卡类型:中国石油");
        }
//       0待付款 1 处理中  2关闭  3取消 4交易完成
        // A reused row may still show another order's buttons: only status 0 shows them.
        anotherHolder.rl.setVisibility(View.GONE);
        anotherHolder.type.setVisibility(View.VISIBLE);
        // A status outside 0–4 sets no text, so the label keeps whatever a reused row held before.
        if (dataBeans.get(position).getOrder_status() == 0) {
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.type.setVisibility(View.GONE);
            // The lambdas capture the bound position and read dataBeans at click time, so the list
            // must still hold that order at that index.
            anotherHolder.cancel.setOnClickListener(view -> {
                //取消订单
                dialog(dataBeans.get(position).getId());
            });
            anotherHolder.toPay.setOnClickListener(view -> {
                //去支付
                dialogPay(dataBeans.get(position).getId());
            });
        } else if (dataBeans.get(position).getOrder_status() == 1) {
            anotherHolder.type.setText("处理中");
        } else if (dataBeans.get(position).getOrder_status() == 2) {
            anotherHolder.type.setText("订单关闭");
        } else if (dataBeans.get(position).getOrder_status() == 3) {
            anotherHolder.type.setText("订单取消");
        } else if (dataBeans.get(position).getOrder_status() == 4) {
            anotherHolder.type.setText("交易完成");
        }
    }

    /**
     * Caches the item_oil views once per row so binding does not search the layout again.
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        TextView tv_price;
        TextView name,number,price,oil_type,order_number,date,user_name,type;
        TextView cancel,toPay;
        RelativeLayout rl;

        public AnotherHolder(View v) {
            super(v);
            price=v.findViewById(R.id.price);
            name=v.findViewById(R.id.name);
            number=v.findViewById(R.id.number);
            tv_price=v.findViewById(R.id.tv_price);
            oil_type=v.findViewById(R.id.oil_type);
            order_number=v.findViewById(R.id.order_number);
            date=v.findViewById(R.id.date);
            user_name=v.findViewById(R.id.user_name);
            type=v.findViewById(R.id.type);
            cancel=v.findViewById(R.id.cancel);
            toPay=v.findViewById(R.id.toPay);
            rl=v.findViewById(R.id.rl);
        }
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    /**
     * Grows the reported count by five, e.g. with mCount at 10 it announces rows 10–14 and leaves
     * mCount at 15. dataBeans must already hold those rows before they bind.
     */
    public void addItem() {
        int itemPosition = mCount;
        mCount = mCount + REFRESH;
        notifyItemRangeInserted(itemPosition, REFRESH);
    }

    /**
     * Asks before cancelling. The confirm button sends the order id with order_type 1, and only
     * success is handled, so a failed request leaves the list unchanged.
     */
    private void dialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("您确定要取消此订单吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>get("https://api.oilcard.example/order/cancelOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version", Constant.Version_Name)
                        .params("order_id", id)
                        .params("order_type", "1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功==" + response);
                                // The thread only posts REFRESH_CANCEL; the caller's handler
                                // processes it on its own looper, where the list can be reloaded.
                                new Thread(new MyThread()).start();
                            }
                        });
                // Closes the confirmation right away, without waiting for the response.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Casts the context to Activity, so the pay flow needs an Activity context. The dialog is
     * stored and returned even when the activity is finishing and it is not shown.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The names list order must match the switch below: position 0 is the first entry and position
     * 1 the second.
     */
    private void dialogPay(int order_id) {
        List<String> names = new ArrayList<>();
        names.add("微信支付");
        names.add("支付宝支付");
        SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //微信支付
                        getWX(order_id);
                        break;
                    case 1:
                        //支付宝支付
                        getAliPay(order_id);
                        break;
                }
            }
        };
        showDialog(listener, names);
    }


    /**
     * Requests WeChat pay parameters for the order with pay_type 1. The parsed PayBean feeds the
     * "/main/pay" route, and the pay-method dialog closes only after the reply arrives.
     */
    private void getWX(int orderId) {
        OkGo.<String>get("https://api.oilcard.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", orderId)
                .params("order_type", "1")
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
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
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

    /**
     * Requests an Alipay order string with pay_type 0. PayTask.payV2 blocks until the user
     * finishes, so it runs on a new thread, and its result map travels to mHandler as a message.
     */
    private void getAliPay(int orderId) {
        OkGo.<String>get("https://api.oilcard.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", orderId)
                .params("order_type", "1")
                .params("pay_type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        AliPayBean aliPayBean = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {
                        }.getType());
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask needs an Activity, hence the cast of the stored context.
                                PayTask alipay = new PayTask((Activity) context);
                                Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Hands the result to the main-thread handler, since Toasts and
                                // the caller's refresh must not run on the pay thread.
                                mHandler.sendMessage(msg);
                                dialog.dismiss();
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult wraps the map returned by payV2; only its status string decides
                    // the outcome below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the caller's handler gets REFRESH so it can reload the order
                        // statuses.
                        handler.sendEmptyMessage(REFRESH);
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SDK_AUTH_FLAG:
                    // The authorization branch shows the auth code in both outcomes. Success needs
                    // status "9000" and result code "200" together.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authResultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Runnable used by the cancel flow; its only work is to post REFRESH_CANCEL from a background
     * thread.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            handler.sendEmptyMessage(REFRESH_CANCEL);
        }
    }


    /**
     * Whole seconds since the epoch, e.g. 1234567 ms gives 1234, since integer division drops the
     * remainder.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

}
