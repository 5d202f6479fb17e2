/*
 * Registers an account from a phone number, an SMS code and an optional invitation code, with no
 * password or location. A tap on the send view first checks the number with
 * PhoneNumber.isPhoneNumber and, if it passes, sends the SMS-code GET at once. A code-200 reply
 * starts a 60-second TimeCount that locks the send view. The register button posts the three
 * fields as JSON and finishes the activity on code 200; other codes show a toast with the server's
 * "massage" text.
 */
package com.aldenia.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.R;
import com.aldenia.login.R2;
import com.aldenia.login.util.PhoneNumber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneRegisterActivity extends BaseActivity {
    @BindView(R2.id.et_phoneNumber)
    EditText etPhoneNumber;
    @BindView(R2.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R2.id.send_phone)
    TextView sendPhone;
    @BindView(R2.id.login_button)
    Button loginButton;
    @BindView(R2.id.et_tuijian)
    EditText etTuijian;
    /**
     * Last phone text taken on a send tap; getNumber reads the EditText again itself.
     */
    private String number;
    private TimeCount time;
    private String code, value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_phone_register;
    }

    @Override
    protected void initView() {
        // 60000 ms in 1000 ms steps: about a minute before the send view can be tapped again.
        time = new TimeCount(60000, 1000);
        setColor(PhoneRegisterActivity.this, getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back).setTitleText("短信注册").setTitleTextColor(getResources().getColor(R.color.white))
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

    //验证手机号
    private void checkPhoneNumber(String phoneNumber) {
        // The rules live in PhoneNumber; an invalid number shows a long toast and no request is
        // sent.
        boolean valid = PhoneNumber.isPhoneNumber(phoneNumber);
        if (!valid) {
            Toast.makeText(PhoneRegisterActivity.this, "手机号不合法", Toast.LENGTH_LONG).show();
        } else {
            getNumber();
        }
    }

    //获取验证码
    private void getNumber() {
        // Sent at once, with no loading dialog and no delay; only onSuccess is overridden, so a
        // failed call shows nothing and leaves the send view clickable.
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
                            // A reply without "code" or "massage" throws JSONException, which is
                            // only printed: no toast and no countdown.
                            int result = jsonObject.getInt("code");
                            String massage = jsonObject.getString("massage");
                            if (result == 200) {
                                //如果返回代码为200提示成功
                                time.start();
                                Toast.makeText(PhoneRegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                            } else {
                                //如果返回代码不是200提示massage里面的内容
                                Toast.makeText(PhoneRegisterActivity.this, massage, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R2.id.send_phone, R2.id.login_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.send_phone) {
            number = etPhoneNumber.getText().toString();
            checkPhoneNumber(number);
        } else if (id == R.id.login_button) {
            // No empty-field check comes first, so blank phone, code or invitation values are sent
            // as empty strings.
            register();
        }
    }

    // 注册
    private void register() {
        Map map = new HashMap();
        map.put("invitationCode", etTuijian.getText().toString());
        // This body uses the key "phone_number", while MessageRegisterActivity sends "phoneNumber"
        // to a different endpoint.
        map.put("phone_number", etPhoneNumber.getText().toString());
        map.put("smsCode", etYanzhengma.getText().toString());
        Gson gson = new Gson();
        value = gson.toJson(map);
        // The map goes as a JSON body via upJson, with platform and version as headers.
        OkGo.<String>post("https://api.service.example/user/registerUserPhoneNumberAndSMSCode")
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
                                //如果返回代码为200提示成功
                                Toast.makeText(PhoneRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // On success the activity closes and control returns to the screen
                                // that launched it.
                                finish();
                            } else {
                                //如果返回代码不是200提示massage里面的内容
                                Toast.makeText(PhoneRegisterActivity.this, massage, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Integer division rounds the seconds down: 9999 ms left shows 9.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendPhone.setClickable(false);
            sendPhone.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            sendPhone.setText("重新获取验证码");
            sendPhone.setClickable(true);
        }
    }

}
