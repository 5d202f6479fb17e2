/*
 * Binds shop orders into RecyclerView rows and runs the actions each row offers: cancel, refund
 * request, logistics view and payment. onBindViewHolder fills the text fields and picks captions
 * and click handlers from the order status. Those handlers open a confirm or choice dialog, then
 * send a GET request carrying the stored token. A successful cancel or refund request, or an
 * Alipay result with status 9000, posts an empty message to the caller's Handler so the caller can
 * reload; the adapter itself never edits the list. Row count comes from mCount rather than the
 * list size, so the list must hold at least mCount beans.
 */
package com.aldenia.me.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.aldenia.me.activity.LogisticalActivity;
import com.aldenia.me.bean.Order_shopBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Another_ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Message codes for mHandler: SDK_PAY_FLAG marks a message whose obj is the payV2 result map,
     * and SDK_AUTH_FLAG one whose obj is an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Read by position on every bind and in every click handler. The constructor keeps the
     * caller's list reference, so beans the caller appends show up once mCount and the insert
     * notice cover them.
     */
    protected List<Order_shopBean.DataBean> dataBeans;
    private Context context;
    /**
     * The caller's Handler: it gets REFRESH (5) after a payment result of 9000, and REFRESH_CANCEL
     * (6) after a cancel or refund request succeeds.
     */
    private Handler handler;
    /**
     * The payment choice dialog last built by showDialog. The pay callbacks dismiss it, which
     * works because getWX and getAliPay are only reached from that dialog's listener, after this
     * field is set.
     */
    private SelectDialog dialog;
    /**
     * Token read once in the constructor and sent as the AccessToken header on every request, so a
     * token saved later is not seen by this adapter.
     */
    private String sp;
    /**
     * Rows reported to RecyclerView: this starts at the constructor's count and grows by five with
     * each addItem.
     */
    private int mCount;
    private final int REFRESH = 5;
    private final int REFRESH_CANCEL = 6;
    private LoadMoreWrapper mWrapper;

    /**
     * context must be non-null, since requireNonNull throws otherwise, and it must be an Activity
     * before any payment action, because showDialog and PayTask cast it. mHandler is also built
     * during construction, so the adapter must be created on a thread that has a Looper, such as
     * the main thread.
     */
    public Another_ShopAdapter(Context context, int count, List<Order_shopBean.DataBean> dataBeans, Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        this.mCount = count;
        this.sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new AnotherHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every line below reads dataBeans.get(position), so a position at or past the list size
        // throws IndexOutOfBoundsException. The price always shows two decimals: 12.5 becomes
        // ￥12.50 and 3 becomes ￥3.00.
        Glide.with(context)
                .load(dataBeans.get(position).getMall_item_image())
                .centerCrop()
                .into(((AnotherHolder) holder).goods_img);
        ((AnotherHolder) holder).name.setText(dataBeans.get(position).getMall_item_name());
        ((AnotherHolder) holder).price.setText("￥" + new DecimalFormat("0.00").format(dataBeans.get(position).getPay_amount()));
        ((AnotherHolder) holder).number.setText("x" + dataBeans.get(position).getPurchase_count());
        ((AnotherHolder) holder).guige.setText("规格:" + dataBeans.get(position).getMall_item_tag());
        ((AnotherHolder) holder).order_number.setText("订单单号:" + dataBeans.get(position).getOrder_number());
        // The order date is turned into text with String.valueOf before DateUtil.getStrTime
        // formats it.
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getOrder_date()));
        ((AnotherHolder) holder).date.setText("订单日期:" + strTime);
        ((AnotherHolder) holder).user_name.setText("收货人:" + dataBeans.get(position).getConsignee_name());
        ((AnotherHolder) holder).order_address.setText("收货地址:" + dataBeans.get(position).getConsignee_address());
        // Status codes 0 to 7. Only 0, 1 and 2 show the button row, with their own captions and
        // click handlers. Statuses 3 to 7 show the label text, and hide the row a reused view may
        // still show.
        ((AnotherHolder) holder).rl.setVisibility(View.GONE);
        ((AnotherHolder) holder).type.setVisibility(View.VISIBLE);
        // Click handlers capture the bind-time position and look the bean up again when tapped.
        // Statuses 1 and 2 clear toPay's listener, so a recycled row that last showed status 0
        // cannot start a payment from its caption.
        if (dataBeans.get(position).getOrder_status() == 0) {
            ((AnotherHolder) holder).rl.setVisibility(View.VISIBLE);
            ((AnotherHolder) holder).type.setVisibility(View.GONE);
            ((AnotherHolder) holder).cancel.setText("取消订单");
            ((AnotherHolder) holder).toPay.setText("去支付");
            ((AnotherHolder) holder).cancel.setOnClickListener(view -> dialog(dataBeans.get(position).getId()));
            ((AnotherHolder) holder).toPay.setOnClickListener(view -> dialogPay(dataBeans.get(position).getId()));
        } else if (dataBeans.get(position).getOrder_status() == 1) {
            ((AnotherHolder) holder).rl.setVisibility(View.VISIBLE);
            ((AnotherHolder) holder).type.setVisibility(View.GONE);
            ((AnotherHolder) holder).cancel.setText("申请退款");
            ((AnotherHolder) holder).toPay.setText("待发货");
            ((AnotherHolder) holder).toPay.setOnClickListener(null);
            ((AnotherHolder) holder).cancel.setOnClickListener(view -> dialogBackMoney(dataBeans.get(position).getId()));
        } else if (dataBeans.get(position).getOrder_status() == 2) {
            ((AnotherHolder) holder).rl.setVisibility(View.VISIBLE);
            ((AnotherHolder) holder).type.setVisibility(View.GONE);
            ((AnotherHolder) holder).cancel.setText("查看物流");
            ((AnotherHolder) holder).toPay.setText("已发货");
            ((AnotherHolder) holder).toPay.setOnClickListener(null);
            ((AnotherHolder) holder).cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the express name and number to LogisticalActivity under the keys
                    // log_name and log_number, and starts it from the adapter's context.
                    Intent intent = new Intent(context, LogisticalActivity.class);
                    intent.putExtra("log_name", dataBeans.get(position).getExpress_name());
                    intent.putExtra("log_number", dataBeans.get(position).getExpress_number());
                    context.startActivity(intent);
                }
            });
        } else if (dataBeans.get(position).getOrder_status() == 3) {
            ((AnotherHolder) holder).type.setText("订单完成");
        } else if (dataBeans.get(position).getOrder_status() == 4) {
            ((AnotherHolder) holder).type.setText("申请退款中");
        } else if (dataBeans.get(position).getOrder_status() == 5) {
            ((AnotherHolder) holder).type.setText("已退款");
        } else if (dataBeans.get(position).getOrder_status() == 6) {
            ((AnotherHolder) holder).type.setText("已关闭");
        } else if (dataBeans.get(position).getOrder_status() == 7) {
            ((AnotherHolder) holder).type.setText("已取消");
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView asks for this many rows, whatever the list size; addItem is the only place
        // that grows it.
        return mCount;
    }

    /**
     * Reports five more rows after the current ones. With mCount at 10, it notifies an insert of
     * rows 10 to 14 and sets mCount to 15. The caller must append at least those five beans first,
     * since binding them reads the list.
     */
    public void addItem() {
        int pos = mCount;
        mCount = mCount + 5;
        notifyItemRangeInserted(pos, 5);
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binds only set text, images and
     * listeners.
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView price;
        TextView name;
        TextView number;
        TextView guige;
        TextView order_number;
        TextView date;
        TextView user_name;
        TextView order_address;
        TextView type, cancel, toPay;
        RelativeLayout rl;

        public AnotherHolder(View itemView) {
            super(itemView);
            goods_img = itemView.findViewById(R.id.goods_img);
            price = itemView.findViewById(R.id.goods_price);
            name = itemView.findViewById(R.id.goods_name);
            number = itemView.findViewById(R.id.goods_number);
            guige = itemView.findViewById(R.id.goods_guige);
            order_number = itemView.findViewById(R.id.order_number);
            date = itemView.findViewById(R.id.order_date);
            user_name = itemView.findViewById(R.id.order_userName);
            order_address = itemView.findViewById(R.id.order_address);
            type = itemView.findViewById(R.id.type);
            cancel = itemView.findViewById(R.id.cancel);
            toPay = itemView.findViewById(R.id.toPay);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Asks for confirmation, then sends the cancel request with the order id and order_type 5.
     * Only success is handled, and it posts REFRESH_CANCEL; on an error nothing is shown and the
     * list is not reloaded.
     */
    private void dialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("您确定要取消此订单吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>get("https://api.shop.example/order/cancelOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version", Constant.Version_Name)
                        .params("order_id", id)
                        .params("order_type", "5")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功==" + response);
                                // The thread only posts a message; the reload runs on the looper
                                // the caller's handler is bound to.
                                new Thread(new MyThread()).start();
                            }
                        });
                // Runs right after the request is queued, so the dialog closes without waiting for
                // the server.
                dialog.dismiss();
            }
        });
        // Cancel just closes the dialog; setCancelable(true) also lets the back key close it, with
        // no request sent.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Shared by cancel and refund: both post REFRESH_CANCEL, so the caller cannot tell which one
     * finished.
     */
    public class MyThread implements Runnable {

        @Override
        public void run() {
            handler.sendEmptyMessage(REFRESH_CANCEL);
        }
    }

    /**
     * Same flow as the cancel dialog, but it sends the refund request with only the order id and
     * no order_type.
     */
    private void dialogBackMoney(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("您确定要申请退款吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OkGo.<String>get("https://api.shop.example/order/refundMallOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version", Constant.Version_Name)
                        .params("order_id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功==" + response);
                                new Thread(new MyThread()).start();
                            }
                        });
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
     * Casts context to Activity, so a non-Activity context throws ClassCastException here. The new
     * dialog replaces the dialog field before it is shown. If the activity is finishing, the
     * dialog is still stored and returned but never shown.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * List order drives the switch: position 0 is the first entry and calls getWX, position 1
     * calls getAliPay, and any other position does nothing. Adding or reordering entries means
     * changing the switch to match.
     */
    private void dialogPay(int order_id) {
        List<String> list = new ArrayList<>();
        list.add("微信支付");
        list.add("支付宝支付");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        getWX(order_id);
                        break;
                    case 1:
                        getAliPay(order_id);
                        break;
                    default:
                        break;
                }
            }
        }, list);
    }

    /**
     * Fetches pay parameters for the order with pay_type 1 and order_type 5, parses them into
     * PayBean and routes to /main/pay with them. packageValue is fixed, and timeStamp is made
     * locally by genTimeStamp rather than taken from the response.
     */
    private void getWX(int order_id) {
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", "5")
                .params("pay_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PayBean payBean = new Gson().fromJson(response.body(), new TypeToken<PayBean>() {
                        }.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (payBean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //调起微信
                        ARouter.getInstance()
                                .build("/main/pay")
                                .withString("appId", payBean.getData().getAppid())
                                .withString("partnerId", payBean.getData().getPartnerid())
                                .withString("prepayId", payBean.getData().getPrepayid())
                                .withString("packageValue", "Sign=WXPay")
                                .withString("nonceStr", payBean.getData().getNoncestr())
                                .withString("timeStamp", String.valueOf(genTimeStamp()))
                                .withString("sign", payBean.getData().getSign())
                                .withString("pay_type", "1")
                                .navigation();
                        // The choice dialog closes only after navigation has started; on the
                        // refusal path above it was already closed.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No pay info could be had: the choice closes and says so.
                        dialog.dismiss();
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches the pay order string with pay_type 0, then runs PayTask.payV2 on a new thread and
     * posts its result map to mHandler as SDK_PAY_FLAG. The toast and the caller's refresh happen
     * in mHandler, not here.
     */
    private void getAliPay(int order_id) {
        OkGo.<String>get("https://api.shop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", "5")
                .params("pay_type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        AliPayBean aliPayBean = new Gson().fromJson(response.body(), new TypeToken<AliPayBean>() {
                        }.getType());
                        // payV2 waits for the payment to finish, which is why it runs on its own
                        // thread. PayTask is built from the Activity, so context must be one.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask((Activity) context);
                            Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                            dialog.dismiss();
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No pay info could be had: the choice closes and says so.
                        dialog.dismiss();
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the adapter, and handleMessage runs there. This is how payV2's result gets back from
     * the worker thread to show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status 9000 asks the caller to reload, with REFRESH (5); any other
                        // status shows a failure toast and leaves the list as it is.
                        handler.sendEmptyMessage(REFRESH);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Expects an auth result map in obj. Success needs both status 9000 and result
                // code 200, and either toast shows the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else { // 其他状态值则为授权失败
                        Toast.makeText(context, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Seconds since the epoch, by integer division: 1234567 ms gives 1234.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
