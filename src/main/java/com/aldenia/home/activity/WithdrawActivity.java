/*
 * Collects a name and an account for withdrawing one coupon and sends them to the server. The
 * coupon id comes from the launching Intent in onCreate, and the stored token is read in initView.
 * A tap on the commit button runs ok(), which sends an HTTP GET with token, platform and version
 * headers and the three form values. When the JSON reply has code 200, it shows a toast, finishes
 * the current DiscountActivity and starts a new one.
 */
package com.aldenia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.commit)
    Button commit;
    /**
     * Access token read from shared preferences with an empty-string default, then sent as the
     * AccessToken header.
     */
    private String sp;
    /**
     * Coupon to withdraw, taken from the "coupon_id" extra; it is 1 when the extra is missing.
     */
    private int coupon_id;

    @Override
    protected int initLayout() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coupon_id = getIntent().getIntExtra("coupon_id",1);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this,getResources().getColor(R.color.orange));
        // The back icon finishes only this screen and sends nothing.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("提现")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                ok();
                break;
        }
    }
    /**
     * The text fields are read at the moment of the tap, so empty fields are sent as empty
     * strings.
     */
    private void ok() {
        // 申请提现
        OkGo.<String>get("https://api.app.example/coupon/applyCouponWithdraw")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("coupon_id", coupon_id)
                .params("withdraw_account", etAccount.getText().toString())
                .params("withdraw_name", etName.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // A reply whose code is not 200 does nothing visible. A body that is not
                        // JSON, or that lacks an integer code, lands in the catch and is only
                        // printed.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.show(WithdrawActivity.this, "提现成功", 1000);
                                // The existing list screen is finished before a new one starts, so
                                // one list screen remains and it loads fresh data; this uses the
                                // static instance kept by DiscountActivity.
                                DiscountActivity.instance.finish();
                                Intent intent = new Intent(WithdrawActivity.this, DiscountActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
