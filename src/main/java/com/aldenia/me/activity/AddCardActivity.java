/*
 * Lets a signed-in user register a card by entering its number twice, the holder's name and phone,
 * and choosing one of two types with a pair of checkboxes. initView reads the "flag" extra and the
 * stored token and user id. The confirm click validates the form and calls AddCard, which posts
 * the fields as JSON. On a 200 code it returns a result to the caller and finishes. Other codes
 * show the server's "massage" text, and a failed request shows a retry toast.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.TitleBar;
import com.aldenia.login.util.PhoneNumber;
import com.aldenia.me.R;
import com.aldenia.me.R2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {

    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R2.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R2.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R2.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R2.id.et_cardNumber)
    EditText etCardNumber;
    @BindView(R2.id.et_cardNumber1)
    EditText etCardNumber1;
    @BindView(R2.id.et_cardName)
    EditText etCardName;
    @BindView(R2.id.et_cardPhone)
    EditText etCardPhone;
    @BindView(R2.id.checkbox_agree)
    CheckBox checkboxAgree;
    @BindView(R2.id.agreement)
    TextView agreement;
    @BindView(R2.id.confirm)
    Button confirm;


    /**
     * Access token read from shared preferences and sent as the AccessToken header; String.valueOf
     * turns the stored object into text.
     */
    private String sp;
    /**
     * Caller's "flag" extra; only the value "1" selects result code 100, and anything else,
     * including null, gives 200.
     */
    private String flag;
    /**
     * Card type sent to the server: 0 for checkbox1 and 1 for checkbox2. It starts at 0 before any
     * box is tapped.
     */
    private int type = 0;
    /**
     * Last "code" value read from a server reply.
     */
    private int code;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initView() {
        flag = getIntent().getStringExtra("flag");
        Object token = SharedPreferencesUtils.getParam(AddCardActivity.this, "token", "");
        sp = String.valueOf(token);
        Object userId = SharedPreferencesUtils.getParam(this, "user_id", "");
        user_id = userId.toString();

        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back).setTitleText("添加油卡").setTitleTextColor(getResources().getColor(R.color.white)).setBackGround(R.color.orange)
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

    @OnClick({R2.id.agreement, R2.id.confirm, R2.id.checkbox1, R2.id.checkbox2})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The two type checkboxes act as one choice: tapping one clears the other, and type
        // follows whichever box was tapped last.
        if (id == R.id.checkbox1) {
            checkbox2.setChecked(false);
            type = 0;
        } else if (id == R.id.checkbox2) {
            checkbox1.setChecked(false);
            type = 1;
        } else if (id == R.id.agreement) {
            // 协议点击暂无处理
        } else if (id == R.id.confirm) {
            boolean isPhoneNumber = PhoneNumber.isPhoneNumber(etCardPhone.getText().toString());

            // Checks run in order, so a card number mismatch is reported before the phone check.
            // Two empty number fields count as matching.
            if (!(etCardNumber.getText().toString()).equals(etCardNumber1.getText().toString())) {
                ToastUtil.show(AddCardActivity.this, "卡号输入不一致", 1000);
            } else if (isPhoneNumber != true) {
                Toast.makeText(this, "手机号不合法", Toast.LENGTH_LONG).show();
            } else {
                AddCard();
            }
        }
    }

    private void AddCard() {
        // Json1 要传递的json
        Map<String, Object> map = new HashMap<String, Object>();
        // The body carries the entered fields with empty id and create_date, is_top fixed at 1,
        // and type from the checkbox choice. Gson turns the map into one JSON object.
        map.put("card_number", etCardNumber.getText().toString());
        map.put("create_date", "");
        map.put("holder_name", etCardName.getText().toString());
        map.put("id", "");
        map.put("is_top", 1);
        map.put("phone_number", etCardPhone.getText().toString());
        map.put("type", type);
        map.put("user_id", user_id);
        Gson gson1 = new Gson();
        String json1 = gson1.toJson(map);

        // Sends the JSON with the stored token, platform and version headers; the callbacks below
        // run once the reply or error arrives.
        OkGo.<String>post("https://backend.example/oilcard/addUserOilcard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);

                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // The reply must hold an int "code" and a string "massage". If either
                            // is missing, JSONException jumps to the catch and nothing is shown to
                            // the user.
                            code = obj.getInt("code");
                            String massage = obj.getString("massage");
                            if (code == 200) {
                                // Example: flag "1" sets result code 100 with extra flag 1, and
                                // any other flag sets 200 with extra flag 2. setResult is called
                                // before finish so the caller receives the result.
                                if ("1".equals(flag)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("flag", 1);
                                    setResult(100, intent);
                                    AddCardActivity.this.finish();
                                    ToastUtil.show(AddCardActivity.this, "添加成功", 1000);
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("flag", 2);
                                    setResult(200, intent);
                                    AddCardActivity.this.finish();
                                    ToastUtil.show(AddCardActivity.this, "添加成功", 1000);
                                }
                            } else {
                                // Any code other than 200 shows the server's massage text as a
                                // long toast and keeps the form open for another try.
                                Toast.makeText(AddCardActivity.this, massage, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.show(AddCardActivity.this, "暂无服务，请稍后重试", 1000);


                    }
                });
    }
}
