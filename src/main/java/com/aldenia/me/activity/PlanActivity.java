/*
 * Shows a recharge plan handed in by the caller rather than fetched. initView reads the "json"
 * extra, parses it as a JSON array of PlanBean and lists the entries through PlanAdapter. initData
 * does nothing, so the extra is the only source of this screen's content.
 */
package com.aldenia.me.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.view.TitleBar;
import com.aldenia.me.R;
import com.aldenia.me.R2;
import com.aldenia.me.adapter.PlanAdapter;
import com.aldenia.me.bean.PlanBean;

import java.util.List;

public class PlanActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    @Override
    protected int initLayout() {
        return R.layout.activity_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The caller must put the plan array under the key "json".
        String json = getIntent().getStringExtra("json");
        TitleBar tb = new TitleBar(PlanActivity.this);
        tb.setLeftIco(R.mipmap.white_back)
                .setTitleText("充值计划")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
        setColor(PlanActivity.this,getResources().getColor(R.color.orange));

        //计划内容的适配器
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds PlanBean objects rather than
        // generic maps.
        List<PlanBean> list = gson.fromJson(json, new TypeToken<List<PlanBean>>() {
        }.getType());
        PlanAdapter adapter = new PlanAdapter(this, list);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {

    }
}
