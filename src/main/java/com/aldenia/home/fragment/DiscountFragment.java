/*
 * Builds an oil-card recharge screen where the user picks a recharge amount, a discount plan
 * lasting some months and, optionally, a coupon, and sees the discounted total and saving before
 * going to the order page. initWidget reads values passed by the host activity and requests the
 * amount list. That answer in turn requests the plan list, so the two lists fill in that order; a
 * logged-in user also gets the card list and the coupon count. The fields price, discount, month
 * and money are shared state, and each change of amount, plan, stepper value or coupon recomputes
 * totalPrice from them. Card and coupon screens report back through onActivityResult, and toPay
 * hands the current selection to the order route.
 */
package com.aldenia.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.ToastUtil;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.home.R;
import com.aldenia.home.activity.Discount_demo2Activity;
import com.aldenia.home.adapter.Discount_moneyAdapter;
import com.aldenia.home.adapter.Discount_planAdapter;
import com.aldenia.me.bean.CardBean;
import com.aldenia.home.bean.Discount_moneyBean;
import com.aldenia.home.bean.Discount_planBean;
import com.aldenia.home.dialog.Dialog;
import com.aldenia.common.widgets.count.MySnappingStepper;
import com.aldenia.common.widgets.count.SnappingStepperValueChangeListener;
import com.aldenia.me.activity.AddCardActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.aldenia.welfare.bean.DiscountBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class DiscountFragment extends BaseFragment implements Dialog.OnDialogListener {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.card)
    ImageView card;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.stepCount)
    MySnappingStepper stepCount;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.discount_number)
    TextView discountNumber;
    @BindView(R.id.toPay)
    Button toPay;
    @BindView(R.id.discount_plan)
    TextView discountPlan;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;

    /**
     * Values handed over by the opening activity; when home_price is non-null they replace the
     * defaults taken from the first amount and the first plan.
     */
    private String home_price;
    private int home_month;
    private double home_discount;
    private Discount_moneyBean discount_moneyBean;
    private Discount_planBean discount_planBean;
    private DiscountBean discountBean;
    /**
     * price is the chosen recharge amount, discount the plan's multiplier and month the plan's
     * cycle; the total is price × discount × month and the saving is price × (1 − discount) ×
     * month.
     */
    private double price;
    private double discount;
    private int month;
    /**
     * Id of the card shown in the card row, sent to the order page.
     */
    private int oilcard_id;
    /**
     * 0 while no card is known and 1 once the card list holds at least one card; it decides which
     * screen the card row opens.
     */
    private int num;
    /**
     * Coupon saving as text, from the coupon screen; initWidget sets it to 0.00 so it can always
     * be parsed.
     */
    private String money;
    //优惠券ids
    private String coupon_ids;
    /**
     * Undiscounted amount (price × month) and the discounted total read back from the label, used
     * for the saving line.
     */
    private double all;
    private double total;
    /**
     * Login token; an empty string means nobody is logged in, and every request sends it as the
     * AccessToken header.
     */
    private String sp;
    /**
     * Id of the chosen plan, sent to the order page.
     */
    private int discounting_id;
    /**
     * Card list from the server; it stays null until the answer comes, which toPay treats the same
     * as having no card.
     */
    private List<CardBean.DataBean> dataBeans;
    private String message;
    private int price_tag_id_plan;
    /**
     * Id of the chosen recharge amount item, updated on each amount tap.
     */
    private int price_tag_id;
    private String tag_plan;
    private String tag;
    /**
     * Stepper value as text, kept in step on each change.
     */
    private String count = "100";
    private double first;
    private Discount_moneyAdapter discount_moneyAdapter;
    private Discount_planAdapter discount_planAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Extras come from the host activity's intent; an absent month and discount default to 1,
        // which means one month at full price.
        Intent intent = getActivity().getIntent();
        //get传值接收
        //当前显示套餐
        home_price = intent.getStringExtra("home_price");
        //当前优惠月数
        home_month = intent.getIntExtra("home_month", 1);
        //当前折扣
        home_discount = intent.getDoubleExtra("home_discount", 1);
        // The token comes from shared preferences with "" as the default, so a missing token reads
        // as logged out.
        sp = String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "token", ""));
        //套餐列表
        getSellListInAPP();
        stepCount.setOnValueChangeListener(new SnappingStepperValueChangeListener() {
            @Override
            public void onValueChange(View view, int value) {
                count = value + "";
                price = value;
                // discount and month stay 0 until the plan list arrives, so an early change shows
                // a total of 0.0. Example: value 100, discount 0.75 and 4 months give 300.0 and
                // "(省100.0元)"; the saving is rounded to one decimal. A picked coupon's money
                // comes off the total, as on an amount tap, leaving 0.01 at least.
                double afterCoupon = discount * value * month - Double.parseDouble(money);
                totalPrice.setText(afterCoupon < 0 ? "0.01" : afterCoupon + "");
                DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                double save_out = Double.parseDouble(df.format((value * (1 - discount) * month)));
                save.setText("(省" + save_out + "元)");
                // Before the amounts have come there is no list to mark.
                if (discount_moneyAdapter != null) {
                    discount_moneyAdapter.setThisPosition(value);
                    discount_moneyAdapter.notifyDataSetChanged();
                }
            }
        });
        // The stepper listener above parses money, so it needs a parseable default before any
        // recalculation runs.
        if (money == null) {
            money = "0.00";
        }
        // Without a token the card row shows an add-card placeholder, and no card or coupon
        // request is made.
        if (sp.equals("")) {
            name.setText("添加油卡");
            userName.setText("(可添加多张)");
            cardNumber.setText("xxx  xxxx  xxxx  xxxxx");
        } else {
            getCard();
            getUserCoupon();
        }
    }

    /**
     * Fetches the user's cards and shows one in the card row: the first card marked is_top, or
     * else the first card in the list. Called from initWidget and again when a card screen returns
     * result code 100.
     */
    private void getCard() {
        OkGo.<String>get("https://api.oilapp.example/oilcard/getUserOilcard")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Left the screen before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        //解析油卡列表
                        CardBean cardBean = new Gson().fromJson(response.body(), new TypeToken<CardBean>() {
                        }.getType());
                        // A refusal (an expired login, say) carries no list: the card row stays as it is.
                        if (cardBean.getData() == null) {
                            return;
                        }

                        //数据源
                        dataBeans = cardBean.getData();
                        // An empty list resets num to 0 so the card row opens the add-card screen,
                        // and it puts the placeholder back.
                        if (dataBeans.size() == 0) {
                            num = 0;
                            //空列表用户信息取空值
                            Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.mineadd).error(com.aldenia.me.R.mipmap.mineadd).into(card);
                            name.setText("添加油卡");
                            userName.setText("(可添加多张)");
                            cardNumber.setText("xxx  xxxx  xxxx  xxxxx");
                        } else {
                            num = 1;
                            //is_top == 1置顶，否则显示第一张
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (dataBeans.get(i).getIs_top() == 1) {
                                    //id
                                    oilcard_id = dataBeans.get(i).getId();
                                    userName.setText(dataBeans.get(i).getHolder_name());
                                    cardNumber.setText(dataBeans.get(i).getCard_number());
                                    //0为中石化
                                    if (dataBeans.get(i).getType() == 0) {
                                        name.setText("中石化");
                                        Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china2).error(com.aldenia.me.R.mipmap.china2).into(card);
                                    } else {
                                        name.setText("中石油");
                                        Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china1).error(com.aldenia.me.R.mipmap.china1).into(card);
                                    }
                                    break;
                                } else {
                                    oilcard_id = dataBeans.get(0).getId();
                                    userName.setText(dataBeans.get(0).getHolder_name());
                                    cardNumber.setText(dataBeans.get(0).getCard_number());
                                    //0为中石化
                                    if (dataBeans.get(0).getType() == 0) {
                                        name.setText("中石化");
                                        Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china2).error(com.aldenia.me.R.mipmap.china2).into(card);
                                    } else {
                                        name.setText("中石油");
                                        Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china1).error(com.aldenia.me.R.mipmap.china1).into(card);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the recharge amounts with show_type 2, fills the horizontal amount list, applies any
     * amount passed by the host activity and wires the amount taps.
     */
    private void getSellListInAPP() {
        OkGo.<String>get("https://api.oilapp.example/universal/getSellListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Left the screen before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        //优惠方案列表
                        getDiscountingListInAPP();
                        //解析套餐列表
                        Gson gson = new Gson();
                        discount_moneyBean = gson.fromJson(response.body(), new TypeToken<Discount_moneyBean>() {
                        }.getType());
                        //数据源
                        List<Discount_moneyBean.DataBean> data = discount_moneyBean.getData();
                        //默认为第一个
                        price = data.get(0).getRecharge_amount();
                        price_tag_id = data.get(0).getId();
                        stepCount.setValue((int) price);
                        discount_moneyAdapter = new Discount_moneyAdapter(getActivity(), data);
                        recycler.setAdapter(discount_moneyAdapter);
                        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(spacesItemDecoration);

                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler.setLayoutManager(manager);
                        // When opened with a package, its amount, months and discount replace the
                        // defaults, and the saving is shown to one decimal. Example: home_price
                        // "200", 2 months and discount 0.5 give a total of 200.0 and "(省200.0元)".
                        if (home_price != null) {
                            discount = home_discount;
                            month = home_month;
                            price = Double.parseDouble(home_price);
                            stepCount.setValue((int) Double.parseDouble(home_price));
                            totalPrice.setText(home_month * home_discount * Double.parseDouble(home_price) + "");
                            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                            Double save_out = Double.parseDouble(df.format((Double.parseDouble(home_price) * (1 - home_discount) * home_month)));
                            save.setText("(省" + save_out + "元)");
                            discountPlan.setText(home_month + "个月");
                            //刷新适配器，显示勾勾
                            discount_moneyAdapter.setThisPosition((int) Double.parseDouble(home_price));
                            discount_moneyAdapter.notifyDataSetChanged();
                        }

                        // An amount tap moves the stepper, marks the item and recomputes from the
                        // current plan. Example: amount 200, discount 0.5 and 2 months give 200.0,
                        // all 400 and a saving of 200.0; a coupon money of "50" then leaves 150.0.
                        discount_moneyAdapter.setOnItemClickListener((view, position) -> {
                            stepCount.setValue((int) data.get(position).getRecharge_amount());
                            discount_moneyAdapter.setThisPosition(position);
                            price_tag_id = data.get(position).getId();
                            //计算优惠后总额
                            totalPrice.setText(data.get(position).getRecharge_amount() * discount * month + "");
                            price = data.get(position).getRecharge_amount();
                            all = price * month;
                            // The total is read back from the label before the coupon comes off,
                            // so the saving shown here leaves the coupon out.
                            total = Double.parseDouble(totalPrice.getText().toString());
                            save.setText("(省" + (all - total) + "元)");
                            if (money != null) {
                                double afterCoupon = Double.parseDouble(totalPrice.getText().toString()) - Double.parseDouble(money);
                                totalPrice.setText(afterCoupon <= 0 ? "0.01" : afterCoupon + "");
                            }
                            discount_moneyAdapter.notifyDataSetChanged();
                        });

                    }
                });
    }

    /**
     * Fetches the discount plans, makes the first plan the default, applies any plan passed by the
     * host activity and wires the plan taps.
     */
    private void getDiscountingListInAPP() {
        OkGo.<String>get("https://api.oilapp.example/universal/getDiscountingListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Left the screen before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        //解析优惠方案列表
                        Gson gson = new Gson();
                        discount_planBean = gson.fromJson(response.body(), new TypeToken<Discount_planBean>() {
                        }.getType());
                        //数据源
                        List<Discount_planBean.DataBean> data = discount_planBean.getData();
                        //默认为第一个
                        discountPlan.setText(data.get(0).getTop_up_cycle() + "个月");
                        discount = data.get(0).getDiscounting();
                        month = data.get(0).getTop_up_cycle();
                        discounting_id = data.get(0).getId();
                        discount_planAdapter = new Discount_planAdapter(getActivity(), data);
                        recyclerView.setAdapter(discount_planAdapter);
                        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
                        recyclerView.addItemDecoration(spacesItemDecoration);

                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(manager);
                        //计算优惠后总额
                        totalPrice.setText(price * discount * month + "");
                        total = Double.parseDouble(totalPrice.getText().toString());
                        save.setText("(省" + (price * month - total) + "元)");

                        // The host's months and discount win over the first plan. The loop marks
                        // each plan whose cycle equals home_month; since it does not stop, the
                        // last match sets discounting_id and the mark.
                        if (home_price != null) {
                            discount = home_discount;
                            month = home_month;
                            price = Double.parseDouble(home_price);
                            totalPrice.setText(home_month * home_discount * Double.parseDouble(home_price) + "");
                            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                            Double save_out = Double.parseDouble(df.format((Double.parseDouble(home_price) * (1 - home_discount) * home_month)));
                            save.setText("(省" + save_out + "元)");
                            discountPlan.setText(home_month + "个月");
                            //刷新适配器，显示勾勾
                            for (int i = 0; i < data.size(); i++) if (data.get(i).getTop_up_cycle() == home_month) { discounting_id = data.get(i).getId(); discount_planAdapter.setThisPosition(i); }
                            discount_planAdapter.notifyDataSetChanged();
                        }

                        // A plan with is_open 0 only shows a toast and changes nothing. Otherwise
                        // the tap takes its discount and cycle and recomputes. Example: price 200,
                        // discount 0.5 and 2 months give 200.0, and a money of "50" then leaves
                        // 150.0.
                        discount_planAdapter.setOnItemClickListener((view, position) -> {
                            if (data.get(position).getIs_open() == 0) {
                                ToastUtil.show(getActivity(), "暂未开放", 1000);
                            } else {
                                discount = data.get(position).getDiscounting();
                                month = data.get(position).getTop_up_cycle();
                                discounting_id = data.get(position).getId();
                                //刷新适配器，显示勾勾
                                discount_planAdapter.setThisPosition(position);
                                //显示时间
                                discountPlan.setText(data.get(position).getTop_up_cycle() + "个月");
                                //计算优惠后总额
                                totalPrice.setText(price * discount * month + "");
                                total = Double.parseDouble(totalPrice.getText().toString());
                                save.setText("(省" + (price * month - total) + "元)");
                                if (money != null) {
                                    // A coupon worth the whole total leaves 0.01 to pay.
                                    double afterCoupon = Double.parseDouble(totalPrice.getText().toString()) - Double.parseDouble(money);
                                    totalPrice.setText(afterCoupon <= 0 ? "0.01" : afterCoupon + "");
                                }

                                discount_planAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
    }

    /**
     * Fetches the coupons usable for order_type 2 and shows how many there are, for example "3张".
     * Choosing a coupon later replaces this text with its saving.
     */
    private void getUserCoupon() {
        OkGo.<String>get("https://api.oilapp.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        //解析优惠券列表
                        Gson gson = new Gson();
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                        }.getType());
                        // A refusal carries no list: the count stays unshown.
                        if (discountBean.getData() == null) {
                            return;
                        }
                        int size = discountBean.getData().size();
                        discountNumber.setText(size + "张");
                    }
                });
    }

    /**
     * Except the plan label, every view here sends a user without a token to the login route and
     * closes the activity.
     */
    @OnClick({R.id.discount_plan, R.id.discount_number, R.id.toPay, R.id.linear, R.id.rl_hongbao})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both coupon views open the same coupon screen with request code 1; its choice comes back
        // through onActivityResult.
        if (id == R.id.discount_number) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                Intent intent1 = new Intent(getActivity(), Discount_demo2Activity.class);
                startActivityForResult(intent1, 1);
            }
        } else if (id == R.id.rl_hongbao) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                Intent intent2 = new Intent(getActivity(), Discount_demo2Activity.class);
                startActivityForResult(intent2, 1);
            }
        } else if (id == R.id.discount_plan) {
            // The dialog receives the current amount as text and the month count.
            Dialog dialog = new Dialog();
            Bundle bundle = new Bundle();
            bundle.putString("price", price + "");
            bundle.putInt("month", month);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "1");
        } else if (id == R.id.toPay) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else if (dataBeans == null || dataBeans.size() == 0) {
                // No card known yet (the list has not come) or none added.
                ToastUtil.show(getActivity(), "请先添加油卡", 1000);
            } else {
                //优惠券
                if (coupon_ids != null) {
                    ARouter.getInstance().build("/home/order_discount")
                            .withInt("oilcard_id", oilcard_id)//油卡id
                            .withString("price", totalPrice.getText().toString())//金额
                            .withString("coupon_ids", coupon_ids)//优惠券id
                            .withInt("discounting_id", discounting_id)//优惠月数id
                            .withInt("mon", month)//优惠月数
                            .withString("name", name.getText().toString())
                            .withString("card", cardNumber.getText().toString())
                            .withDouble("recharge_amount", price)
                            .withString("save_money", money)
                            .navigation();
                } else {
                    ARouter.getInstance().build("/home/order_discount")
                            .withInt("oilcard_id", oilcard_id)//油卡id
                            .withString("price", totalPrice.getText().toString())//金额
                            .withString("coupon_ids", "")//优惠券id
                            .withInt("discounting_id", discounting_id)//优惠月数id
                            .withInt("mon", month)//优惠月数
                            .withString("name", name.getText().toString())
                            .withString("card", cardNumber.getText().toString())
                            .withString("cardNumber", cardNumber.getText().toString())
                            .withDouble("recharge_amount", price)
                            .withString("save_money", money)
                            .navigation();
                }
            }
        } else if (id == R.id.linear) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                //无油卡跳转添加油卡界面，有油卡跳转我的油卡界面
                if (num == 0) {
                    Intent intent = new Intent(getActivity(), AddCardActivity.class);
                    intent.putExtra("flag", "1");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), MyCardActivity.class);
                    intent.putExtra("flag", "1");
                    startActivityForResult(intent, 1);
                }
            }
        }
    }

    @Override
    public void onDialogClick(String s) {
        message = s;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode == 1) {
                String card_name;
                String card_number;
                int card_type;
                card_name = data.getExtras().getString("card_name");
                card_number = data.getExtras().getString("card_number");
                // A missing card_type falls to the non-zero label, and a missing oilcard_id keeps
                // the current id.
                card_type = data.getExtras().getInt("card_type", 1);
                oilcard_id = data.getExtras().getInt("oilcard_id", oilcard_id);
                userName.setText(card_name);
                cardNumber.setText(card_number);
                //0为中石化
                if (card_type == 0) {
                    name.setText("中石化");
                    Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china2).error(com.aldenia.me.R.mipmap.china2).into(card);
                } else {
                    name.setText("中石油");
                    Glide.with(getActivity()).load("").centerCrop().placeholder(com.aldenia.me.R.mipmap.china1).error(com.aldenia.me.R.mipmap.china1).into(card);
                }
            } else if (resultCode == 100) {
                getCard();
            } else {
                // The coupon count label turns into the coupon's saving, and the total is
                // recomputed from the current amount, months and discount.
                money = data.getExtras().getString("money");
                coupon_ids = data.getExtras().getString("coupon_ids");
                discountNumber.setText("省" + money + "元");
                // When the coupon covers the plan's total, the total is held at 0.01 rather than
                // zero or a negative amount. Example: amount 100, 4 months, discount 0.75 and
                // money "400" give 0.01, and the saving line then shows 399.99.
                if (price * month * discount - Double.parseDouble(money) <= 0) {
                    totalPrice.setText("0.01");
                } else {
                    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    totalPrice.setText(df.format(price * month * discount - Double.parseDouble(money)));
                }
                // The saving is shown to two decimals here, unlike the one-decimal lines
                // elsewhere. Example: price 200, 2 months, discount 0.5 and money "50" give a
                // total of 150.00 and "(省250.00元)".
                double total = Double.parseDouble(totalPrice.getText().toString());
                DecimalFormat df1 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                String save_out = df1.format(price * month - total);
                save.setText("(省" + save_out + "元)");
            }
        }
    }
}
