/*
 * Shows one product from the JSON string handed over in the intent. initData parses it into a
 * GoodsDetailBean and fills the image banner, the current and struck-through original prices, the
 * title and an HTML description. The choose row and the buy button both pass the same JSON to a
 * single MyDialogFragment. Buying first requires a saved token; without one the login route opens
 * instead. onDialogClick, the OnDialogListener callback, records and displays the chosen count and
 * tag.
 */
package com.aldenia.home.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.home.R;
import com.aldenia.home.R2;
import com.aldenia.home.bean.GoodsDetailBean;
import com.aldenia.home.dialog.MyDialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends BaseActivity implements MyDialogFragment.OnDialogListener {


    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * One dialog instance is reused on every click, and its arguments are replaced each time
     * before it is shown.
     */
    MyDialogFragment dialogFragment = new MyDialogFragment();
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.now_price)
    TextView nowPrice;
    @BindView(R2.id.before_price)
    TextView beforePrice;
    @BindView(R2.id.goods_name)
    TextView goodsName;
    @BindView(R2.id.num)
    TextView num;
    @BindView(R2.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R2.id.goods_webView)
    WebView goodsWebView;
    @BindView(R2.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R2.id.buy)
    Button buy;
    @BindView(R2.id.floating_btn_main)
    FloatingActionButton floatingBtnMain;
    /**
     * Saved login token, or an empty string when none is stored; the buy button treats empty as
     * logged out.
     */
    private String sp;
    private List<String> images;
    private int count;
    private String tag;
    private String img;
    private String name;
    private String goodsPrice;
    private int mall_item_id;

    /**
     * Public so the injector class can assign it; holds the product JSON used both for parsing and
     * for the dialog.
     */
    public String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so json is already filled by the time super.onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.red));
        // Sets the paint flags to strike-through so the original price shows crossed out.
        beforePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        floatingBtnMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
    }

    @Override
    protected void initData() {
        initDate();
    }

    private void initDate() {
        images = new ArrayList<>();
        Gson gs = new Gson();

        GoodsDetailBean goods = gs.fromJson(json, new TypeToken<GoodsDetailBean>() {

        }.getType());
        // images is reassigned here to the bean's carousel list, the sequence the banner cycles
        // through.
        images = goods.getCycle_image_url();
        mall_item_id = goods.getId();
        img = goods.getShow_image_url();
        name = goods.getTitle();
        goodsPrice = String.valueOf(goods.getSell_price());

        //设置图片集合
        banner.setImages(images);
        //设置banner样式
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.CubeOut);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        //设置价格
        nowPrice.setText("￥" + goods.getSell_price());
        beforePrice.setText("￥" + goods.getOriginal_price());
        goodsName.setText(goods.getTitle());
        // The description is HTML text, not a URL; with a null base URL, relative links and images
        // in it have nothing to resolve against.
        goodsWebView.loadDataWithBaseURL(null, goods.getContent(), "text/html", "utf-8", null);
    }

    //加载方法
    public class GlideImageLoader extends ImageLoader {
        public GlideImageLoader() {
        }

        /**
         * Banner calls this for each entry of images, and Glide loads the entry as given into that
         * page's ImageView.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context).load(path).into(imageView);
        }
    }

    @OnClick({R2.id.rl_choose, R2.id.buy, R2.id.floating_btn_main})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        int id = view.getId();
        // Choosing a spec opens the dialog without any login check.
        if (id == R.id.rl_choose) {
            bundle.putString("json", json);
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, "login_tip_dialog");
        } else if (id == R.id.buy) {
            // With no saved token sp is "", so the user is sent to /account/login and this screen
            // closes instead of opening the dialog.
            if (sp.equals("")) {
                ARouter.getInstance().build("/account/login").navigation();
                finish();
            } else {
                bundle.putString("json", json);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(fragmentManager, "login_tip_dialog");
            }
        } else if (id == R.id.floating_btn_main) {
            finish();
        }
    }

    @Override
    public void onDialogClick(int count, String tag) {
        // Stores the choice and shows it; e.g. tag "M" with count 2 displays "Mx2件".
        this.count = count;
        this.tag = tag;
        num.setText(tag + "x" + count + "件");
    }
}
