/*
 * Shows the user's points balance and lets them send a sign-in request. initView reads the saved
 * token. initData then either shows a zero balance when there is no token or fetches the balance
 * with getIntegral. Tapping sign sends a user without a token to the login route and closes this
 * screen. A user with a token posts the request through sign, whose response triggers another
 * getIntegral so the balance refreshes.
 */
package com.aldenia.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.home.bean.SignBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity {

    @BindView(R2.id.sign)
    TextView sign;
    @BindView(R2.id.integral)
    TextView integral;
    /**
     * Saved token or an empty string; an empty value counts as logged out and decides both
     * initData and the click handler.
     */
    private String sp;

    @Override
    protected int initLayout() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        // Read in initView so initData and the click handler can rely on it being non-null.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(com.aldenia.welfare.R.color.orange));

        new TitleBar(this).setLeftIco(R.mipmap.white_back)
                .setTitleText("签到有礼")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initData() {
        // An empty token skips the network call and shows a zero balance directly.
        if (sp.equals("")) {
            integral.setText("当前钢镚: 0.00");
        } else {
            getIntegral();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R2.id.sign})
    public void onViewClicked(View view) {
        // Only sign is bound to this handler, yet the id is still checked before acting.
        if (view.getId() == R.id.sign) {
            if (sp.equals("")) {
                // Without a token the user is routed to "/account/login", and this screen
                // finishes.
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                sign();
            }
        }
    }


    private void getIntegral() {
        OkGo.<String>get("https://api.fuelapp.example/points/getPoints")//请求方式和请求url
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");//请求码
                            // data is read before code is checked, so a response without a numeric
                            // data field ends in the catch and leaves the balance text unchanged,
                            // even with code 200.
                            double data = object.getDouble("data");
                            // Any code other than 200 is ignored, and the previous text stays.
                            if (code == 200) {
                                integral.setText("当前钢镚:" + data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * On any successful HTTP response with a JSON body, shows the server's message for 1000 ms and
     * then reloads the balance, whatever the sign-in result was.
     */
    private void sign() {
        OkGo.<String>post("https://api.fuelapp.example/universal/signIn")//请求方式和请求url
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        SignBean signBean = null;
                        try {
                            // Gson maps the whole body onto SignBean; a syntax error is printed
                            // and leaves signBean null.
                            signBean = gson.fromJson(response.body(), new TypeToken<SignBean>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // An empty body or one that is not JSON (an error page) shows nothing.
                        if (signBean == null) {
                            return;
                        }
                        ToastUtil.show(SignActivity.this, signBean.getMassage(), 1000);
                        getIntegral();
                    }
                });
    }
}
