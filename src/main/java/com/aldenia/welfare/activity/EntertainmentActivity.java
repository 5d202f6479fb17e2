/*
 * Shows recharge categories in a four-column grid and opens a detail screen for the tapped one.
 * initView reads the stored token into sp, and initData fetches the category list with that token.
 * The success callback parses the list into EnterBean with Gson and wires up the adapter, the
 * spacing and a GridLayoutManager. On a tap, the category's items are serialised back to JSON with
 * the same Gson and passed to EntertainmentDetailActivity with the category name.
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
import com.aldenia.welfare.R2;
import com.aldenia.welfare.adapter.EnterAdapter;
import com.aldenia.welfare.bean.EnterBean;

import java.util.List;

public class EntertainmentActivity extends BaseActivity {
    /**
     * Token read with an empty default; getAllCard sends it as AccessToken.
     */
    private String sp;
    @BindView(R2.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_entertainment;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.orange));
        sp=String.valueOf(SharedPreferencesUtils.getParam(this, "token", "" ));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("文娱直充")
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
        getAllCard();
    }

    private void getAllCard() {
        // Only onSuccess is overridden, so a failed request leaves the grid without an adapter.
        OkGo.<String>get("https://api.shop-service.example/wenYuRecharge/getWenYuRecharge")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson=new Gson();
                        EnterBean enterBean= gson.fromJson(response.body(), new TypeToken<EnterBean>() {}.getType());
                        List<EnterBean.DataBean> dataBeans=enterBean.getData();
                        EnterAdapter enterAdapter=new EnterAdapter(EntertainmentActivity.this,dataBeans);
                        recycler.addItemDecoration(new SpacesItemDecoration(30));
                        recycler.setAdapter(enterAdapter);
                        // With a span count of 4, position n sits in column n % 4, so position 5
                        // is the second item of the second row.
                        recycler.setLayoutManager(new GridLayoutManager(EntertainmentActivity.this,4));
                        enterAdapter.setOnItemClickListener(new EnterAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The items travel as a JSON string extra, so the detail screen
                                // must parse them back into a matching type; gson is the local
                                // created in onSuccess.
                                String json = gson.toJson(dataBeans.get(position).getItems());
                                Intent intent=new Intent(EntertainmentActivity.this,EntertainmentDetailActivity.class);
                                intent.putExtra("name",dataBeans.get(position).getClassify_name());
                                intent.putExtra("json",json);
                                startActivity(intent);
                            }
                        });
                    }
                });
    }
}
