/*
 * Lists gift card categories from the server in a four-column grid. Tapping a category opens
 * GiftDetailActivity with that category's name and its items as JSON. initView must run before
 * initData, because it reads the token that the fetch sends. The list and its tap handler are
 * built inside the response callback, since the adapter needs the downloaded data.
 */
package com.aldenia.welfare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.aldenia.welfare.R;
import com.aldenia.welfare.adapter.GiftAdapter;
import com.aldenia.welfare.bean.GiftBean;

import java.util.List;

/**
 * 礼品卡购买界面
 */

public class GiftCardActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Access token, or an empty string when none is stored. It is sent as the AccessToken header.
     */
    private String sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.orange));
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("礼品卡购买")
                .setTitleTextColor(getResources().getColor(R.color.white))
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
        getAllCard();
    }

    private void getAllCard() {
        // Fetches every category in one GET with no parameters. Only the success callback is
        // handled, so a failed request leaves the grid empty.
        OkGo.<String>get("https://api.mall.example/lpkPurchase/getGiftCard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        GiftBean data = gson.fromJson(response.body(), new TypeToken<GiftBean>() {
                        }.getType());
                        // Each DataBean is one category. Its classify_name and items feed the
                        // detail screen.
                        List<GiftBean.DataBean> dataBeans = data.getData();
                        GiftAdapter giftAdapter = new GiftAdapter(GiftCardActivity.this, dataBeans);
                        // The decoration is added each time the callback runs. The grid uses four
                        // columns, so items flow left to right in rows of four.
                        recycler.addItemDecoration(new SpacesItemDecoration(30));
                        recycler.setAdapter(giftAdapter);
                        recycler.setLayoutManager(new GridLayoutManager(GiftCardActivity.this, 4));
                        giftAdapter.setOnItemClickListener(new GiftAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Serializes only the tapped category's items. The detail screen
                                // parses this string back into its own item list.
                                String json = gson.toJson(dataBeans.get(position).getItems());
                                Intent intent = new Intent(GiftCardActivity.this, GiftDetailActivity.class);
                                intent.putExtra("name", dataBeans.get(position).getClassify_name());
                                intent.putExtra("json", json);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }
}
