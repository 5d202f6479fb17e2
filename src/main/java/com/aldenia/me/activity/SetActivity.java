/*
 * Settings screen that shows the installed version name and offers two actions. Reset password
 * routes through ARouter to "/login/reset_pwd". Log out asks for confirmation in a dialog; on
 * confirm it removes six saved login keys from shared preferences, routes to "/main/main" and
 * closes this screen. Choosing cancel leaves every key in place.
 */
package com.aldenia.me.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;

/**
 * 设置
 */

public class SetActivity extends BaseActivity {
    @BindView(R2.id.versionName)
    TextView versionName;//当前版本名称
    @BindView(R2.id.back)
    Button back;//退出当前账号
    @BindView(R2.id.resetPwd)
    TextView resetPwd;//修改登录密码

    private String version_name;
    private String sp;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this,"token",""));
        user_id = SharedPreferencesUtils.getParam(this,"user_id", "").toString();
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("设置")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        setColor(this,getResources().getColor(R.color.orange));
        // Logout only shows the dialog; nothing is cleared until the positive button is pressed.
        back.setOnClickListener(v -> Logout());//退出登录
        resetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //修改登录密码
                ARouter.getInstance()
                        .build("/login/reset_pwd")
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // Flag 0 asks for no extra package data, and the label gets a "V" before whatever
            // versionName the manifest declares.
            version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionName.setText("当前版本:V" + version_name);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label keeps the text from its layout and only a stack trace
            // is printed.
            e.printStackTrace();
        }
    }

    //退出当前账号
    private void Logout(){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("");
            builder.setMessage("您确定要退出当前账号吗?");
            builder.setCancelable(true);//是否设置点击dialog以外区域让dialog消失
            //添加确认按钮并添加监听
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The six keys together form the saved login. Later getParam calls for them
                    // return the default they pass in.
                    SharedPreferencesUtils.remove(SetActivity.this, "token");
                    SharedPreferencesUtils.remove(SetActivity.this, "user_id");
                    SharedPreferencesUtils.remove(SetActivity.this, "user_role_id");
                    SharedPreferencesUtils.remove(SetActivity.this, "invitation_code");
                    SharedPreferencesUtils.remove(SetActivity.this, "phone_number");
                    SharedPreferencesUtils.remove(SetActivity.this, "avatar_url");
                    // The main route opens first, then finish removes settings from the back stack
                    // so pressing back does not return here.
                    ARouter.getInstance()
                            .build("/main/main")
                            .navigation();
                    finish();
                    dialog.dismiss();
                }
            });

            //添加取消按钮
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            //使用builder创建出对话框对象
            AlertDialog dialog = builder.create();
            // A fresh dialog is built on every tap of the logout button.
            dialog.show();//显示对话框
    }
}
