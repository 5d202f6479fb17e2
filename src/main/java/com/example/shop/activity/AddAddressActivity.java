/*
 * Collects a new shipping address (name, phone, region, street line, zip code and a default flag)
 * and posts it as JSON to the address-creation endpoint. The region comes from a three-wheel city
 * picker, whose selection is stored in province, city and area and echoed into tvProvince. The
 * toggle's listener keeps is_default at 0 or 1. The title bar's right action sends the request,
 * and on a 200 code the screen returns result 1 with the combined address in the "address" extra,
 * then finishes. Token and user id are read from shared preferences in onCreate and sent with the
 * request.
 */
package com.example.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shop.R;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.lly_province)
    LinearLayout llyProvince;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.mTogBtn)
    ToggleButton mTogBtn;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Read once in onCreate from preferences, defaulting to an empty string when nothing is
     * stored, and sent as they are.
     */
    private String accessToken;
    private String user_id;
    /**
     * Starts at 0 and is changed only by the toggle listener, so a toggle that is never touched
     * sends is_default 0.
     */
    private int is_default;
    /**
     * Holds the last response code and is read only inside the same success callback.
     */
    private int Code;
    /**
     * Created with the activity but usable only after init(this) in onCreate; selectAddress
     * reconfigures it on every open.
     */
    CityPickerView mPicker = new CityPickerView();
    /**
     * These three stay null until a region is chosen in the picker; saveAddress sends whatever
     * they hold at that moment.
     */
    private String province;
    private String city;
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicker.init(this);
        accessToken = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        user_id = SharedPreferencesUtils.getParam(this, "user_id", "").toString();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this)
                .setLeftIco(R.mipmap.back)
                .setTitleText("新增地址")
                .setTitleRight("保存")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(v -> {
                    // The back icon opens the address list as a new screen and closes this one,
                    // without setting a result.
                    Intent intent = new Intent(AddAddressActivity.this, AddressActivity.class);
                    startActivity(intent);
                    finish();
                }).setTitleRightListening(view -> {
            saveAddress();
        });

        // Keeps is_default in step with the toggle: checked gives 1, unchecked gives 0.
        mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    is_default = 1;
                } else {
                    is_default = 0;
                }
            }
        });

    }


    /**
     * The toggle id is bound here too, but only the region row acts; the toggle's state is tracked
     * by its checked-change listener instead.
     */
    @OnClick({R.id.lly_province, R.id.mTogBtn})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.lly_province) {
            selectAddress();
        }
    }

    private void selectAddress() {
        // The picker config is rebuilt on every open: province, city and district wheels, starting
        // at the preset province, city and district, non-cyclic, with seven visible rows.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(16)
                .titleTextColor("#585858")
                .titleBackgroundColor("#E9E9E9")
                .confirTextColor("#585858")
                .confirmText("确定")
                .confirmTextSize(16)
                .cancelTextColor("#585858")
                .cancelText("取消")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .showBackground(true)
                .visibleItemsCount(7)
                .province("山东省")
                .city("济南市")
                .district("历下区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)//显示港澳台数据
                .build();

        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Each bean is turned into text with String.valueOf, so both the stored values and
                // the label use the beans' own string form.
                AddAddressActivity.this.province = String.valueOf(province);
                AddAddressActivity.this.city = String.valueOf(city);
                AddAddressActivity.this.area = String.valueOf(district);
                tvProvince.setText(province + "-" + city + "-" + district);

            }

            @Override
            public void onCancel() {
            }
        });

        // The listener is replaced before every show, so only the latest one writes the three
        // fields.
        mPicker.showCityPicker();
    }

    private void saveAddress() {
        // All fields go into one map that Gson serializes; id is sent empty, and the text fields
        // are sent exactly as typed, with no checks first.
        Map<String, Object> map = new HashMap<>();
        map.put("address", etAddress.getText().toString());
        map.put("area", area);
        map.put("city", city);
        map.put("province", province);
        map.put("consignee_name", etName.getText().toString());
        map.put("phone_number", etPhone.getText().toString());
        map.put("id", "");
        map.put("is_default", is_default);
        map.put("user_id", user_id);
        map.put("zip_code", etCode.getText().toString());
        String json = new Gson().toJson(map);
        // Token, platform and app version go in the headers, and the map's JSON is the body.
        OkGo.<String>post("https://api.shop.example/shippingAddress/createNewAddress")
                .headers("AccessToken", accessToken)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);

                        try {
                            // Both code and massage must be present. If either is missing, or the
                            // body is not JSON, the JSONException is only printed and the screen
                            // stays open with no message.
                            JSONObject jsonObject = new JSONObject(response.body());
                            Code = jsonObject.getInt("code");
                            String info = jsonObject.getString("massage");
                            // When this screen was opened from AddressActivity, the non-null
                            // result intent makes that screen reload its list.
                            if (Code == 200) {
                                Toast.makeText(AddAddressActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent();
                                //把返回数据存入Intent
                                intent.putExtra("address", province + city + area + etAddress.getText().toString());
                                //设置返回数据
                                AddAddressActivity.this.setResult(1, intent);
                                //关闭Activity
                                AddAddressActivity.this.finish();
                            } else {
                                // Any other code shows the server's own message text.
                                Toast.makeText(AddAddressActivity.this, info, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures show a fixed retry message and leave the form
                        // as typed.
                        super.onError(response);
                        ToastUtil.show(AddAddressActivity.this, "暂无服务，请稍后重试", 1000);
                    }
                });

    }
}
