/*
 * Shows a paged list of oil-card recharge orders and lets the user cancel or pay the unpaid ones.
 * onBindViewHolder fills each row from dataBeans and uses the order status to pick what the row
 * shows: cancel and pay buttons, a recharged-count label with a link to PlanActivity, or a closed
 * or cancelled label. Cancel and pay actions call the server through OkGo with the stored token. A
 * successful cancel, or an Alipay result with status 9000, is reported to the caller as an empty
 * message on the Handler passed to the constructor. Payment goes through one of two paths: an
 * ARouter route built from the server's pay data, or the Alipay PayTask on a background thread
 * whose result returns through mHandler.
 */
package com.aldenia.me.adapter;

import android.annotation.SuppressLint;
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
import com.lzy.okgo.request.GetRequest;
import com.aldenia.common.LoadMoreWrapper.LoadMoreWrapper;
import com.aldenia.common.api.Constant;
import com.aldenia.common.utils.DateUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SelectDialog;
import com.aldenia.me.R;
import com.aldenia.me.activity.PlanActivity;
import com.aldenia.me.bean.OilRechargeBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Another_OilRechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by adapter position, while getItemCount reads only mCount. It must therefore hold at
     * least mCount entries for every bound position to exist.
     */
    protected List<OilRechargeBean.DataBean> dataBeans;
    private Context context;
    /**
     * Number of rows shown. The caller sets it and addItem grows it in steps of five, independent
     * of dataBeans.size().
     */
    private int mCount;
    /**
     * Sub-orders of the row bound most recently. Every bind overwrites it, so it only describes
     * the bind in progress.
     */
    private List<OilRechargeBean.DataBean.SubOrdersBean> subOrdersBeans;
    private LoadMoreWrapper mWrapper;
    private Handler handler;
    /**
     * Read once here and sent as the AccessToken header on every request. A token saved after
     * construction is not seen by this instance.
     */
    private String sp;
    /**
     * what value of the message carrying the result map after an Alipay payV2 call returns.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Codes sent to the caller's handler: REFRESH after a successful Alipay result, REFRESH_CANCEL
     * after the cancel request succeeds.
     */
    private final int REFRESH = 5;
    private final int REFRESH_CANCEL = 6;
    /**
     * Held as a field but reset to zero at the start of each status-1 bind, so counts never carry
     * over between rows.
     */
    private int rechargedCount = 0;
    private SelectDialog dialog;

    /**
     * The dialogs and PayTask cast context to Activity, so it must be an Activity for the pay
     * actions. handler receives the refresh codes.
     */
    public Another_OilRechargeAdapter(Context context, int mCount, List<OilRechargeBean.DataBean> dataBeans, Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        this.mCount = mCount;
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, and viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil, parent, false);
        return new AnotherHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        subOrdersBeans = dataBeans.get(position).getSubOrders();
        AnotherHolder anotherHolder = (AnotherHolder) holder;
        anotherHolder.name.setText("油卡优惠套餐");
        // The "0.00" pattern always prints two decimals. For example, 100 shows as 100.00 and 99.5
        // as 99.50.
        anotherHolder.price.setText("￥" + new DecimalFormat("0.00").format(dataBeans.get(position).getPay_amount()));
        anotherHolder.number.setText("充值油卡号:" + dataBeans.get(position).getOilcard_number());
        anotherHolder.tv_price.setText("充值金额:" + new DecimalFormat("0.00").format(dataBeans.get(position).getRecharge_amount()) + "元");
        anotherHolder.order_number.setText("订单单号:" + dataBeans.get(position).getOrder_number());
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(position).getOrder_date()));
        anotherHolder.date.setText("订单日期:" + strTime);
        anotherHolder.user_name.setText("持有人: " + dataBeans.get(position).getOilcard_holder_name() + "(" + dataBeans.get(position).getOilcard_phone_number() + ")");
        // Only type 0 gets the first label; every other value falls into the else branch.
        if (dataBeans.get(position).getOilcard_type() == 0) {
            anotherHolder.oil_type.setText("油卡类型:中国石化");
        } else {
            anotherHolder.oil_type.setText("油卡类型:中国石油");
        }
        // A reused row may still show another order's buttons or plan entry: only status 0 shows
        // the buttons and only status 1 the plan entry.
        anotherHolder.rl.setVisibility(View.GONE);
        anotherHolder.detail.setVisibility(View.GONE);
        anotherHolder.type.setVisibility(View.VISIBLE);
        if (dataBeans.get(position).getOrder_status() == 0) {
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.type.setVisibility(View.GONE);
            anotherHolder.cancel.setOnClickListener(v -> {
                // The order id is looked up at click time using the position captured during this
                // bind.
                dialog(dataBeans.get(position).getId());
            });
            anotherHolder.toPay.setOnClickListener(v -> {
                dialogPay(dataBeans.get(position).getId());
            });
        } else if (dataBeans.get(position).getOrder_status() == 1) {
            anotherHolder.detail.setVisibility(View.VISIBLE);
            // max is the total number of sub-orders. With 5 sub-orders of which 2 have recharge
            // status 2, the label reads 已充值2/5笔.
            int max = subOrdersBeans.size();
            // Rebuilt for each bind. Each entry maps date, price and state from one sub-order,
            // keeping the sub-order order.
            collectlist = new ArrayList<>();
            // count of completed recharges for this order only
            rechargedCount = 0;
            for (int i = 0; i < subOrdersBeans.size(); i++) {
                Map<String, Object> collectItem = new HashMap<>();
                if (subOrdersBeans.get(i).getRecharge_status() == 2) {
                    rechargedCount++;
                }
                collectItem.put("date", subOrdersBeans.get(i).getPlan_date());
                collectItem.put("price", subOrdersBeans.get(i).getRecharge_amount());
                collectItem.put("state", subOrdersBeans.get(i).getRecharge_status());
                collectlist.add(collectItem);
            }
            // Serialized here, so the click gives PlanActivity this row's snapshot even after
            // collectlist is rebuilt for another row.
            String json = new Gson().toJson(collectlist);
            anotherHolder.type.setText("已充值" + rechargedCount + "/" + max + "笔");
            anotherHolder.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlanActivity.class);
                    // PlanActivity receives the sub-order list as a JSON string in the "json"
                    // extra.
                    intent.putExtra("json", json);
                    context.startActivity(intent);
                }
            });
        } else if (dataBeans.get(position).getOrder_status() == 2) {
            anotherHolder.type.setText("订单关闭");
        } else if (dataBeans.get(position).getOrder_status() == 3) {
            anotherHolder.type.setText("订单取消");
        }
    }

    /**
     * Holds the date, price and state maps built during the latest status-1 bind.
     */
    List<Map<String, Object>> collectlist;

    @Override
    public int getItemCount() {
        // The row count comes from mCount, not from the size of the data list.
        return mCount;
    }

    /**
     * Looks up the item_oil views once per inflated row, so later binds only set text, visibility
     * and listeners.
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        TextView price, name, number, tv_price, oil_type, order_number, date, user_name, type, cancel, toPay, detail;
        RelativeLayout rl;

        public AnotherHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            tv_price = itemView.findViewById(R.id.tv_price);
            oil_type = itemView.findViewById(R.id.oil_type);
            order_number = itemView.findViewById(R.id.order_number);
            date = itemView.findViewById(R.id.date);
            user_name = itemView.findViewById(R.id.user_name);
            type = itemView.findViewById(R.id.type);
            cancel = itemView.findViewById(R.id.cancel);
            toPay = itemView.findViewById(R.id.toPay);
            rl = itemView.findViewById(R.id.rl);
            detail = itemView.findViewById(R.id.detail);
        }
    }

    /**
     * Adds five to the visible count and tells RecyclerView that rows start to start+4 are new.
     * For example, with mCount 10, rows 10 to 14 are inserted and mCount becomes 15. The caller
     * must have added those orders to dataBeans first.
     */
    public void addItem() {
        int start = mCount;
        mCount = mCount + 5;
        notifyItemRangeInserted(start, 5);
    }

    /**
     * Confirmation dialog for cancelling the order with this id. Only the positive button sends
     * the request; the negative one just closes the dialog.
     */
    private void dialog(int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setMessage("您确定要取消此订单吗?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every request in this adapter sends order_type "2" along with the order id.
                OkGo.<String>get("https://api.service.example/order/cancelOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version", Constant.Version_Name)
                        .params("order_id", id)
                        .params("order_type", "2")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功==" + response);
                                // The refresh message is sent from a new thread through MyThread,
                                // and the handler delivers it on its own looper. Only onSuccess
                                // triggers it, so a failed request leaves the list unchanged.
                                new Thread(new MyThread()).start();
                            }
                        });
                // Closes the dialog as soon as the request is queued, without waiting for the
                // response.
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
     * Runnable whose only job is posting REFRESH_CANCEL to the caller's handler.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(REFRESH_CANCEL);
        }
    }

    /**
     * Stores the dialog in a field so the payment callbacks can dismiss it later. It is shown only
     * while the activity is not finishing, but it is stored and returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Offers two payment choices, and the list index picks the path. Index 0 goes to getWX, which
     * requests pay_type "1"; index 1 goes to getAliPay, which requests pay_type "0".
     */
    private void dialogPay(int order_id) {
        List<String> nameList = new ArrayList<>();
        nameList.add("微信支付");
        nameList.add("支付宝支付");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Any position other than 0 or 1 does nothing.
                switch (position) {
                    case 0:
                        getWX(order_id);
                        break;
                    case 1:
                        getAliPay(order_id);
                        break;
                }
            }
        }, nameList);
    }

    /**
     * Asks the server for third-party pay parameters for this order with pay_type "1", then
     * forwards them to the /main/pay route.
     */
    private void getWX(int order_id) {
        OkGo.<String>get("https://api.service.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", "2")
                .params("pay_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parses the whole body into PayBean. Its data object supplies the app id,
                        // partner id, prepay id, nonce and sign used below.
                        PayBean bean = new Gson().fromJson(response.body(), new TypeToken<PayBean>() {
                        }.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (bean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Most fields come from the response, but packageValue is a fixed string
                        // and timeStamp is generated locally by genTimeStamp.
                        ARouter.getInstance().build("/main/pay")
                                .withString("appId", bean.getData().getAppid())
                                .withString("partnerId", bean.getData().getPartnerid())
                                .withString("prepayId", bean.getData().getPrepayid())
                                .withString("packageValue", "Sign=WXPay")
                                .withString("nonceStr", bean.getData().getNoncestr())
                                .withString("timeStamp", String.valueOf(genTimeStamp()))
                                .withString("sign", bean.getData().getSign()).withString("pay_type", "1")
                                .navigation();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Current time in whole seconds, truncated. For example, 1700000000123 ms becomes 1700000000.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 支付宝支付业务
     */
    private void getAliPay(int order_id) {
        // Same lookup as getWX but with pay_type "0". The response's data field is the order
        // string passed to PayTask.payV2.
        OkGo.<String>get("https://api.service.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .params("order_type", "2")
                .params("pay_type", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        AliPayBean bean = new Gson().fromJson(response.body(), new TypeToken<AliPayBean>() {
                        }.getType());
                        // payV2 blocks until the payment flow finishes, so it runs on its own
                        // thread. Its result map is sent to mHandler so the toast and refresh run
                        // on the handler's thread.
                        Runnable payRunnable = () -> {
                            PayTask alipay = new PayTask((Activity) context);
                            // The true argument asks the SDK to show its loading indicator while
                            // the payment starts.
                            Map<String, String> result = alipay.payV2(bean.getData(), true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                            dialog.dismiss();
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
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
                        // Only success notifies the caller; failure just shows a toast and leaves
                        // the list as is.
                        handler.sendEmptyMessage(REFRESH);

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Both resultStatus and the result code are checked here, and the auth code is
                // shown in the toast for either outcome.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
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
