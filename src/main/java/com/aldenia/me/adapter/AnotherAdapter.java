/*
 * Binds a list of phone top-up orders to RecyclerView rows and lets the user cancel or pay an
 * order that is still unpaid. Each row shows the amounts, the number, the order number, the date
 * and a status, and only status 0 gets the cancel/pay bar. Cancel asks for confirmation, calls the
 * cancel endpoint with order_type "3", then posts REFRESH_CANCEL (6) to the owner's handler. Pay
 * opens a two-option SelectDialog: the first option hands server-issued prepay fields to the
 * "/main/pay" route, and the second runs the Alipay PayTask on a background thread. That result
 * comes back through mHandler, which posts REFRESH (5) on success.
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
import com.aldenia.me.bean.PhoneRechargeBean;
import com.aldenia.welfare.activity.AuthResult;
import com.aldenia.welfare.activity.PayResult;
import com.aldenia.welfare.bean.AliPayBean;
import com.aldenia.welfare.bean.PayBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AnotherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    protected List<PhoneRechargeBean.DataBean> dataBeans;//数据集合
    private LoadMoreWrapper mWrapper;
    private int mCount;//条目数量
    /**
     * What-code posted to the owner's handler after a successful Alipay payment; REFRESH_CANCEL
     * below is posted after a cancel request succeeds.
     */
    private final int REFRESH = 5;
    /**
     * Supplied by the owner; this class only ever sends it the empty messages REFRESH and
     * REFRESH_CANCEL.
     */
    private Handler handler;
    /**
     * Selection dialog most recently built by showDialog; the pay callbacks dismiss this instance,
     * so it must be set before getWX or getAliPay run, which dialogPay guarantees by calling
     * showDialog first.
     */
    private SelectDialog dialog;
    private final int REFRESH_CANCEL = 6;
    /**
     * Login token read once, at construction, and sent as the AccessToken header on every request;
     * a token saved later is not seen by this adapter instance.
     */
    private String sp;
    public AnotherAdapter(Context context, int initCount,List<PhoneRechargeBean.DataBean> dataBeans,Handler handler) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.handler = handler;
        this.mCount = initCount;
        // requireNonNull throws NullPointerException at once on a null context, before any
        // preference read.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(context), "token", ""));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone, viewGroup,false);
        return new AnotherHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AnotherHolder anotherHolder = (AnotherHolder)holder;
        anotherHolder.name.setText("话费充值");
        // The "0.00" pattern always prints two decimals: 30.5 shows as "￥30.50" and 30 as
        // "￥30.00".
        anotherHolder.price.setText("￥"+new DecimalFormat("0.00").format(dataBeans.get(i).getPay_amount()));
        anotherHolder.number.setText("充值号码:"+dataBeans.get(i).getPhone_number());
        anotherHolder.tv_price.setText("充值金额:"+new DecimalFormat("0.00").format(dataBeans.get(i).getRecharge_amount())+"元");
        anotherHolder.order_number.setText("订单单号:"+dataBeans.get(i).getOrder_number());
        String strTime = DateUtil.getStrTime(String.valueOf(dataBeans.get(i).getOrder_date()));
        anotherHolder.date.setText("订单日期:"+strTime);
        // Status 0 shows the cancel/pay bar and hides the label. Statuses 1 to 4 show the label
        // and hide the bar, which a reused row may still show.
        anotherHolder.rl.setVisibility(View.GONE);
        anotherHolder.type.setVisibility(View.VISIBLE);
        // Cancel and pay listeners are set only in this branch; other statuses hide the bar, so
        // listeners left from an earlier binding cannot be clicked. A status outside 0 to 4
        // matches no branch and keeps the text from the row's previous binding.
        if(dataBeans.get(i).getOrder_status()==0){
            anotherHolder.rl.setVisibility(View.VISIBLE);
            anotherHolder.type.setVisibility(View.GONE);
            anotherHolder.cancel.setOnClickListener(v -> {
                // The lambda keeps the bind-time position i and calls dataBeans.get(i) only at
                // click time, so it acts on whatever order sits at that index when clicked.
                dialog(dataBeans.get(i).getId());
            });
            anotherHolder.toPay.setOnClickListener(v -> {
                dialogPay(dataBeans.get(i).getId());
            });
        }else if(dataBeans.get(i).getOrder_status()==1){
            anotherHolder.type.setText("处理中");
        }else if(dataBeans.get(i).getOrder_status()==2){
            anotherHolder.type.setText("订单关闭");
        }else if(dataBeans.get(i).getOrder_status()==3){
            anotherHolder.type.setText("订单取消");
        }else if(dataBeans.get(i).getOrder_status()==4){
            anotherHolder.type.setText("交易完成");
        }
    }

    /**
     * The count comes from mCount, not from dataBeans.size(), so the owner must keep at least
     * mCount entries in dataBeans; binding a position past the end of the list throws
     * IndexOutOfBoundsException.
     */
    public int getItemCount() {
        return mCount;
    }

    /**
     * 真实视图的ViewHolder
     */
    static class AnotherHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per inflated row so each bind skips the tree search; every id
         * must exist in item_phone or the field stays null.
         */
        TextView price,name,number,tv_price,date,type,order_number;
        TextView cancel,toPay;
        RelativeLayout rl;
        public AnotherHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.name);
            number = itemView.findViewById(R.id.number);
            tv_price = itemView.findViewById(R.id.tv_price);
            order_number = itemView.findViewById(R.id.order_number);
            date = itemView.findViewById(R.id.date);
            type = itemView.findViewById(R.id.type);
            cancel = itemView.findViewById(R.id.cancel);
            toPay= itemView.findViewById(R.id.toPay);
            rl = itemView.findViewById(R.id.rl);
        }

    }

    /**
     * Grows the count by a page of five and reports the new tail: with mCount 10 it becomes 15,
     * and positions 10 to 14 are announced as inserted. The owner must append those five items to
     * dataBeans before calling this.
     */
    public void addItem() {
        mCount = mCount + 5;
        notifyItemRangeInserted(mCount - 5, 5);
    }

    /**
     * Confirms cancelling the order with this id; only the positive button sends a request, and
     * the refresh is posted only once that request succeeds.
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
                // The request is asynchronous and the dialog is dismissed as soon as the request
                // is queued, not when the reply arrives. Only onSuccess is overridden, so a failed
                // request posts no refresh.
                OkGo.<String>get("https://api.rechargeshop.example/order/cancelOrder")
                        .headers("AccessToken", sp)
                        .headers("platform", "android")
                        .headers("version",Constant.Version_Name)
                        .params("order_id", id)
                        .params("order_type", "3")
                        .execute(new StringCallback() {


                            @Override
                            public void onSuccess(Response<String> response) {
                                System.out.print("成功=="+response);
                                // MyThread only posts REFRESH_CANCEL; sendEmptyMessage may be
                                // called from any thread, and the owner's handler processes it on
                                // its own looper.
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
     * Stores the new dialog in the field before showing it, so the pay callbacks can dismiss it
     * later. Showing is skipped while the activity is finishing, since no window can be attached
     * then. The context must be an Activity or the cast throws ClassCastException.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        dialog = new SelectDialog((Activity) context, R.style.transparentFrameWindowStyle, listener, names);
        if (!((Activity)context).isFinishing()){
            dialog.show();
        }
        return dialog;
    }

    private void dialogPay(int order_id){
        List<String> list = new ArrayList<>();
        list.add("微信支付");
        list.add("支付宝支付");
        showDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position follows the list built in dialogPay: 0 is the first entry and goes
                // to getWX, 1 is the second and goes to getAliPay; reordering that list requires
                // reordering these cases.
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
     * Requests prepay data for this order with pay_type "1" and order_type "3", then routes to
     * "/main/pay" with the fields that screen needs. The timestamp is local time at routing, not a
     * value from the server.
     */
    private void getWX(int order_id){
        OkGo.<String>get("https://api.rechargeshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id",order_id )
                .params("order_type","3")
                .params("pay_type","1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson maps the whole body; a malformed body throws from fromJson, before
                        // the dialog is dismissed.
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
     * Whole seconds since the epoch, truncated: 12,345 ms gives 12.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 请求支付宝sign数据并调起支付
     */
    private void getAliPay(int order_id) {
        // Same lookup as getWX but with pay_type "0"; the data field carries the order string that
        // PayTask.payV2 consumes.
        OkGo.<String>get("https://api.rechargeshop.example/pay/getThirdPayInfoByOrderId")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .params("order_id",order_id )
                .params("order_type","3")
                .params("pay_type","0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        AliPayBean aliPayBean = new Gson().fromJson(response.body(), new TypeToken<AliPayBean>() {}.getType());
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread;
                        // true asks the SDK to show its loading UI. The result map is handed to
                        // mHandler and not read on this thread.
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
     * What-codes that mHandler's switch distinguishes; the pay thread sends SDK_PAY_FLAG with the
     * result map in obj.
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
                        // Tells the owner a payment went through so it can reload the list; any
                        // other status only shows a toast.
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
