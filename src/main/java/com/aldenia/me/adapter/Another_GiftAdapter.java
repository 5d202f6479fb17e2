/*
 * Lists gift orders in a RecyclerView and handles the action each order's status allows:
 * cancelling or paying an unpaid order, or opening the card-code screen for a finished one.
 * Binding reads the order status to choose the row's label and buttons. Those buttons open a
 * confirm dialog or a payment chooser, which call the shop's HTTP endpoints with the access token
 * read when the adapter is built. Results go back through Handlers: a successful cancel request
 * sends REFRESH_CANCEL and a successful Alipay result sends REFRESH to the caller's handler, while
 * WeChat payment is handed to the "/main/pay" route.
 */
package com.aldenia.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.utils.DateUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.me.R;
import com.aldenia.me.activity.CdkActivity;
import com.aldenia.me.bean.GiftOrderBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Another_GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Orders are looked up by adapter position. The adapter reads this list but never changes it.
     */
    protected List<GiftOrderBean.DataBean> dataBeans;
    /**
     * Row count, fixed at construction and kept apart from the list's size. If it is larger than
     * dataBeans, binding the extra positions throws IndexOutOfBoundsException.
     */
    private int mCount;
    /**
     * Handler owned by the caller. The adapter only sends REFRESH or REFRESH_CANCEL to it, and the
     * caller decides how to reload.
     */
    private Handler handler;
    /**
     * Access token, read once in the constructor, so every request uses the token that was stored
     * when the adapter was built.
     */
    private String sp;
    /**
     * Sent to the caller's handler after Alipay reports status "9000". REFRESH_CANCEL is sent
     * after a cancel request succeeds.
     */
    private final int REFRESH = 5;
    private final int REFRESH_CANCEL = 6;
    /**
     * Payment chooser shown by showDialog. getWX and getAliPay dismiss it, so they depend on
     * showDialog having set it first.
     */
    private SelectDialog dialog;

    public Another_GiftAdapter(Context context, int count, List<GiftOrderBean.DataBean> dataBeans, Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        mCount = count;
        // requireNonNull fails here on a null context. The stored value is String.valueOf of
        // whatever getParam returns, with "" as the default when no token is saved.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches rows itself, while the parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.layout_gift, parent, false);
        return new AnotherHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns an AnotherHolder for every viewType.
        AnotherHolder anotherHolder = (AnotherHolder) holder;
        anotherHolder.name.setText(dataBeans.get(position).getProduct_name());
        DecimalFormat myformat = new DecimalFormat("0.00");//保留2位小数，不够补0
        // A pay amount of 12.5 shows as "￥12.50", and 3 shows as "￥3.00".
        anotherHolder.price.setText("￥" + myformat.format(dataBeans.get(position).getPay_amount()));
        anotherHolder.number.setText("订单编号:" + dataBeans.get(position).getOrder_number());
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getCreate_date()));
        anotherHolder.date.setText("订单日期:" + strTime);
        anotherHolder.account.setText("购买数量:" + dataBeans.get(position).getPurchase_count());
        // Only statuses 0 to 4 are handled. Any other value sets no status text on the row. A
        // reused row may still show another order's buttons: only statuses 0 and 2 show them.
        anotherHolder.rl.setVisibility(View.GONE);
        if (dataBeans.get(position).getOrder_status() == 0) {
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.cancel.setVisibility(View.VISIBLE);
            anotherHolder.toPay.setText("去支付");
            anotherHolder.type.setText("待支付");
            // The click handlers capture the position at bind time and look the order up again in
            // dataBeans when tapped.
            anotherHolder.cancel.setOnClickListener(view -> {
                dialog(dataBeans.get(position).getId());
            });
            anotherHolder.toPay.setOnClickListener(view -> {
                // Opens the WeChat/Alipay chooser for this order id.
                dialogPay(dataBeans.get(position).getId());
            });
        } else if (dataBeans.get(position).getOrder_status() == 1) {
            anotherHolder.type.setText("系统处理中");
        } else if (dataBeans.get(position).getOrder_status() == 2) {
            anotherHolder.type.setText("订单完成");
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.cancel.setVisibility(View.GONE);
            anotherHolder.toPay.setVisibility(View.VISIBLE);
            anotherHolder.toPay.setText("查看卡密");
            anotherHolder.toPay.setOnClickListener(view -> {
                // A finished order opens CdkActivity and passes the order id as the "order_id"
                // extra.
                Intent intent = new Intent(context, CdkActivity.class);
                intent.putExtra("order_id", dataBeans.get(position).getId());
                context.startActivity(intent);
            });
        } else if (dataBeans.get(position).getOrder_status() == 3) {
            anotherHolder.type.setText("已关闭");
        } else if (dataBeans.get(position).getOrder_status() == 4) {
            anotherHolder.type.setText("已取消");
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from mCount, not from dataBeans.size().
        return mCount;
    }

    /**
     * Caches the row's views once per inflated row, so binding avoids repeated findViewById calls.
     * cancel and toPay are TextViews that act as buttons.
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView name;
        TextView number;
        TextView account;
        TextView date;
        TextView type;
        TextView cancel;
        TextView toPay;
        RelativeLayout rl;

        @SuppressLint("WrongViewCast")
        private AnotherHolder(View view) {
            super(view);
            price = view.findViewById(R.id.price);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
            account = view.findViewById(R.id.account);
            date = view.findViewById(R.id.date);
            type = view.findViewById(R.id.type);
            cancel = view.findViewById(R.id.cancel);
            toPay = view.findViewById(R.id.toPay);
            rl = view.findViewById(R.id.rl);

        }

    }

    /**
     * Asks the user to confirm the cancel. Only the positive button sends a request; the negative
     * button and a back-press just close the dialog.
     */
    private void dialog(int order_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置对话框标题
        builder.setTitle("");
        //设置对话框内容
        builder.setMessage("您确定要取消此订单吗?");
        //设置对话框是可取消的
        builder.setCancelable(true);
        //设置确定按钮
        builder.setPositiveButton("确定", (dialog, which) -> {
            // GET request that cancels order_id, with the token, platform and app version sent as
            // headers. Only onSuccess is handled here.
            OkGo.<String>get("https://api.giftshop.example/lpkPurchase/cancelLPKOrder")
                    .headers("AccessToken", sp)
                    .headers("platform", "android")
                    .headers("version", Constant.Version_Name)
                    .params("order_id", order_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            System.out.print("成功==" + response);
                            // Signals the caller through MyThread, which sends REFRESH_CANCEL so
                            // the list can reload with the new status.
                            new Thread(new MyThread()).start();
                        }

                    });
            // The dialog closes right after the request is queued and does not wait for the
            // response.
            dialog.dismiss();
        });
        //设置取消按钮
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        //使用builder创建出对话框对象
        AlertDialog dialog = builder.create();
        //显示对话框
        dialog.show();

    }

    /**
     * Builds the chooser and keeps it in the dialog field for the payment callbacks. The context
     * has to be an Activity or this cast throws.
     */
    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> data) {
        dialog = new SelectDialog(((Activity) context), R.style.transparentFrameWindowStyle,
                listener, data);
        // Showing a dialog on a finishing Activity can fail, so in that case the dialog is built
        // but not shown.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Sends REFRESH_CANCEL from a new thread. Handler delivers the message on its own looper, so
     * the caller handles it on that thread.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(REFRESH_CANCEL);

        }

    }

    /**
     * The list order sets the position mapping. Tapping the second entry, "支付宝支付", gives position
     * 1, which calls getAliPay. Any other position does nothing.
     */
    private void dialogPay(int itemId) {
        {
            List<String> list = new ArrayList<>();
            list.add("微信支付");
            list.add("支付宝支付");

            showDialog((parent, view, position, id) -> {
                switch (position) {
                    case 0:
                        getWX(itemId);
                        break;
                    case 1:
                        getAliPay(itemId);
                        break;
                    default:
                        break;
                }
            }, list);

        }
    }

    /**
     * Asks the server for WeChat pay parameters (pay_type "1") and passes them to the "/main/pay"
     * route.
     */
    private void getWX(int itemId) {
        OkGo.<String>get("https://api.giftshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", itemId)
                .params("order_type", Constant.Order_Type_Gift)
                .params("pay_type", "1")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // A body that does not parse makes Gson throw, and an empty body yields
                        // null, so payBean.getData() would fail.
                        PayBean payBean = gson.fromJson(response.body(),  new TypeToken<PayBean>() {}.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (payBean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // packageValue is the fixed "Sign=WXPay" and timeStamp is made on the
                        // device, while the other fields come from the server response.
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
     * Asks the server for an Alipay order string (pay_type "0") and runs the payment through the
     * Alipay SDK.
     */
    private void getAliPay(int itemId) {
        OkGo.<String>get("https://api.giftshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", itemId)
                .params("order_type", Constant.Order_Type_Gift)
                .params("pay_type", "0")

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        AliPayBean aliPayBean = gson.fromJson(response.body(), new TypeToken<AliPayBean>() {}.getType());
                        // payV2 blocks until the user finishes or leaves the payment, so it runs
                        // on a worker thread. The true flag lets the SDK show its loading UI.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);

                            // The SDK's result map is passed on as SDK_PAY_FLAG to mHandler, which
                            // reads it on mHandler's thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);

                            dialog.dismiss();
                        };

                        // 支付调用放在子线程中执行
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                });
    }
    /**
     * Unix time in whole seconds. Integer division drops the remainder, so 12,345 ms gives 12.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
    /**
     * Message codes for mHandler only. They are separate from REFRESH and REFRESH_CANCEL, which go
     * to the caller's handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the adapter. Toasts shown here run on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a "9000" status tells the caller to refresh. Every other status,
                        // including a cancelled payment, just shows a failure toast.
                        handler.sendEmptyMessage(REFRESH);


                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization counts as successful only when resultStatus is "9000" and the
                    // result code is "200". In both cases the auth code is shown.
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
}
