/*
 * Recharge screen that shows purchasable amounts, the user's chosen card and coupon state, keeps a
 * payable total and passes it on to the order page. initWidget always loads the amounts, but loads
 * cards and coupons only when a token is stored. The three OkGo callbacks and onActivityResult
 * share fields: price holds the selected amount, money and coupon_ids the chosen coupon, and
 * oilcard_id and num the card state, while totalPrice shows price minus money. Child screens all
 * start with request code 1, and their answers are told apart by resultCode.
 */
package com.aldenia.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.aldenia.home.activity.Discount_demo1Activity;
import com.aldenia.me.bean.CardBean;
import com.aldenia.me.activity.AddCardActivity;
import com.aldenia.me.activity.MyCardActivity;
import com.aldenia.welfare.adapter.PhoneBillAdapter;
import com.aldenia.welfare.bean.DiscountBean;
import com.aldenia.welfare.bean.PhoneBillBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DirectRechargeFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.card)
    ImageView card;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.rl_hongbao)
    RelativeLayout rlHongbao;
    @BindView(R.id.discount_number)
    TextView discountNumber;
    @BindView(R.id.toPay)
    Button toPay;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.total_price)
    TextView totalPrice;

    /**
     * Access token; an empty string means no login, and every click branch checks it before doing
     * anything else.
     */
    private String sp;
    //卡
    private int oilcard_id;
    /**
     * Id of the selected amount entry, sent to the order page.
     */
    private int price_tag_id;
    /**
     * Coupon saving as text, parsed with Double.parseDouble when subtracted; it is null until a
     * coupon result arrives, and while null no subtraction is done.
     */
    private String money;
    /**
     * Null until a coupon is chosen; in that case the order page gets an empty string instead.
     */
    private String coupon_ids;
    /**
     * 0 when the user has no card, 1 otherwise; it starts at 0, so before getCard answers, a tap
     * on the card row opens the add screen.
     */
    private int num;

    private PhoneBillBean phoneBillBean;
    private DiscountBean discountBean;

    private List<CardBean.DataBean> dataBeans;

    private PhoneBillAdapter phoneBillAdapter;

    /**
     * Undiscounted amount of the selected entry; coupon results subtract from this number rather
     * than from the shown text.
     */
    private double price;
    private String tag;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_direct;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getActivity()), "token", ""));
        // Requested even without a token, so amounts show for users who are not logged in.
        getSellListInAPP();
        //未登录，不进行获取请求
        if (sp.equals("")) {
            // Without a login the card row shows placeholder texts in place of card data.
            name.setText("添加油卡");
            userName.setText("(可添加多张)");
            cardNumber.setText("xxx  xxxx  xxxx  xxxxx");
        } else {
            getCard();
            getUserCoupon();
        }
    }

    //获取卡信息
    private void getCard() {
        // Fetches the user's cards; called only with a non-empty token, from initWidget or after a
        // result code of 100.
        OkGo.<String>get("https://api.app.example/oilcard/getUserOilcard")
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
                        Gson gson = new Gson();
                        CardBean cardBean = gson.fromJson(response.body(), new TypeToken<CardBean>() {
                        }.getType());
                        // A refusal (an expired login, say) carries no list: the card row stays as it is.
                        if (cardBean.getData() == null) {
                            return;
                        }
                        // Kept for the pay button, which checks it for a known card.
                        dataBeans = cardBean.getData();
                        //没有油卡时显示添加油卡
                        if (dataBeans.size() == 0) {
                            // num 0 makes a later tap on the card row open AddCardActivity.
                            num = 0;
                            // The empty model never loads, so Glide shows the placeholder or error
                            // mipmap, here the add icon; the card images below use the same
                            // approach.
                            Glide.with(getActivity()).load("")
                                    .centerCrop()
                                    .placeholder(com.aldenia.me.R.mipmap.mineadd)
                                    .error(com.aldenia.me.R.mipmap.mineadd)
                                    .into(card);
                            name.setText("添加油卡");
                            userName.setText("(可添加多张)");
                            cardNumber.setText("xxx  xxxx  xxxx  xxxxx");
                        } else {
                            // num 1 routes card-row taps to MyCardActivity. In the loop, each
                            // non-default card shows card 0 again, while a default card overrides
                            // that and stops the loop. Example: with cards A and B where only B is
                            // default, A is shown at index 0 and then replaced by B at index 1;
                            // with neither default, A is shown twice and stays.
                            num = 1;
                            //遍历油卡循环判断
                            for (int i = 0; i < dataBeans.size(); i++) {
                                //判断哪张油卡为默认油卡
                                if (dataBeans.get(i).getIs_top() == 1) {
                                    //获取默认油卡
                                    oilcard_id = dataBeans.get(i).getId();
                                    userName.setText(dataBeans.get(i).getHolder_name());
                                    cardNumber.setText(dataBeans.get(i).getCard_number());
                                    // Type 0 shows one name label with the china2 image; any other
                                    // type shows the other label with china1.
                                    if (dataBeans.get(i).getType() == 0) {
                                        name.setText("中石化");
                                        Glide.with(getActivity()).load("")
                                                .centerCrop()
                                                .placeholder(com.aldenia.me.R.mipmap.china2)
                                                .error(com.aldenia.me.R.mipmap.china2)
                                                .into(card);
                                    } else {
                                        name.setText("中石油");
                                        Glide.with(getActivity()).load("")
                                                .centerCrop()
                                                .placeholder(com.aldenia.me.R.mipmap.china1)
                                                .error(com.aldenia.me.R.mipmap.china1)
                                                .into(card);
                                    }
                                    // break keeps a later non-default card from putting card 0
                                    // back.
                                    break;
                                } else {
                                    //没有默认油卡时使用第一张
                                    oilcard_id = dataBeans.get(0).getId();
                                    userName.setText(dataBeans.get(0).getHolder_name());
                                    cardNumber.setText(dataBeans.get(0).getCard_number());
                                    if (dataBeans.get(0).getType() == 0) {
                                        name.setText("中石化");
                                        Glide.with(getActivity()).load("")
                                                .centerCrop()
                                                .placeholder(com.aldenia.me.R.mipmap.china2)
                                                .error(com.aldenia.me.R.mipmap.china2)
                                                .into(card);
                                    } else {
                                        name.setText("中石油");
                                        Glide.with(getActivity()).load("")
                                                .centerCrop()
                                                .placeholder(com.aldenia.me.R.mipmap.china1)
                                                .error(com.aldenia.me.R.mipmap.china1)
                                                .into(card);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //获取金额面额
    private void getSellListInAPP() {
        // Fetches the amount entries with show_type 1, sending the token even when it is empty.
        OkGo.<String>get("https://api.app.example/universal/getSellListInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Left the screen before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        phoneBillBean = gson.fromJson(response.body(), new TypeToken<PhoneBillBean>() {
                        }.getType());
                        // The list must hold at least one entry: entry 0 becomes the default
                        // selection, setting the total, price_tag_id and price.
                        List<PhoneBillBean.DataBean> data = phoneBillBean.getData();
                        // The 0.00 pattern with US symbols always gives two decimals and a dot,
                        // e.g. 100 becomes 100.00, so Double.parseDouble can read the text back
                        // below.
                        totalPrice.setText("" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(0).getRecharge_amount()));
                        price_tag_id = data.get(0).getId();
                        price = data.get(0).getRecharge_amount();
                        phoneBillAdapter = new PhoneBillAdapter(getActivity(), data);
                        recycler.setAdapter(phoneBillAdapter);

                        SpacesItemDecoration decoration;
                        GridLayoutManager manager;
                        //设置间隔
                        decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);

                        // Three entries per row.
                        manager = new GridLayoutManager(getActivity(), 3);
                        recycler.setLayoutManager(manager);
                        //修改优惠后的价格
                        if(money!=null){
                            // A coupon chosen before this response arrived is applied to the shown
                            // default: 100.00 with money 10 shows 90.00.
                            totalPrice.setText(""+new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(totalPrice.getText().toString())-Double.parseDouble(money)));
                        }
                        //选择面额
                        phoneBillAdapter.setOnItemClickListener((view, position) -> {
                            // Marks the tapped entry for the adapter; notifyDataSetChanged at the
                            // end redraws every row so the mark moves.
                            phoneBillAdapter.setThisPosition(position);
                            price_tag_id = data.get(position).getId();
                            // The raw amount is shown first and replaced by the discounted one
                            // when a coupon is set: 200 with money 15 shows 185.00.
                            totalPrice.setText(""+new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(position).getRecharge_amount()));
                            price=data.get(position).getRecharge_amount();
                            if(money!=null){
                                totalPrice.setText(""+new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(data.get(position).getRecharge_amount()-Double.parseDouble(money)));
                            }
                            phoneBillAdapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    //获取优惠券
    private void getUserCoupon() {
        // Fetches the coupons usable for order type 1.
        OkGo.<String>get("https://api.app.example/coupon/getCouponByUserIdAndOrderType")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("order_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        discountBean = gson.fromJson(response.body(), new TypeToken<DiscountBean>() {
                        }.getType());
                        // A refusal carries no list: the count stays unshown.
                        if (discountBean.getData() == null) {
                            return;
                        }
                        int size = discountBean.getData().size();
                        // Shows the count followed by a unit character, e.g. 3 coupons give 3张.
                        discountNumber.setText(size + "张");
                        if(money!=null){
                            // When a coupon was already picked, the saving replaces the count.
                            discountNumber.setText("省"+money+"元");
                        }
                    }
                });
    }

    @OnClick({R.id.discount_number, R.id.toPay, R.id.linear, R.id.rl_hongbao})
    public void onViewClicked(View view) {
        int id = view.getId();
        //跳转到优惠卷页面
        if (id == R.id.discount_number) {
            if (sp.equals("")) {
                // Without a token the tap opens the login route and finishes the host activity;
                // the other branches do the same.
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), Discount_demo1Activity.class);
                // Request code 1 is shared by every child screen here; onActivityResult ignores it
                // and branches on resultCode.
                startActivityForResult(intent, 1);
            }
        //跳转到支付页面
        } else if (id == R.id.toPay) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                // dataBeans is set only by a getCard response, so it stays null until one arrives;
                // until then no card is known.
                if (dataBeans == null || dataBeans.size() == 0) {
                    ToastUtil.show(getActivity(), "请先添加油卡", 1000);
                } else {
                    // Both branches open the same order route with the shown total, which already
                    // has the coupon saving taken off. The branch without a coupon sends an empty
                    // coupon_ids and an extra cardNumber.
                    if (coupon_ids != null) {
                        //跳转到支付通用页面
                        ARouter.getInstance().build("/home/order_card")
                                .withInt("oilcard_id", oilcard_id)
                                .withString("price", totalPrice.getText().toString())
                                .withString("coupon_ids", coupon_ids)
                                .withString("name",name.getText().toString())
                                .withString("card",cardNumber.getText().toString())
                                .withInt("price_tag_id", price_tag_id)
                                .navigation();
                    } else {
                        //跳转到支付通用页面
                        ARouter.getInstance().build("/home/order_card")
                                .withInt("oilcard_id", oilcard_id)
                                .withString("price", totalPrice.getText().toString())
                                .withString("coupon_ids", "")
                                .withString("name",name.getText().toString())
                                .withString("card",cardNumber.getText().toString())
                                .withString("cardNumber",cardNumber.getText().toString())
                                .withInt("price_tag_id", price_tag_id)
                                .navigation();
                    }
                }

            }
        //跳转到我的油卡页面
        } else if (id == R.id.linear) {
            //未登录，不跳转
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                //无油卡，跳转到添加油卡页面
                if (num == 0) {
                    Intent intent = new Intent(getActivity(), AddCardActivity.class);
                    intent.putExtra("flag", "1");
                    startActivityForResult(intent, 1);
                } else {
                    // With at least one card, the row opens the card list instead, also with flag
                    // 1 and request code 1.
                    Intent intent2 = new Intent(getActivity(), MyCardActivity.class);
                    intent2.putExtra("flag", "1");
                    startActivityForResult(intent2, 1);
                }

            }
        } else if (id == R.id.rl_hongbao) {
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            } else {
                // The rl_hongbao row opens the same coupon screen as the count text.
                Intent intent1 = new Intent(getActivity(), Discount_demo1Activity.class);
                startActivityForResult(intent1, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as leaving the child screen with back, changes nothing.
        if (data != null) {
            // resultCode 1 is a card choice, 100 asks to reload the card list, and any other code
            // with data, RESULT_OK (-1) included, is a coupon choice.
            if (resultCode == 1) {
                String card_name = data.getExtras().getString("card_name");
                String card_number = data.getExtras().getString("card_number");
                //中石油 中石化标识
                int card_type= data.getExtras().getInt("card_type",1);
                // Keeps the current id when the extra is missing.
                oilcard_id = data.getExtras().getInt("oilcard_id", oilcard_id);
                userName.setText(card_name);
                cardNumber.setText(card_number);
                if(card_type==0){
                    name.setText("中石化");
                    Glide.with(getActivity()).load("")
                            .centerCrop()
                            .placeholder(com.aldenia.me.R.mipmap.china2)
                            .error(com.aldenia.me.R.mipmap.china2)
                            .into(card);
                }else {
                    name.setText("中石油");
                    Glide.with(getActivity()).load("")
                            .centerCrop()
                            .placeholder(com.aldenia.me.R.mipmap.china1)
                            .error(com.aldenia.me.R.mipmap.china1)
                            .into(card);
                }
            } else if (resultCode == 100) {
                // Reloads the cards so the row shows the server's current default.
                getCard();
            } else{
                // Coupon branch: the total is rebuilt from price, not from the shown text, so
                // picking a new coupon replaces the old saving instead of stacking on it; price
                // 100 with money 10 gives 90.00.
                money = data.getExtras().getString("money");
                coupon_ids = data.getExtras().getString("coupon_ids");
                discountNumber.setText("省"+money+"元");
                totalPrice.setText(""+new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price-Double.parseDouble(money)));
            }

        }
    }
}
