/*
 * Binds a list of entertainment recharge orders to RecyclerView rows and lets the user cancel or
 * pay an order that is still unpaid. Each row shows the item name, the amount, the account, the
 * order number, the date, the quantity and a status label, and only status 0 also shows the
 * cancel/pay bar. Cancel asks for confirmation, calls this order type's own cancel endpoint
 * without an order_type, then posts REFRESH_CANCEL (6) to the owner's handler. Pay opens a
 * two-option SelectDialog whose choice fetches pay data tagged with
 * Constant.Order_Type_Entertainment. The first option routes to "/main/pay", and the second runs
 * the Alipay PayTask off the main thread, with success posting REFRESH (5).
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

import androidx.annotation.NonNull;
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
import com.aldenia.me.bean.Entertainment_OrderBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Another_EntertainmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    protected List<Entertainment_OrderBean.DataBean> dataBeans;//数据集合
    private LoadMoreWrapper mWrapper;
    private int mCount;//条目数量
    /**
     * What-code posted to the owner's handler after a successful Alipay payment; REFRESH_CANCEL
     * below is posted after a cancel request succeeds.
     */
    private final int REFRESH = 5;
    /**
     * Owner-supplied handler; this class only sends it the empty messages REFRESH and
     * REFRESH_CANCEL.
     */
    private Handler handler;
    /**
     * Last SelectDialog built by showDialog; getWX and getAliPay dismiss this instance, and
     * dialogPay always creates it before either can run.
     */
    private SelectDialog dialog;
    private final int REFRESH_CANCEL = 6;
    /**
     * Login token captured once in the constructor and sent as the AccessToken header; a later
     * change in preferences is not picked up by this instance.
     */
    private String sp;
    public Another_EntertainmentAdapter(Context context, int initCount, List<Entertainment_OrderBean.DataBean> dataBeans, Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        this.mCount = initCount;
        // A null context fails here with NullPointerException from requireNonNull.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_entertainment, viewGroup,false);
        return new AnotherHolder(view);
    }

    /**
     * Unlike the phone list, status 0 keeps the label visible and sets it to "待支付". Statuses 1 to
     * 4 change its text and hide the buttons.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AnotherHolder anotherHolder = (AnotherHolder)holder;
        anotherHolder.name.setText(dataBeans.get(i).getRecharge_item_name());
        // Two decimals are always printed: a pay amount of 12.5 becomes "￥12.50".
        anotherHolder.price.setText("￥"+new DecimalFormat("0.00").format(dataBeans.get(i).getPay_amount()));
        anotherHolder.user_number.setText("充值账号:"+dataBeans.get(i).getRecharge_account());
        anotherHolder.number.setText("订单编号:"+dataBeans.get(i).getOrder_number());
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(i).getCreate_date()));
        anotherHolder.date.setText("订单日期:"+strTime);
        anotherHolder.account.setText("购买数量:"+dataBeans.get(i).getPurchase_count());
        // A reused row may still show another order's buttons: only status 0 shows them.
        anotherHolder.rl.setVisibility(View.GONE);
        if(dataBeans.get(i).getOrder_status()==0){
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.type.setText("待支付");
            // Listeners are attached only for unpaid orders; for other statuses the bar is hidden,
            // so a reused row's old listeners cannot be reached. The lambdas keep the bind-time
            // position i and read the list at click time.
            anotherHolder.cancel.setOnClickListener(v -> {
                dialog(dataBeans.get(i).getId());
            });
            anotherHolder.toPay.setOnClickListener(v -> {
                dialogPay(dataBeans.get(i).getId());
            });
        }else if(dataBeans.get(i).getOrder_status()==1){
            anotherHolder.type.setText("系统处理中");
        }else if(dataBeans.get(i).getOrder_status()==2){
            anotherHolder.type.setText("订单完成");
        }else if(dataBeans.get(i).getOrder_status()==3){
            anotherHolder.type.setText("已关闭");
        }else if(dataBeans.get(i).getOrder_status()==4){
            // The label's visibility is never changed in this class, so it follows the layout; a
            // status outside 0 to 4 keeps the text from the row's previous binding.
            anotherHolder.type.setText("已取消");
        }
    }

    /**
     * Rows come from mCount, not dataBeans.size(); dataBeans must hold at least mCount items or
     * binding throws IndexOutOfBoundsException.
     */
    public int getItemCount() {
        return mCount;
    }

    /**
     * 真实视图的ViewHolder
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        /**
         * Fields filled once per inflated layout_entertainment row; each id must exist in that
         * layout or its field stays null.
         */
        TextView price,name,number,date,type,user_number,account;
        TextView cancel,toPay;
        RelativeLayout rl;
        private AnotherHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            user_number = itemView.findViewById(R.id.user_number);
            account = itemView.findViewById(R.id.account);
            date = itemView.findViewById(R.id.date);
            type = itemView.findViewById(R.id.type);
            cancel = itemView.findViewById(R.id.cancel);
            toPay= itemView.findViewById(R.id.toPay);
            rl = itemView.findViewById(R.id.rl);
        }

    }

    /**
     * Adds one page of five rows at the end: mCount 20 becomes 25 and positions 20 to 24 are
     * reported inserted. The owner must have appended those items to dataBeans first.
     */
    public void addItem() {
        mCount = mCount + 5;
        notifyItemRangeInserted(mCount - 5, 5);
    }

    /**
     * Confirms cancelling the order with this id; only "确定" sends the request, and the owner is
     * told to refresh only after it succeeds.
     */
    private void dialog(int id){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");//设置头部
        builder.setMessage("您确定要取消此订单吗?");//设置内容
        builder.setCancelable(true);//设置用户可否点击取消键
        //设置确定键
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Unlike the phone list, this endpoint takes only order_id. The request is
                // asynchronous and the dialog closes right after it is queued. A failed request
                // reaches no override here, so nothing is refreshed.
                OkGo.<String>get("https://api.rechargeshop.example/wenYuRecharge/cancelWenYuOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version",Constant.Version_Name)
                        .params("order_id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功=="+response);
                                // MyThread just posts REFRESH_CANCEL, which the owner's handler
                                // receives on its own looper.
                                new Thread(new MyThread()).start();
                            }
                        });
                dialogInterface.dismiss();
            }
        });
        //设置取消键
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        //生成对话框并弹出
        builder.create().show();
    }
    public class MyThread implements Runnable {
        public void run() {
            handler.sendEmptyMessage(REFRESH_CANCEL);
        }
    }

    /**
     * Saves the dialog in the field before showing it so the pay callbacks can dismiss it, and
     * skips show() while the activity is finishing, when no window can be attached. A context that
     * is not an Activity makes the cast throw ClassCastException.
     */
    private void showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        if (!((Activity)context).isFinishing()){
            dialog.show();
        }
    }

    private void dialogPay(int order_id){
        List<String> list = new ArrayList<>();
        list.add("微信支付");
        list.add("支付宝支付");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions follow the list order from dialogPay: 0 is the first entry and goes to
                // getWX, 1 goes to getAliPay, and any other value does nothing.
                switch (i){
                    case 0:
                        getWX(order_id);
                        break;
                    case 1:
                        getAliPay(order_id);
                        break;
                }
            }
        },list);
    }

    /**
     * Fetches prepay data with pay_type "1" and the entertainment order type, then routes to
     * "/main/pay" with those fields plus a fixed package value and a local timestamp in seconds.
     */
    private void getWX(int order_id){
        OkGo.<String>get("https://api.rechargeshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id",order_id )
                .params("order_type",Constant.Order_Type_Entertainment)
                .params("pay_type","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson parses the whole body; a body that is not valid JSON throws here,
                        // leaving the selection dialog open.
                        PayBean payBean = new Gson().fromJson(response.body(), new TypeToken<PayBean>() {}.getType());
                        // A refusal (the order is no longer unpaid, say) carries no pay request.
                        if (payBean.getData() == null) {
                            dialog.dismiss();
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ARouter.getInstance().build("/main/pay")
                                .withString("appId",payBean.getData().getAppid())
                                .withString("partnerId",payBean.getData().getPartnerid())
                                .withString("prepayId",payBean.getData().getPrepayid())
                                .withString("packageValue","Sign=WXPay")
                                .withString("nonceStr",payBean.getData().getNoncestr())
                                .withString("timeStamp",String.valueOf(genTimeStamp()))
                                .withString("sign",payBean.getData().getSign())
                                .withString("pay_type","1")
                                .navigation();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Current time in whole seconds, truncated: 9,999 ms gives 9.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 请求支付宝sign数据并调起支付
     */
    private void getAliPay(int order_id) {
        // Same request as getWX but with pay_type "0"; the returned data string is the order info
        // that PayTask.payV2 needs.
        OkGo.<String>get("https://api.rechargeshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id",order_id )
                .params("order_type",Constant.Order_Type_Entertainment)
                .params("pay_type","0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        AliPayBean aliPayBean = new Gson().fromJson(response.body(), new TypeToken<AliPayBean>() {}.getType());
                        // payV2 waits for the whole Alipay flow, so it is kept off the calling
                        // thread; true lets the SDK show its loading UI. The outcome travels to
                        // mHandler as a message.
                        Runnable payRunnable = () -> {

                            PayTask alipay = new PayTask((Activity) context);
                            Map<String,String> result = alipay.payV2(aliPayBean.getData(),true);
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
     * What-codes that mHandler's switch tells apart; the pay thread sends SDK_PAY_FLAG with the
     * result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a "9000" status reaches the owner as REFRESH; every other status
                        // just shows a failure toast.
                        handler.sendEmptyMessage(REFRESH);

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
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
