/*
 * Lists oil-price cities fetched from the server and returns the tapped one to the screen that
 * started it. initView reads the stored token and initData starts the fetch. The success callback
 * parses the body, attaches the adapter, spacing and layout manager, and installs the click
 * handler that returns the city under the extra "address" with result code 1 and closes the
 * screen. A JSONException while reading the body is only printed, so the list gets no adapter.
 */
package com.aldenia.home.activity;

import android.content.Intent;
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
import com.aldenia.home.adapter.AddressAdapter;
import com.example.shop.bean.AddressBean;
import com.aldenia.home.bean.OilPriceBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityActivity extends BaseActivity {

    @BindView(R2.id.recycler)
    RecyclerView recycler;
    /**
     * Stored login token, sent as the AccessToken header; "" when none is stored.
     */
    private String sp;
    AddressBean addressBean;

    /**
     * Kept as a field so the click handler can look up the city at the tapped position.
     */
    private List<OilPriceBean.ResultBean> resultBeans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    protected int initLayout() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this,R.color.white);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.back)
                .setTitleText("选择省份")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        getAddress();
    }


    private void getAddress(){

        // Requests the city list with the token, platform and version headers.
        OkGo.<String>get("https://api.shop.example/universal/getOilCity")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out .print("成功=="+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // data holds the JSON as an escaped string rather than as a nested
                            // object.
                            String data = jsonObject.getString("data");
                            // Removing every backslash unescapes the quotes before Gson parses it,
                            // but it also drops any backslash that belongs to a value.
                            String json = data.replace("\\", "");
                            Gson gson = new Gson();
                            OilPriceBean oilPriceBean = gson.fromJson(json, new TypeToken<OilPriceBean>(){}.getType());

                            resultBeans = oilPriceBean.getResult();

                            AddressAdapter addressAdapter = new AddressAdapter(ChooseCityActivity.this, resultBeans);
                            recycler.setAdapter(addressAdapter);

                            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(30);

                            recycler.addItemDecoration(spacesItemDecoration);
                            // Adapter, spacing and layout manager are set only after the data
                            // arrives, so the list stays empty until the callback runs.
                            recycler.setLayoutManager(new LinearLayoutManager(ChooseCityActivity.this));

                            addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent();
                                    // position indexes the same resultBeans list the adapter was
                                    // built from.
                                    intent.putExtra("address",resultBeans.get(position).getCity());
                                    // Result code 1 rather than RESULT_OK, so the caller must test
                                    // for 1 to read the address extra.
                                    setResult(1,intent);
                                    finish();
                                }
                            });




                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

}
