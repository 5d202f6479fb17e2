/*
 * Looks up oil prices for a name typed into the search box. After each text change,
 * afterTextChanged stores the text in province. Once the text is exactly two characters long,
 * getOilPrice fetches the full OilPriceBean result list, sending the saved access token, platform
 * and version as headers. The list is filtered on the client: the row whose city equals the typed
 * text fills the four price text views.
 */
package com.aldenia.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.home.bean.OilPriceBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.search_et_input)
    EditText searchEtInput;
    @BindView(R2.id.tv1)
    TextView tv1;
    @BindView(R2.id.tv2)
    TextView tv2;
    @BindView(R2.id.tv3)
    TextView tv3;
    @BindView(R2.id.tv4)
    TextView tv4;
    /**
     * Last text typed in the search box. getOilPrice receives the value as a parameter, and the
     * response callback uses that parameter.
     */
    private String province;
    private List<OilPriceBean.ResultBean> resultBeans;
    private String sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Token saved at login, or an empty string when none is stored; it is sent as the
        // AccessToken header.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(com.aldenia.welfare.R.color.orange));
    }

    @Override
    protected void initData() {
        back.setOnClickListener(view -> finish());
        searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                province = s.toString();
                // Only text of exactly two characters sends a request; shorter, longer or empty
                // text does nothing. Each edit that lands on two characters sends a new request.
                if (province.length() == 2) {
                    getOilPrice(province);
                }

            }
        });
    }

    /**
     * The request carries no province, so every row comes back. The parameter, which shadows the
     * field, picks the matching row inside the callback.
     */
    private void getOilPrice(String province) {
        OkGo.<String>get("https://api.fuelapp.example/universal/getOilCity")//请求方式和请求url
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String data = object.getString("data");
                            // data holds the JSON as an escaped string. Stripping every backslash
                            // makes it parseable again, but also removes any backslash that
                            // belonged to a value.
                            String json = data.replace("\\", "");
                            Gson gson = new Gson();
                            OilPriceBean oilPriceBean = gson.fromJson(json, new TypeToken<OilPriceBean>() {
                            }.getType());
                            resultBeans = oilPriceBean.getResult();
                            // The loop does not stop at a match, so if several rows share the
                            // city, the last one wins. With no match, the text views keep their
                            // earlier values.
                            for (int i = 0; i < resultBeans.size(); i++) {
                                if (province.equals(resultBeans.get(i).getCity())) {
                                    // Concatenating with an empty string turns each price into
                                    // text whatever its type, so a null price would show as the
                                    // word null.
                                    tv1.setText("" + resultBeans.get(i).get_$92h());
                                    tv2.setText("" + resultBeans.get(i).get_$95h());
                                    tv3.setText("" + resultBeans.get(i).get_$98h());
                                    tv4.setText("" + resultBeans.get(i).get_$0h());
                                }
                            }
                        } catch (JSONException e) {
                            // Only JSON errors from reading the outer object land here; they are
                            // printed and the views are left unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
