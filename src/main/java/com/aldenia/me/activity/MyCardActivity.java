/*
 * Shows the user's oil cards, fetched from the server with the stored token, in a RecyclerView.
 * The title bar's add icon opens AddCardActivity with flag "2". When this screen was opened with
 * flag "1", tapping a card returns that card's details to the caller and closes it. The list is
 * fetched again when AddCardActivity comes back with an Intent, and when the adapter posts message
 * 5 to mHandler.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.aldenia.me.adapter.CardAdapter;
import com.aldenia.me.bean.CardBean;

import java.util.List;

public class MyCardActivity extends BaseActivity {

    private RecyclerView recycler;
    private String sp;
    private CardBean cardBean;
    private CardAdapter cardAdapter;
    /**
     * Handed to every CardAdapter that getCard builds, so the adapter can ask for a refetch with
     * message 5.
     */
    private Handler mHandler;

    /**
     * Set by ARouter injection. Only "1" turns item taps into a selection; any other value, null
     * included, makes taps do nothing.
     */
    public String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills flag from the launching Intent before the base class's onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it is bound to the main thread's looper; handleMessage runs on
        // that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 5:
                        // getCard only starts an asynchronous request. The notify redraws the
                        // current adapter straight away, and the later response installs a new
                        // adapter with the fetched list.
                        getCard();
                        cardAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void initView() {
        // The login token is stored under "token", with "" when it is absent. It is sent as the
        // AccessToken header on every fetch.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.white));
        recycler = findViewById(R.id.recycler_view);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.back)
                .setRightIco(R.mipmap.icon_add)
                .setTitleText("我的油卡").setTitleTextColor(R.color.black)
                .setLeftIcoListening(v -> finish())
                .setRightIcoListening(v -> {
                    Intent intent = new Intent(MyCardActivity.this, AddCardActivity.class);
                    intent.putExtra("flag", "2");
                    // Request code 1. onActivityResult ignores both the request code and the
                    // result code.
                    startActivityForResult(intent, 1);
                });
    }

    @Override
    protected void initData() {
        getCard();
}

    /**
     * Each successful response builds a new CardAdapter over the parsed list and a new click
     * listener over that same list. The previous adapter is replaced.
     */
    private void getCard(){
        OkGo.<String>get("https://api.app.example/oilcard/getUserOilcard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        cardBean = gson.fromJson(response.body(), new TypeToken<CardBean>() {
                        }.getType());
                        final List<CardBean.DataBean> data = cardBean.getData();
                        cardAdapter = new CardAdapter(MyCardActivity.this, data, mHandler);
                        // getCard runs again on refreshes. The check keeps only one 40-spacing
                        // decoration, so the gaps do not grow with each fetch.
                        if (recycler.getItemDecorationCount() == 0) {
                            recycler.addItemDecoration(new SpacesItemDecoration(40));
                        }
                        recycler.setAdapter(cardAdapter);
                        recycler.setLayoutManager(new LinearLayoutManager(MyCardActivity.this));
                        cardAdapter.setOnItemClickListener((view, position) -> {
                            // Opened for card selection: hand the chosen card back to the caller
                            if("1".equals(flag)){
                                Intent intent = new Intent();
                                // The positions refer to the list captured from this response,
                                // which is the one the adapter shows.
                                intent.putExtra("card_name",data.get(position).getHolder_name());
                                intent.putExtra("card_number",data.get(position).getCard_number());
                                intent.putExtra("card_type",data.get(position).getType());
                                intent.putExtra("oilcard_id",data.get(position).getId());
                                // The caller receives result code 1, and these four extras are in
                                // the Intent.
                                setResult(1, intent);
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the child returned an Intent. A child that finishes without setting
        // one skips the refetch.
        if (data != null) {
            getCard();
        }
    }
}
