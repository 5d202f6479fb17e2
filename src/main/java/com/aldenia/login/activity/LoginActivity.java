/*
 * Runs the login screen with two modes, a password form and an SMS-code form, switched by the
 * phoneLogin and messageLogin tabs and remembered in flag. Clicks arrive through onViewClicked.
 * They switch forms, open the register and reset screens, request an SMS code through getNumber,
 * or send a login through MessageLogin or PasswordLogin. A 200 code from either login stores the
 * returned user data in shared preferences and routes to /main/main. An AMap client started from
 * initData keeps refreshing province, city and district, which are handed to
 * MessageRegisterActivity. initLocation must run before onStop, onDestroy or onGranted, because
 * they all use the client it creates.
 */
package com.aldenia.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.CheckPermissionsListener;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.model.User;
import com.aldenia.common.utils.MD5Util;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.utils.WeiboDialogUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 登录页面
 */
public class LoginActivity extends BaseActivity implements CheckPermissionsListener, AMapLocationListener {
    /**
     * 0 shows the password form and 1 the SMS-code form. onViewClicked sets it from the tabs, and
     * the login button reads it to pick MessageLogin or PasswordLogin. It starts at 0, so password
     * login is used until the SMS tab is tapped.
     */
    private int flag = 0;
    /**
     * Countdown that locks the send-code button; it is created in initView and started only after
     * a getSMSCode reply with code 200.
     */
    private TimeCount time;
    /**
     * Created in initLocation, stopped in onStop and released in onDestroy, so any call on it
     * before initLocation would fail.
     */
    private AMapLocationClient mLocationClient;
    @BindView(R.id.phoneLogin)
    TextView phoneLogin;
    @BindView(R.id.messageLogin)
    TextView messageLogin;
    @BindView(R.id.zhanghao)
    ImageView zhanghao;
    @BindView(R.id.et_zhanghao)
    EditText etZhanghao;
    @BindView(R.id.yanzhengma)
    ImageView yanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.send_phone)
    TextView sendPhone;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.ll_messageLogin)
    LinearLayout llMessageLogin;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.pwd_visible)
    ImageView pwdVisible;
    @BindView(R.id.phone_register)
    TextView phoneRegister;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;
    @BindView(R.id.ll_phoneLogin)
    LinearLayout llPhoneLogin;
    @BindView(R.id.login_button)
    Button loginButton;

    /**
     * Set from etZhanghao when the send-code button is tapped.
     */
    private String number;

    /**
     * These three stay null until the first location callback, and become empty strings when a
     * callback reports a nonzero error code. MessageRegisterActivity may therefore receive null,
     * empty or real values, depending on timing.
     */
    private String province = null;
    private String city = null;
    private String district = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //定义时间
        time = new TimeCount(60000, 1000);
        //改变状态栏颜色
        setColor(this, getResources().getColor(R.color.white));
        //定义标题栏
        TitleBar titleBar = new TitleBar(this);
        // The left icon and the back key both leave the same way, by routing to /main/main and
        // finishing this screen.
        titleBar.setLeftIco(R.mipmap.chahao)
                .setTitleText("")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.white)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/main/main").navigation();
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        // Must come first because the branch below uses mLocationClient. initLocation already
        // starts the client; below API 23 it is started again directly, otherwise again from
        // onGranted once the permission request succeeds.
        initLocation();
        /**
         * 判断是否需要检查并申请权限
         */
        if (Build.VERSION.SDK_INT < 23) {
            // API低于23，直接开始定位
            mLocationClient.startLocation();
        } else {
            // API为23及以上，则动态申请权限
            requestPermissions(this, neededPermissions, this);
        }
    }

    /**
     * Asks for continuous high-accuracy fixes every 2000 ms, with address lookup and mock
     * locations refused. Each fix is delivered to onLocationChanged because this activity is
     * registered as the listener.
     */
    private void initLocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         *设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         *设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
         *设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置返回地址信息
        option.setNeedAddress(true);
        /**
         * 持续定位，不只定位一次
         */
        option.setOnceLocation(false);
        /**
         * 不允许模拟位置
         */
        option.setMockEnable(false);
        option.setInterval(2000);// 设置定位间隔
        mLocationClient.setLocationOption(option);
        /**
         * 开始定位
         */
        mLocationClient.startLocation();

    }

    /**
     * A null location is ignored and keeps the previous values. A nonzero error code overwrites
     * all three with empty strings, so a failed fix after a good one erases the good one.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                district = aMapLocation.getDistrict();

            } else {
                province = "";
                city = "";
                district = "";
            }
        }
    }

    /**
     * Halts the 2000 ms updates while the screen is hidden; the client itself is released only in
     * onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        /**
         * 停止定位
         */
        mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationClient.onDestroy();
    }

    /**
     * One handler for every bound clickable view, which tells them apart by view id.
     */
    @OnClick({R.id.send_phone, R.id.register, R.id.ll_messageLogin, R.id.pwd_visible, R.id.phone_register, R.id.forgetPwd,
            R.id.ll_phoneLogin, R.id.login_button, R.id.messageLogin, R.id.phoneLogin})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Each tab shows its own form, hides the other form and colors its own label orange and
        // the other label black.
        if (id == R.id.phoneLogin) {
            flag = 0;
            llPhoneLogin.setVisibility(View.VISIBLE);
            llMessageLogin.setVisibility(View.GONE);
            phoneLogin.setTextColor(getResources().getColor(R.color.orange));
            messageLogin.setTextColor(getResources().getColor(R.color.black));
        } else if (id == R.id.messageLogin) {
            flag = 1;
            llMessageLogin.setVisibility(View.VISIBLE);
            llPhoneLogin.setVisibility(View.GONE);
            messageLogin.setTextColor(getResources().getColor(R.color.orange));
            phoneLogin.setTextColor(getResources().getColor(R.color.black));
        } else if (id == R.id.send_phone) {
            // Only the code request reads etZhanghao here; MessageLogin reads both SMS fields
            // again when it sends.
            number = etZhanghao.getText().toString();
            checkPhoneNumber(number);
        } else if (id == R.id.register) {
            startActivity(new Intent(this, PhoneRegisterActivity.class));
        } else if (id == R.id.phone_register) {
            // The register screen gets the latest located province, city and district, with
            // district under the key area.
            Intent intent = new Intent(this, MessageRegisterActivity.class);
            intent.putExtra("province", province);
            intent.putExtra("city", city);
            intent.putExtra("area", district);
            startActivity(intent);
        } else if (id == R.id.forgetPwd) {
            startActivity(new Intent(this, ResetPwdActivity.class));
        } else if (id == R.id.login_button) {
            // flag picks which pair of fields must be non-empty: etZhanghao and etYanzhengma for
            // SMS, or etPhoneNumber and etPwd for password.
            if (flag == 1) {
                if (!TextUtils.isEmpty(etZhanghao.getText().toString()) && !TextUtils.isEmpty(etYanzhengma.getText().toString())) {
                    MessageLogin();
                } else {
                    Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (!TextUtils.isEmpty(etPhoneNumber.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
                    // PasswordLogin's callbacks close this dialog on each of their branches.
                    mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "登录中...");
                    // 一秒后请求登录；请求发出后不再重复，等待服务端结果
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The repost is queued before PasswordLogin runs, and PasswordLogin
                            // removes it as its first step. Without that removal the request would
                            // go out again every 1000 ms.
                            handler.postDelayed(this, 1000);
                            PasswordLogin();
                        }
                    };
                    // The handler runs on the main thread, so PasswordLogin reads the text fields
                    // there, about one second after the tap.
                    handler.postDelayed(runnable, 1000);
                } else {
                    Toast.makeText(this, "手机号或密码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 用户登录
     */
    private void MessageLogin() {
        // Sends phone_number and smsCode as a JSON body with platform and version headers. No
        // loading dialog is shown for this path.
        Map<String, Object> map = new HashMap<>();
        map.put("phone_number", etZhanghao.getText().toString());
        map.put("smsCode", etYanzhengma.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGo.<String>post("https://api.loginapp.example/user/loginViaPhoneNumberAndSMSCode")
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // msg is read before the code is checked, so a reply without the
                            // massage key ends in the catch even with code 200, and nothing is
                            // shown to the user.
                            String msg = jsonObject.getString("massage");
                            if (code == 200) {
                                // The body is parsed a second time into User. Six fields of its
                                // data are stored under the same keys that PasswordLogin writes.
                                User user = new Gson().fromJson(response.body(), User.class);
                                User.DataBean data = user.getData();
                                SharedPreferencesUtils.setParam(LoginActivity.this, "token", data.getAccess_token());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "user_id", String.valueOf(data.getId()));
                                SharedPreferencesUtils.setParam(LoginActivity.this, "user_role_id", String.valueOf(data.getRole_id()));
                                SharedPreferencesUtils.setParam(LoginActivity.this, "invitation_code", data.getInvitation_code());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "phone_number", data.getPhone_number());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "avatar_url", String.valueOf(data.getAvatar_url()));
                                ARouter.getInstance().build("/main/main").navigation();
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Dialog mWeiboDialog;

    /**
     * 用户登录
     */
    private void PasswordLogin() {
        // Sent once: the answer, or the failure, ends this login.
        handler.removeCallbacks(runnable);
        // The password field carries the output of MD5Util.createPassword, not the typed text.
        String pwd = MD5Util.createPassword(etPwd.getText().toString());
        Map<String, Object> map = new HashMap<>();
        map.put("phone_number", etPhoneNumber.getText().toString());
        map.put("password", pwd);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        OkGo.<String>post("https://api.loginapp.example/user/loginViaPhoneNumberAndPassword")
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                                User user = new Gson().fromJson(response.body(), User.class);
                                User.DataBean data = user.getData();
                                SharedPreferencesUtils.setParam(LoginActivity.this, "token", data.getAccess_token());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "user_id", String.valueOf(data.getId()));
                                SharedPreferencesUtils.setParam(LoginActivity.this, "user_role_id", String.valueOf(data.getRole_id()));
                                SharedPreferencesUtils.setParam(LoginActivity.this, "invitation_code", data.getInvitation_code());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "phone_number", data.getPhone_number());
                                SharedPreferencesUtils.setParam(LoginActivity.this, "avatar_url", String.valueOf(data.getAvatar_url()));
                                ARouter.getInstance().build("/main/main").navigation();
                                finish();
                            } else {
                                // Any non-200 code is shown as a wrong phone number or password,
                                // whatever the server reported.
                                Toast.makeText(LoginActivity.this, "手机号或密码错误", Toast.LENGTH_SHORT).show();
                                handler.removeCallbacks(runnable);
                                WeiboDialogUtils.closeDialog(mWeiboDialog);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON, or has no code, closes the dialog
                            // without any message.
                            e.printStackTrace();
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                            handler.removeCallbacks(runnable);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        ToastUtil.show(LoginActivity.this, "暂无服务，请稍后重试", 1000);
                    }
                });
    }

    Runnable runnable;
    /**
     * Created with the activity on the main thread, so runnables posted through it run there and
     * can touch the views.
     */
    Handler handler = new Handler();

    private void checkPhoneNumber(String number) {
        getNumber();
    }

    /**
     * Reached from the permission request made in initData; starts location once access is
     * granted.
     */
    @Override
    public void onGranted() {
        mLocationClient.startLocation();
    }

    /**
     * After a denial, province, city and district stay null unless a fix still arrives, and the
     * register screen receives them as they are.
     */
    @Override
    public void onDenied(List<String> deniedPermissions) {
        // 权限被拒绝，提示用户到设置里打开
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取短信验证码
     */
    private void getNumber() {
        // Sends the number in etZhanghao as query parameters, with device_id and sms_type as fixed
        // strings. Only a 200 code starts the 60-second countdown; any other code shows the
        // server's massage text.
        OkGo.<String>get("https://api.loginapp.example/user/getSMSCode")
                .params("platform", "android")
                .params("version", Constant.Version_Name)
                .params("device_id", "1")
                .params("phone_number", etZhanghao.getText().toString())
                .params("sms_type", "0")
                .execute(new StringCallback() {

                    /**
                     * 请求成功
                     *
                     * @param response 服务端返回的数据
                     */
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("massage");
                            if (code == 200) {
                                time.start();
                                Toast.makeText(LoginActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Built in initView with 60000 ms in total and a tick every 1000 ms.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Each tick shows whole seconds left by integer division, for example 42700 ms shows
            // 42. The button stays unclickable until onFinish.
            sendPhone.setClickable(false);//防止重复点击
            sendPhone.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the button clickable again, so a new code can be
            // requested.
            sendPhone.setText("重新获取验证码");
            sendPhone.setClickable(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed by returning true, and is replaced by the same
        // route-to-main-and-finish that the title bar uses.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            ARouter.getInstance().build("/main/main").navigation();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
