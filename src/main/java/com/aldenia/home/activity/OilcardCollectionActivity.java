/*
 * Lets the user pick an oil card recharge amount and a discount plan, apply a coupon and see the
 * resulting total and saving. initData loads the amount list, and that request's success callback
 * starts the plan-list request, so plans load only after amounts succeed. The coupon count and the
 * address load only when a token is stored. The fields price, discount, month and money are shared
 * state: the amount clicks, plan clicks and coupon result each recompute totalPrice and save from
 * them. The coupon and address pickers report back through onActivityResult, keyed by request
 * code.
 */
package com.aldenia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.shop.activity.AddressActivity;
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
import com.aldenia.home.R;
import com.aldenia.home.adapter.Discount_moneyAdapter;
import com.aldenia.home.adapter.Discount_planAdapter;
import com.example.shop.bean.AddressBean;
import com.aldenia.home.bean.Discount_moneyBean;
import com.aldenia.home.bean.Discount_planBean;
import com.aldenia.home.dialog.Dialog;
import com.aldenia.welfare.bean.DiscountBean;

import java.util.List;
import java.util.Objects;

public class OilcardCollectionActivity extends BaseActivity implements Dialog.OnDialogListener {
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_titleBar)
    LinearLayout llTitleBar;
    @BindView(R.id.iv_leftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.discount_number)
    TextView discountNumber;
    @BindView(R.id.discount_plan)
    TextView discountPlan;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.toPay)
    Button toPay;
    @BindView(R.id.checkbox1)
    CheckBox checkbox1;
    @BindView(R.id.checkbox2)
    CheckBox checkbox2;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Access token from SharedPreferences; an empty string means not logged in and gates the
     * address, coupon and red-packet actions.
     */
    private String sp;
    /**
     * Used by show to display the plan dialog.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private Discount_moneyAdapter discount_moneyAdapter;
    private Discount_planAdapter discount_planAdapter;
    private Discount_moneyBean discount_moneyBean;
    private Discount_planBean discount_planBean;
    /**
     * Holds "100" and is read nowhere in this class.
     */
    private String count = "100";
    /**
     * Recharge amount of the selected amount item, taken from the first item until the user clicks
     * another.
     */
    private double price;
    /**
     * Discount multiplier of the selected plan, applied as price * discount * month.
     */
    private double discount;
    private double total;
    private DiscountBean discountBean;
    /**
     * month is the selected plan's top-up cycle; the id fields record the chosen amount item and
     * plan.
     */
    private int month, price_tag_id, price_tag_id_plan, oilcard_id, discounting_id;
    /**
     * money is the chosen coupon's amount as text and stays null until the coupon picker returns;
     * the total and saving code checks it for null before parsing it.
     */
    private String money, coupon_ids, user_address, message;
    /**
     * all is the undiscounted amount, price * month, that the saving is measured against.
     */
    private double all, first;

    private String tag;

    private String tag_plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_oilcard_collection;
    }

    @Override
    protected void initView() {
        // String.valueOf turns the stored token into text, giving "" when none was saved, which
        // the later equals("") checks rely on.
        sp = String.valueOf(SharedPreferencesUtils.getParam(OilcardCollectionActivity.this, "token", ""));
        setColor(this, getResources().getColor(com.aldenia.welfare.R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        // The title bar's back icon simply finishes this screen.
        titleBar.setLeftIco(R.mipmap.white_back).setTitleText("领取油卡")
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
        // The amount list loads for every user; only the coupon and address requests need a token.
        getSellListInAPP();
        if (sp.equals("")) {
            address.setText("登录后显示地址");
        } else {
            getAddress();
            getUserCoupon();
        }
    }

    /**
     * Fetches the user's shipping addresses and writes one of them into the address view.
     */
    private void getAddress() {
        OkGo.<String>get("https://api.oilcard.example/shippingAddress/getAddressesByUser")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        AddressBean addressBean = new Gson().fromJson(response.body(), new TypeToken<AddressBean>() {
                        }.getType());
                        List<AddressBean.DataBean> dataBeanList = addressBean.getData();
                        // Show the default address, otherwise the first one
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (dataBeanList.get(i).getIs_default() == 1) {
                                address.setText(dataBeanList.get(i).getProvince() + dataBeanList.get(i).getCity()
                                        + dataBeanList.get(i).getArea() + dataBeanList.get(i).getAddress());
                                break;
                            } else {
                                address.setText(dataBeanList.get(0).getProvince() + dataBeanList.get(0).getCity()
                                        + dataBeanList.get(0).getArea() + dataBeanList.get(0).getAddress());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the recharge amounts with show_type 2, preselects the first one and wires the click
     * handler that recomputes the total for a newly picked amount.
     */
    private void getSellListInAPP() {
        OkGo.<String>get("https://api.oilcard.example/universal/getSellListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // The plan request starts here, so the plan list and the first total
                        // appear only after an amount list has arrived.
                        getDiscountingListInAPP();
                        Gson gson = new Gson();
                        discount_moneyBean = gson.fromJson(response.body(), new TypeToken<Discount_moneyBean>() {
                        }.getType());
                        List<Discount_moneyBean.DataBean> dataBeans = discount_moneyBean.getData();
                        // The first amount is preselected so the plan callback has a price for the
                        // initial total.
                        price = dataBeans.get(0).getRecharge_amount();
                        price_tag_id = dataBeans.get(0).getId();
                        discount_moneyAdapter = new Discount_moneyAdapter(OilcardCollectionActivity.this, dataBeans);
                        recycler.setAdapter(discount_moneyAdapter);
                        // Items are laid out three per row with 20 spacing.
                        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(spacesItemDecoration);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(OilcardCollectionActivity.this, 3);
                        recycler.setLayoutManager(gridLayoutManager);
                        discount_moneyAdapter.setOnItemClickListener((view, position) -> {
                            // The adapter records the clicked position, and notifyDataSetChanged
                            // at the end redraws the highlight.
                            discount_moneyAdapter.setThisPosition(position);
                            price_tag_id = dataBeans.get(position).getId();
                            // Example: amount 100, discount 0.9, month 12 gives 1080.0, and the
                            // saving is 1200.0 - 1080.0 = 120.0.
                            totalPrice.setText(dataBeans.get(position).getRecharge_amount() * discount * month + "");
                            price = dataBeans.get(position).getRecharge_amount();
                            all = price * month;
                            // total is read back from the shown text, so the saving matches the
                            // displayed figure.
                            total = Double.parseDouble(totalPrice.getText().toString());
                            save.setText("(省" + (all - total) + "元)");
                            // Once a coupon amount is chosen, it comes off the new total, and the
                            // saving is worked out again from it.
                            if (money != null) {
                                // With money "20" the 1080.0 above becomes 1060.0, and the saving
                                // becomes 1200.0 - 1060.0 = 140.0.
                                totalPrice.setText((price * discount * month - Double.parseDouble(money)) + "");
                                save.setText("(省" + (all - Double.parseDouble(totalPrice.getText().toString())) + "元)");
                            }
                            discount_moneyAdapter.notifyDataSetChanged();
                        });
                    }
                });

    }

    /**
     * Loads the discount plans, preselects the first, shows the initial total, and wires the plan
     * click handler.
     */
    private void getDiscountingListInAPP() {
        OkGo.<String>get("https://api.oilcard.example/universal/getDiscountingListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        discount_planBean = gson.fromJson(response.body(), new TypeToken<Discount_planBean>() {
                        }.getType());
                        List<Discount_planBean.DataBean> dataBeans = discount_planBean.getData();
                        // The first plan sets discount, month and id, so the total can be shown
                        // before any click.
                        discountPlan.setText(dataBeans.get(0).getTop_up_cycle() + "个月");
                        discount = dataBeans.get(0).getDiscounting();
                        discounting_id = dataBeans.get(0).getId();
                        month = dataBeans.get(0).getTop_up_cycle();
                        // Uses price from the amount list; example: 100 * 0.9 * 12 gives 1080.0,
                        // and the saving is 1200.0 - 1080.0 = 120.0.
                        totalPrice.setText(price * discount * month + "");
                        total = Double.parseDouble(totalPrice.getText().toString());
                        save.setText("(省" + (price * month - total) + "元)");
                        discount_planAdapter = new Discount_planAdapter(OilcardCollectionActivity.this, dataBeans);
                        recyclerView.setAdapter(discount_planAdapter);
                        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
                        recyclerView.addItemDecoration(spacesItemDecoration);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(OilcardCollectionActivity.this, 3);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        discount_planAdapter.setOnItemClickListener((view, position) -> {
                            // Plans with is_open 0 only show a "not yet open" toast and leave the
                            // current selection and total unchanged.
                            if (dataBeans.get(position).getIs_open() == 0) {
                                ToastUtil.show(OilcardCollectionActivity.this, "暂未开放", 1000);
                            } else {
                                month = dataBeans.get(position).getTop_up_cycle();
                                discount = dataBeans.get(position).getDiscounting();
                                discounting_id = dataBeans.get(position).getId();
                                discount_planAdapter.setThisPosition(position);
                                discountPlan.setText(dataBeans.get(position).getTop_up_cycle() + "个月");
                                // A picked coupon still comes off the new plan's total.
                                totalPrice.setText(price * discount * month - (money == null ? 0 : Double.parseDouble(money)) + "");
                                total = Double.parseDouble(totalPrice.getText().toString());
                                save.setText("(省" + (price * month - total) + "元)");
                                discount_planAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });

    }

    /**
     * Loads the user's coupons for order type 1 and shows how many there are.
     */
    private void getUserCoupon() {
        OkGo.<String>get("https://api.oilcard.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {}.getType());
                        int size = discountBean.getData().size();
                        discountNumber.setText(size + "张");
                        // If a coupon was already chosen before this response arrived, its saving
                        // replaces the count.
                        if (money != null) {
                            discountNumber.setText("省" + money + "元");
                        }
                    }
                });
    }

    @OnClick({R.id.rl_address, R.id.discount_plan, R.id.discount_number, R.id.rl1, R.id.rl2, R.id.toPay,
            R.id.rl_hongbao, R.id.checkbox1, R.id.checkbox2})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_address) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                // Request code 2 marks the address picker; onActivityResult treats any code other
                // than 1 as an address result.
                startActivityForResult(new Intent(OilcardCollectionActivity.this, AddressActivity.class), 2);
            }
        } else if (id == R.id.discount_plan) {
            // Opens the plan dialog with the current price and month; the tag names the dialog
            // fragment.
            show("login_tip_dialog");
        } else if (id == R.id.discount_number) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                // Request code 1 opens the coupon picker, whose result carries money and
                // coupon_ids.
                startActivityForResult(new Intent(OilcardCollectionActivity.this, Discount_demo4Activity.class), 1);
            }
        } else if (id == R.id.rl1) {
            // The two rows act as a radio pair: each checks its own box and clears the other.
            checkbox1.setChecked(true);
            checkbox2.setChecked(false);
        } else if (id == R.id.rl2) {
            checkbox1.setChecked(false);
            checkbox2.setChecked(true);
        } else if (id == R.id.toPay) {
            // Paying only shows a "no stock" toast.
            ToastUtil.show(OilcardCollectionActivity.this, "暂无库存", 1000);
        } else if (id == R.id.rl_hongbao) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                // The red-packet row opens the same coupon picker as the coupon count.
                startActivityForResult(new Intent(OilcardCollectionActivity.this, Discount_demo4Activity.class), 1);
            }
        } else if (id == R.id.checkbox1) {
            // Tapping a checkbox directly clears the other one, keeping at most one checked.
            checkbox2.setChecked(false);
        } else if (id == R.id.checkbox2) {
            checkbox1.setChecked(false);
        }
    }

    /**
     * Passes the current price as text and month to the dialog before showing it under the given
     * tag.
     */
    public void show(String tag) {
        Dialog dialog = new Dialog();
        Bundle bundle = new Bundle();
        bundle.putString("price", price + "");
        bundle.putInt("month", month);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, tag);
    }

    @Override
    public void onDialogClick(String message) {
        this.message = message;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker closes without setting a result, leaves everything
        // unchanged.
        if (data != null) {
            if (requestCode == 1) {
                // requireNonNull throws if the returned intent has no extras.
                money = Objects.requireNonNull(data.getExtras()).getString("money");
                coupon_ids = data.getExtras().getString("coupon_ids");
                discountNumber.setText("省" + money + "元");
                // money comes off the plan's total, so a new coupon replaces the one picked before:
                // 200.0 with money "20" becomes 180.0, and a second return with "5" gives 195.0.
                totalPrice.setText((price * discount * month - Double.parseDouble(money)) + "");
                // The saving is taken against the undiscounted price * month, so it includes both
                // the plan discount and the coupon.
                double newTotal = Double.parseDouble(totalPrice.getText().toString());
                save.setText("(省" + (price * month - newTotal) + "元)");
            } else {
                // Any result other than request code 1 is read as a chosen address string.
                user_address = Objects.requireNonNull(data.getExtras()).getString("address");
                address.setText(user_address);
            }

        }

    }
}
