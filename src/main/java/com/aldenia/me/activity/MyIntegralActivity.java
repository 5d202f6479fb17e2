/*
 * Shows the user's points balance and points history. initData starts two independent requests
 * with the stored token. getIntegral writes the balance into tvIntegral, and getList fills the
 * RecyclerView or shows tv_empty instead. The two responses can arrive in either order and touch
 * different views. tvIntegral, tv1 and tvEmpty are assigned by MyIntegralActivity_ViewBinding,
 * while recycler and integral are looked up in initView.
 */
package com.aldenia.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.adapter.IntegralAdapter;
import com.aldenia.me.bean.IntegralBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Looked up from the same tv_integral id as tvIntegral. The balance is written through
     * tvIntegral.
     */
    private TextView integral;
    private RecyclerView recycler;
    private String sp;
    /**
     * Holds the last fetched history list. It is null when the body was empty or the response
     * carried no list.
     */
    private List<IntegralBean.DataBean> dataBeans;
    private IntegralBean integralBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        // The login token is stored under "token", with "" when it is absent. Both requests send
        // it as the AccessToken header.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this,getResources().getColor(R.color.orange));
        recycler = findViewById(R.id.recycler_view);
        integral = findViewById(R.id.tv_integral);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("我的钢镚")
                .setBackGround(R.color.orange)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    protected void initData() {
        getIntegral();
        getList();
    }

    /**
     * Expects a JSON object with a numeric code and a numeric data field. The balance is shown
     * only when code is 200.
     */
    private void getIntegral() {
        OkGo.<String>get("https://api.app.example/points/getPoints")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt and getDouble throw JSONException when a field is missing or
                            // not numeric. The catch below then leaves the text unchanged, even
                            // for a 200 reply.
                            int code = jsonObject.getInt("code");
                            double integral = jsonObject.getDouble("data");
                            if (code == 200) {
                                // A double always prints with a decimal point:
                                // {"code":200,"data":12} shows "12.0", and a data of 12.5 shows
                                // "12.5".
                                tvIntegral.setText(String.valueOf(integral));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
    /**
     * Asks for page 1 with a page size of 10000 so that the whole history comes back in one
     * response.
     */
    private void getList() {
        OkGo.<String>get("https://api.app.example/points/getPointsList")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize", "10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        IntegralBean integralBean = gson.fromJson(response.body(), new TypeToken<IntegralBean>() {
                        }.getType());

                        // An empty body has no bean at all.
                        dataBeans = integralBean == null ? null : integralBean.getData();
                        // An empty list, or a refusal (an expired login, say) without one, hides
                        // the RecyclerView and shows the tv_empty text.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            IntegralAdapter integralAdapter = new IntegralAdapter(MyIntegralActivity.this, dataBeans);
                            // getList runs only once, from initData, so only one 20-spacing
                            // decoration is added.
                            recycler.addItemDecoration(new SpacesItemDecoration(20));
                            recycler.setAdapter(integralAdapter);
                            // The adapter and layout manager are set only when there is data. An
                            // empty reply just toggles visibility.
                            recycler.setLayoutManager(new LinearLayoutManager(MyIntegralActivity.this));
                        }

                    }
                });
    }


}
