/*
 * Builds the screen in initView, loads the amounts in initData, and keeps the picked amount's id
 * and discounted price in state that toOrder reads when Pay is tapped. The price sent to checkout
 * is the text of totalPrice, and pick is where both that text and price_tag_id are set together.
 * The token read once in initView decides whether paying opens the login screen instead.
 */
package com.aldenia.welfare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.R;
import com.aldenia.welfare.adapter.PhoneBillAdapter;
import com.aldenia.welfare.bean.PhoneBillBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Phone top-up ("/welfare/phone_bill"): the user enters a phone number and picks an amount
 * (universal/getSellListInAPP, show_type 3), then goes on to the checkout "/welfare/order_phone".
 * Discount2Activity opens it with the picked coupons' "money" and "coupon_ids": the money comes
 * off the shown price and both are passed on.
 */
public class PhoneBillActivity extends BaseActivity {
    private EditText etPhone;
    private RecyclerView recycler;
    private TextView tvDiscount;
    private TextView totalPrice;
    private Button toPay;

    /**
     * Access token as a string, read once; empty counts as not logged in, and toOrder then sends
     * the user to login.
     */
    private String sp;
    /** Coupon money from Discount2Activity, or null. */
    private String money;
    /**
     * Coupon ids from Discount2Activity, or null; passed on as an empty string when null.
     */
    private String coupon_ids;
    /** Id of the picked amount, sent on as price_tag_id. */
    private int price_tag_id;
    private PhoneBillAdapter phoneBillAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_phone_bill;
    }

    @Override
    protected void initView() {
        // Both extras are null when the screen is opened without them, and then no discount is
        // shown or subtracted.
        money = getIntent().getStringExtra("money");
        coupon_ids = getIntent().getStringExtra("coupon_ids");
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.white));
        new TitleBar(this)
                .setLeftIco(R.mipmap.back)
                .setTitleText("话费充值")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(v -> finish());
        etPhone = findViewById(R.id.et_phone);
        recycler = findViewById(R.id.recycler);
        tvDiscount = findViewById(R.id.tv_discount);
        totalPrice = findViewById(R.id.total_price);
        toPay = findViewById(R.id.toPay);
        if (money != null) {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("现金红包：省" + money + "元");
        }
        toPay.setOnClickListener(v -> toOrder());
    }

    @Override
    protected void initData() {
        getSellListInAPP();
    }

    /** The phone top-up amounts; the first is picked until the user taps another. */
    private void getSellListInAPP() {
        OkGo.<String>get("https://api.welfare.example/universal/getSellListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        PhoneBillBean bean = new Gson().fromJson(response.body(), new TypeToken<PhoneBillBean>() {
                        }.getType());
                        List<PhoneBillBean.DataBean> data = bean.getData();
                        // The click listener below indexes the same data list the adapter shows,
                        // so a tapped position maps to its own item.
                        phoneBillAdapter = new PhoneBillAdapter(PhoneBillActivity.this, data);
                        recycler.addItemDecoration(new SpacesItemDecoration(20));
                        recycler.setLayoutManager(new GridLayoutManager(PhoneBillActivity.this, 3));
                        recycler.setAdapter(phoneBillAdapter);
                        // With an empty list nothing is picked, so price_tag_id stays 0.
                        if (!data.isEmpty()) {
                            pick(data.get(0));
                        }
                        phoneBillAdapter.setOnItemClickListener((view, position) -> {
                            phoneBillAdapter.setThisPosition(position);
                            pick(data.get(position));
                            // Rebinds every row so the adapter can redraw with the new pick.
                            phoneBillAdapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    /** Shows the amount's price less the coupon money (at least 0.01). */
    private void pick(PhoneBillBean.DataBean item) {
        price_tag_id = item.getId();
        // For example, sell_price 29.50 with money "5" gives 24.50; without a coupon the full
        // sell_price is used.
        double total = item.getSell_price() - (money == null ? 0 : Double.parseDouble(money));
        // Math.max keeps the price at 0.01 or more, so 9.80 less 10 shows 0.01. Locale.US makes
        // the separator a dot on every device, and the pattern always gives two decimals, so 24.5
        // shows as 24.50.
        totalPrice.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.max(total, 0.01)));
    }

    private void toOrder() {
        // Without a token nothing else is checked: login opens and this screen closes.
        if (sp.equals("")) {
            ARouter.getInstance().build("/account/login").navigation();
            finish();
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here, not the number's format.
        if (phone.equals("")) {
            ToastUtil.show(this, "请输入手机号码", 1000);
            return;
        }
        // price is the already discounted text on screen, and save_money is "0" when no coupon
        // applied.
        ARouter.getInstance().build("/welfare/order_phone")
                .withString("phone", phone)
                .withString("price", totalPrice.getText().toString())
                .withString("coupon_ids", coupon_ids == null ? "" : coupon_ids)
                .withString("save_money", money == null ? "0" : money)
                .withInt("price_tag_id", price_tag_id)
                .navigation();
    }
}
