/*
 * Edits one saved shipping address and posts the changes. Values injected from the launching
 * Intent fill the form. The picked province, city and area fields carry the location from
 * initView, through the city picker's callback, to saveAddress, and the toggle's listener keeps
 * is_default in step with the switch. The title bar's save action builds a JSON body from the form
 * and those fields. A reply with code 200 opens AddressActivity and closes this screen.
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.aldenia.common.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are filled by the ARouter injector and its views by Address_EditActivity_ViewBinding,
 * both in this package.
 */
public class Address_EditActivity extends BaseActivity {


    /**
     * The injector in this package fills these fields from extras with the same names.
     */
    public String user_name;
    public String user_phone;
    public String user_address;
    public String user_province;
    public String address_id;
    public String user_city;
    public String user_area;
    public String zip_code;
    public int is_default;
    public int user_id;
    /**
     * The location that is actually sent on save. It starts as the injected values and changes
     * only when the picker confirms, so saving without picking resends the original three.
     */
    private String pickedProvince;
    private String pickedCity;
    private String pickedArea;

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


    CityPickerView mPicker = new CityPickerView();
    private String accessToken;
    /**
     * Holds the code from the most recent save reply.
     */
    private int Code;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection runs before the base class's onCreate, so the extras are already in the fields
        // before any setup that call starts.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        mPicker.init(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initView() {

        accessToken = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));

        setColor(this, getResources().getColor(R.color.white));

        etName.setText(user_name);
        etPhone.setText(user_phone);
        // String concatenation turns a null part into the text null, so a missing user_city shows
        // as province-null-area.
        tvProvince.setText(user_province +"-"+user_city+"-"+user_area);
        etAddress.setText(user_address);
        pickedProvince = user_province;
        pickedCity = user_city;
        pickedArea = user_area;


        // Only 1 turns the switch on; 0 or any other value leaves it off.
        if (is_default == 1){
            mTogBtn.setChecked(true);
        }else {
            mTogBtn.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so the starting state is not
        // written back: an injected is_default of 2 shows the switch off and stays 2 until the
        // user toggles it.
        mTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    is_default = 1;
                }else {
                    is_default = 0;
                }
            }
        });




        // The back icon closes without saving; the right-hand text runs saveAddress.
        new TitleBar(this)

                .setLeftIco(R.mipmap.back)
                .setTitleText("编辑地址")
                .setTitleRight("保存")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(view -> finish())
                .setTitleRightListening(view -> saveAddress());

    }





    @Override
    protected void initData() {

    }

    @OnClick({R.id.lly_province})
    public void onViewClicked(View view) {

        if (view.getId() == R.id.lly_province) {
            selectAddress();
        }
    }


    //地址选择器
    private void selectAddress() {

        // Builds a three-wheel province, city and district picker with cyclic wheels that open on
        // a fixed default place, not on the address being edited.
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
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();

        mPicker.setConfig(cityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                // The beans' toString gives both the saved values and the displayed text, so the
                // two always agree.
                pickedProvince = String.valueOf(province);
                pickedCity = String.valueOf(city);
                pickedArea = String.valueOf(district);
                tvProvince.setText(province+"-"+city+"-"+district);

            }

            @Override
            public void onCancel() {

            }
        });
        mPicker.showCityPicker();
    }

    //保存并修改个人元素接口
    private void saveAddress() {

        // Every value goes into one JSON object: address_id is sent under the key id, and
        // is_default and user_id are written as JSON numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("address", etAddress.getText().toString());
        map.put("area", pickedArea);
        map.put("city", pickedCity);
        map.put("province", pickedProvince);
        map.put("consignee_name", etName.getText().toString());
        map.put("phone_number", etPhone.getText().toString());
        map.put("id", address_id);
        map.put("is_default", is_default);
        map.put("user_id", user_id);
        map.put("zip_code", zip_code);
        String json = new Gson().toJson(map);


        // The token read in initView goes in the AccessToken header, next to the platform and app
        // version headers; the map becomes the JSON body.
        PostRequest<String> stringPostRequest =
                OkGo.<String>post("https://api.shop.example/shippingAddress/updateAddress")
                        .headers("AccessToken", accessToken)
                        .headers("platform", "android")
                        .headers("version", Constant.Version_Name)
                        .upJson(json);


        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                System.out.print("成功==" + response);


                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // getInt throws JSONException if code is absent or not a number; the catch
                    // below only prints the trace, so no toast appears.
                    Code = jsonObject.getInt("code");
                    // On 200 a fresh AddressActivity is started and this one finished; any other
                    // code shows the failure toast and keeps the form open.
                    if (Code == 200) {
                        Toast.makeText(Address_EditActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Address_EditActivity.this, AddressActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(Address_EditActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

}
