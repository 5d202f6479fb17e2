/*
 * Lists the card details of one order. initView reads the order id and stored token, and initData
 * requests the order's card info. The reply's data list is shown in a vertical RecyclerView
 * through CdkAdapter. The adapter and layout manager are attached only after a successful reply,
 * so the list stays empty until then.
 */
package com.aldenia.me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;
import com.aldenia.me.adapter.CdkAdapter;
import com.aldenia.me.bean.CdkBean;

import java.lang.reflect.Type;
import java.util.List;

public class CdkActivity extends BaseActivity {
    @BindView(R2.id.recycler)
    RecyclerView recycler;

    private CdkAdapter adapter;
    private String sp;
    /**
     * Order to fetch, taken from the "order_id" Intent extra; 1 is used when the extra is absent.
     */
    private int order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cdk;
    }

    @Override
    protected void initView() {

        order_id = getIntent().getIntExtra("order_id", 1);
        sp = String.valueOf(SharedPreferencesUtils.getParam(CdkActivity.this, "token", ""));

        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back).setTitleText("卡密").setTitleTextColor(getResources().getColor(R.color.white)).setBackGround(R.color.orange)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        getCdk();
    }

    private void getCdk() {
        // GET request with the token, platform and version headers, and order_id sent as a query
        // parameter.
        OkGo.<String>get("https://backend.example/lpkPurchase/getLPKOrderCardInfo")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // The whole body is parsed as a CdkBean and only its data list is passed
                        // on. The TypeToken yields the same type as CdkBean.class here.
                        Type type = new TypeToken<CdkBean>() {
                        }.getType();
                        List<CdkBean.DataBean> data = ((CdkBean) gson.fromJson(response.body(), type)).getData();

                        // A new adapter and LinearLayoutManager are created for each reply,
                        // replacing any earlier ones on the RecyclerView.
                        adapter = new CdkAdapter(CdkActivity.this, data);
                        recycler.setAdapter(adapter);
                        recycler.setLayoutManager(new LinearLayoutManager(CdkActivity.this));


                    }
                });

    }
}
