/*
 * Drives a password reset by SMS code: the user enters a phone number, requests a code, then
 * submits that code with a new password. A send_phone tap calls getNumber. If that request
 * succeeds, a 60-second TimeCount locks the resend label and shows the seconds left. An ok tap
 * calls complete, which hashes the new password with MD5Util and posts it as JSON. When the reset
 * endpoint answers with code 200, the stored session keys are removed and the login screen
 * replaces this one. The views are injected by the ButterKnife binding, so these fields are null
 * before binding and after unbind.
 */
package com.aldenia.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.model.User;
import com.aldenia.common.utils.MD5Util;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.send_phone)
    TextView sendPhone;
    @BindView(R.id.et_newPwd)
    EditText etNewPwd;
    @BindView(R.id.ok)
    Button ok;
    /**
     * Created once in initView and started again after each successful code request: 60000 ms in
     * total with a tick every 1000 ms.
     */
    private TimeCount time;
    /**
     * Holds the phone number read on a send tap, but only for the empty check, because getNumber
     * and complete read the EditText again.
     */
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initView() {
        time = new TimeCount(60000, 1000);
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("修改密码")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.send_phone, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_phone:
                number = etPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    Toast.makeText(ResetPwdActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    getNumber();
                }
                break;
            case R.id.ok:
                // All three fields only have to be non-empty, and no length or format check runs
                // before the request.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString()) || TextUtils.isEmpty(etYanzhengma.getText().toString()) || TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    Toast.makeText(ResetPwdActivity.this, "手机号验证码或密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    complete();
                }
        }
    }

    private void getNumber() {

        // The platform, version, device_id and sms_type values are fixed query parameters. A code
        // sent (code 200) starts the resend countdown.
        OkGo.<String>get("https://api.service.example/user/getSMSCode")
                .params("platform", "android")
                .params("version", Constant.Version_Name)
                .params("device_id", "1")
                .params("phone_number", etPhoneNumber.getText().toString())
                .params("sms_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            // Only a JSON body whose code is 200 starts the countdown. Any other
                            // code, or a body that does not parse, leaves the label clickable so
                            // the user can ask again.
                            if (new JSONObject(response.body()).getInt("code") == 200) {
                                time.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //修改密码
    private void complete() {

        String newPwd = etNewPwd.getText().toString();
        // The request carries the MD5Util-derived value, not the typed text.
        final String pwd = MD5Util.createPassword(newPwd);

        // Gson turns the raw map into a JSON object with the keys newPassword, phone_number and
        // smsCode. Unlike getNumber, this request sends platform and version as headers rather
        // than query parameters.
        Map map = new HashMap();
        map.put("newPassword", pwd);
        map.put("phone_number", etPhoneNumber.getText().toString());
        map.put("smsCode", etYanzhengma.getText().toString());
        String json = new Gson().toJson(map);

        OkGo.<String>post("https://api.service.example/user/resetPassword")
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // The body is mapped onto User only so its code field can be read.
                        User user = gson.fromJson(response.body(), User.class);
                        if (user.getCode() == 200) {
                            // Removing these keys drops the stored token and profile values, so
                            // the login screen starts with no old session.
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "token");
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "user_id");
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "user_role_id");
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "invitation_code");
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "phone_number");
                            SharedPreferencesUtils.remove(ResetPwdActivity.this, "avatar_url");

                            Toast.makeText(ResetPwdActivity.this, "修改完成", Toast.LENGTH_SHORT).show();
                            // Calling finish after startActivity takes the reset form off the back
                            // stack, so Back does not return to it.
                            startActivity(new Intent(ResetPwdActivity.this, LoginActivity.class));
                            finish();
                        } else {
                            Toast.makeText(ResetPwdActivity.this, "请输入正确的手机号和验证码", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //验证码倒计时类CountDownTimer
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总时长,countDownInterval时间间隔
        }
        /**
         * Each tick keeps the send label unclickable, which blocks a second request while the
         * timer counts. The seconds come from integer division: with 42500 ms left the label shows
         * 42.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendPhone.setClickable(false);
            sendPhone.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        /**
         * Runs once the full 60 s have passed and makes the label tappable again for a new code.
         */
        @Override
        public void onFinish() {
            sendPhone.setText("重新获取验证码");
            sendPhone.setClickable(true);
        }
    }
}
