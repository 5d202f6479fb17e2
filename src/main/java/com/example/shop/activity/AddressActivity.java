/*
 * Shows the user's saved shipping addresses and returns one to the screen that opened it.
 * getAddress fetches the list with the stored token, parses it with Gson into AddressBean and
 * installs a fresh AddressAdapter on the recycler each time. Tapping an item sets result 1 with
 * the combined address, consignee name and phone number, then finishes. The list reloads when
 * AddAddressActivity returns data and when the handler given to the adapter receives message 5.
 */
package com.example.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.shop.R;
import com.example.shop.adapter.AddressAdapter;
import com.example.shop.bean.AddressBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;

import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the access token read in initView; getAddress sends it, so it relies on initView
     * having run first.
     */
    private String sp;
    private Handler mHandler;
    private AddressBean addressBean;
    private AddressAdapter addressAdapter;
    /**
     * Points at the most recently created instance of this screen, set in onCreate.
     */
    public static Activity instance = null;

    @Override
    protected int initLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so messages posted to it are handled on the UI thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 5 starts a refetch. The notify call runs at once on the current
                    // adapter, while the refetched list arrives later and replaces that adapter.
                    case 5:
                        getAddress();
                        addressAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        getAddress();
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(AddressActivity.this, "token", ""));
        setColor(AddressActivity.this, getResources().getColor(R.color.white));
        new TitleBar(AddressActivity.this)
                .setLeftIco(R.mipmap.back)
                .setRightIco(R.mipmap.icon_add)
                .setTitleText("地址管理")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(view -> {
                    finish();
                }).setRightIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 2; onActivityResult does not check it and reloads on any
                // result that carries data.
                startActivityForResult(new Intent(AddressActivity.this, AddAddressActivity.class), 2);
            }
        });

    }

    private void getAddress() {
        OkGo.<String>get("https://api.shop.example/shippingAddress/getAddressesByUser")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        AddressBean dataBean = new Gson().fromJson(response.body(), new TypeToken<AddressBean>() {
                        }.getType());
                        List<AddressBean.DataBean> dataBeans = dataBean.getData();
                        // A refusal (an expired login, say) carries no list: no addresses to show.
                        if (dataBeans == null) {
                            return;
                        }
                        // A new adapter is built for each fetch and handed mHandler, through which
                        // message 5 triggers a reload.
                        addressAdapter = new AddressAdapter(AddressActivity.this, dataBeans, mHandler);
                        // getAddress runs again after an added or deleted address, so this guard
                        // keeps the spacing decoration from being added twice.
                        if (recycler.getItemDecorationCount() == 0) {
                            recycler.addItemDecoration(new SpacesItemDecoration(20));
                        }
                        // The layout manager and adapter are reset on every fetch, which discards
                        // the earlier adapter.
                        recycler.setLayoutManager(new LinearLayoutManager(AddressActivity.this));
                        recycler.setAdapter(addressAdapter);
                        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The address extra joins province, city, area and street line
                                // with no separator; for example, parts A, B, C and D give ABCD.
                                Intent mIntent = new Intent();
                                //把返回数据存入Intent
                                mIntent.putExtra("address", dataBeans.get(position).getProvince() + dataBeans.get(position).getCity() + dataBeans.get(position).getArea() + dataBeans.get(position).getAddress());
                                mIntent.putExtra("consignee_name", dataBeans.get(position).getConsignee_name());
                                mIntent.putExtra("phone_number", dataBeans.get(position).getPhone_number());
                                //设置返回数据
                                AddressActivity.this.setResult(1, mIntent);
                                //关闭Activity
                                AddressActivity.this.finish();
                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an intent reloads the list. AddAddressActivity supplies one
        // only after a successful save, and finishing without setResult gives null data.
        if (data != null) {
            getAddress();
        }
    }
}
