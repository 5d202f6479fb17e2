/*
 * Registers a new account from a phone number, SMS code, password, an optional invitation code,
 * and the province, city and area taken from the launching Intent. Tapping the send view or the
 * register button checks for empty fields, shows a loading dialog and posts a delayed Runnable on
 * a shared Handler. That Runnable calls getNumber or register, and each of these removes the
 * pending repeat before it sends one OkGo request. The callbacks close the dialog and show a toast
 * with the server's answer. A code-200 SMS reply starts a 60-second TimeCount that locks the send
 * view, and a code-200 registration routes to the login screen.
 */
package com.aldenia.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.MD5Util;
import com.aldenia.common.utils.WeiboDialogUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;
import com.aldenia.login.R2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageRegisterActivity extends BaseActivity {

    @BindView(R2.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R2.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R2.id.send_phone)
    TextView sendPhone;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.et_tuijian)
    EditText etTuijian;
    @BindView(R2.id.login_button)
    Button loginButton;
    /**
     * Phone text captured on a send tap; getNumber reads the EditText again rather than this copy.
     */
    private String number;
    /**
     * Created in initView and started only after a code-200 reply to the SMS request.
     */
    private TimeCount time;
    private String code, value;
    /**
     * Copied from Intent extras in onCreate; each is null when its extra was not supplied, and all
     * three go into the registration body unchanged.
     */
    private String province, area, city;
    /**
     * Handler shared by both buttons: it schedules the delayed Runnable, and the request methods
     * and callbacks cancel it through this same instance.
     */
    Handler handler = new Handler();
    /**
     * Holds the most recently posted Runnable; each tap replaces it, and removeCallbacks(runnable)
     * cancels only the instance stored here at that moment.
     */
    Runnable runnable;
    /**
     * Dialog from the latest tap; every callback path closes whatever this field holds when the
     * reply arrives.
     */
    private Dialog mWeiboDialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_message_register;
    }

    @Override
    protected void initView() {
        // 60000 ms in total with a tick every 1000 ms, so the send view stays locked for about a
        // minute after a code is sent.
        time = new TimeCount(60000, 1000);
        setColor(MessageRegisterActivity.this, getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back).setTitleText("注册").setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // These are read only later, by register() after a tap, so filling them after
        // super.onCreate is early enough.
        province = intent.getStringExtra("province");
        city = intent.getStringExtra("city");
        area = intent.getStringExtra("area");
    }

    @OnClick({R2.id.send_phone, R2.id.login_button})
    public void onViewClicked(View view) {
        // Compares against R.id, not R2.id: the R2 constants serve only the annotations, and the
        // runtime view ids come from R.
        int id = view.getId();
        if (id == R.id.send_phone) {
            number = etPhoneNumber.getText().toString();
            // Only emptiness is checked before the code request; the number's format is not
            // checked here.
            if (TextUtils.isEmpty(number)) {
                Toast.makeText(MessageRegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "请求服务中...");
                //延迟发起请求，请求发出后不再重复，收到响应或失败后结束
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The repeat posted here is taken off again as getNumber sends its one
                        // request.
                        handler.postDelayed(this, 500);
                        getNumber();
                    }
                };
                // First run comes 500 ms after the tap. For example, with a tap at t=0, getNumber
                // sends at about t=500 ms, and the repeat set for about t=1000 ms is removed
                // inside getNumber.
                handler.postDelayed(runnable, 500);
            }
        } else if (id == R.id.login_button) {
            // Phone, password and SMS code must all be non-empty; the invitation code may be blank
            // and is then sent as an empty string.
            if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || TextUtils.isEmpty(etPwd.getText().toString()) || TextUtils.isEmpty(etYanzhengma.getText().toString())) {
                Toast.makeText(MessageRegisterActivity.this, "手机号密码或验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "");
                //延迟发起请求，请求发出后不再重复，收到响应或失败后结束
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Same at 1000 ms: register takes the repeat off as it sends its one
                        // request.
                        handler.postDelayed(this, 1000);
                        register();
                    }
                };
                // Registration starts 1000 ms after the tap, twice the delay of the code request.
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    //获取验证码
    private void getNumber() {
        // Sent once: the answer, or the failure, ends this request.
        handler.removeCallbacks(runnable);
        // The parameters go in the GET query string; device_id and sms_type are fixed strings sent
        // on every request.
        OkGo.<String>get("https://api.service.example/user/getSMSCode")
                .params("platform", "android")
                .params("version", Constant.Version_Name)
                .params("device_id", "1")
                .params("phone_number", etPhoneNumber.getText().toString())
                .params("sms_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt and getString throw JSONException when "code" or "massage" is
                            // absent, so such a reply lands in the catch block: the dialog is
                            // closed, with no toast and no countdown.
                            int result = jsonObject.getInt("code");
                            String massage = jsonObject.getString("massage");
                            if (result == 200) {
                                //如果返回代码为200提示成功
                                time.start();
                                // The pending repeat was already removed when getNumber started,
                                // so in the normal case nothing is left here to cancel.
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                Toast.makeText(MessageRegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            } else {
                                //如果返回代码不是200提示massage里面的内容
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                Toast.makeText(MessageRegisterActivity.this, massage, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.removeCallbacks(runnable);
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // With no countdown started, the send view stays clickable and the user
                        // can tap again.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(MessageRegisterActivity.this, "暂无服务，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 注册
    private void register() {
        // Sent once: the answer, or the failure, ends this registration.
        handler.removeCallbacks(runnable);
        // The password goes through MD5Util.createPassword before it enters the map, so only that
        // result is sent.
        String pwd = MD5Util.createPassword(etPwd.getText().toString());
        // Gson turns the raw HashMap into one flat JSON object whose keys are the server's field
        // names.
        Map map = new HashMap();
        map.put("province_while_register", province);
        map.put("city_while_register", city);
        map.put("area_while_register", area);
        map.put("deviceId", "1");
        map.put("invitationCode", etTuijian.getText().toString());
        map.put("password", pwd);
        map.put("phoneNumber", etPhoneNumber.getText().toString());
        map.put("smsCode", etYanzhengma.getText().toString());
        Gson gson = new Gson();
        value = gson.toJson(map);
        // Unlike the GET in getNumber, platform and version travel as headers here, and the map
        // goes as a JSON body via upJson.
        OkGo.<String>post("https://api.service.example/user/registerUserViaApp")
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int result = jsonObject.getInt("code");
                            String massage = jsonObject.getString("massage");
                            if (result == 200) {
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                Toast.makeText(MessageRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // Navigates by ARouter path; this activity is not finished, so it
                                // stays on the back stack below the login screen.
                                ARouter.getInstance().build("/account/login").navigation();
                            } else {
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                Toast.makeText(MessageRegisterActivity.this, massage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.removeCallbacks(runnable);
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The form is left as the user typed it, so register can be tapped again.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(MessageRegisterActivity.this, "暂无服务，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Each tick keeps the send view unclickable and shows whole seconds, rounded down:
         * millisUntilFinished 45300 gives 45300 / 1000 = 45.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendPhone.setClickable(false);
            sendPhone.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        /**
         * The only place in this class that makes the send view clickable again, once the 60
         * seconds run out.
         */
        @Override
        public void onFinish() {
            sendPhone.setText("重新获取验证码");
            sendPhone.setClickable(true);
        }
    }
}
