/*
 * Lists the user's coupons. initView reads the saved token and sets an orange title bar whose back
 * icon closes the screen, and initData requests the first page of coupons. The response is parsed
 * into AllDiscountBean, and its data list goes to AllDiscountAdapter together with the list's
 * size. A static field refers to the latest instance created.
 */
package com.aldenia.home.activity;

import android.app.Activity;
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
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.home.adapter.AllDiscountAdapter;
import com.aldenia.home.bean.AllDiscountBean;

import java.util.List;

public class DiscountActivity extends BaseActivity {
    /**
     * The access token from SharedPreferences, read with an empty default and sent as the
     * AccessToken header.
     */
    private String sp;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    private AllDiscountBean allDiscountBean;
    private List<AllDiscountBean.DataBean> dataBeans;
    private AllDiscountAdapter adapter;
    /**
     * Overwritten in each onCreate, so it refers to the most recently created instance.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_discount;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.orange));
        new TitleBar(this).setLeftIco(R.mipmap.white_back)
                .setTitleText("现金红包")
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
        getUserCoupon();
    }

    private void getUserCoupon() {
        // Only page 1 is requested, with a page size of 10. Nothing here asks for later pages, so
        // only what that one page returns is shown.
        OkGo.<String>get("https://api.coupons.example/coupon/getUserCoupon").headers("AccessToken", sp)
                .headers("platform", "android").headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        // The whole body is parsed into AllDiscountBean, and its data list
                        // supplies the rows.
                        allDiscountBean = gson.fromJson(response.body(), new TypeToken<AllDiscountBean>() {
                        }.getType());
                        dataBeans = allDiscountBean.getData();
                        // The adapter gets the item count as a separate argument, taken from
                        // dataBeans.size() at this moment.
                        adapter = new AllDiscountAdapter(DiscountActivity.this, dataBeans.size(), dataBeans);
                        recycler.setAdapter(adapter);
                        // 20 is the spacing value handed to SpacesItemDecoration. The
                        // LinearLayoutManager below stacks rows vertically, its default
                        // orientation.
                        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        recycler.setLayoutManager(new LinearLayoutManager(DiscountActivity.this));
                    }
                });
    }
}
