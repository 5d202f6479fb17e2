/*
 * Builds a shop home screen out of three independent HTTP GET requests: a banner carousel, a grid
 * of ten category tiles and a list of recommended goods, each parsed with Gson into its own bean
 * and bound to views in the success callback. Every request sends the token held in sp as the
 * AccessToken header, so sp must be set in initView before initData starts the requests. Category
 * ids from the tile request are parked in id0 to id9, and onViewClicked reads them later to open
 * the category page. Banner entries of type 3 go through getWork, which fetches a promotion and
 * routes to the banner page with either HTML content or a web URL. Only success callbacks are
 * handled, so a failed request leaves its part of the screen empty.
 */
package com.example.shop.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.shop.adapter.DetailsStillsAdapter;
import com.aldenia.home.bean.BannerBean;
import com.example.shop.bean.PopupWindowBean;
import com.example.shop.bean.ShopBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.LoadMoreWrapper.LoadMoreAdapter;
import com.aldenia.common.LoadMoreWrapper.LoadMoreWrapper;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.utils.WrapContentLinearLayoutManager;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.bean.WorkBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商城页面
 */

public class ShoppingActivity extends BaseActivity {
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_right_ico)
    ImageView ivRightIco;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner image URLs, kept index-aligned with imageTitle so that each picture shows the title
     * at the same position.
     */
    private ArrayList<String> images;
    private ArrayList<String> imageTitle;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.shop_tv1)
    TextView shopTv1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.shop_tv2)
    TextView shopTv2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.shop_tv3)
    TextView shopTv3;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.shop_tv4)
    TextView shopTv4;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.shop_tv5)
    TextView shopTv5;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.shop_tv6)
    TextView shopTv6;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.image7)
    ImageView image7;
    @BindView(R.id.shop_tv7)
    TextView shopTv7;
    @BindView(R.id.rl7)
    RelativeLayout rl7;
    @BindView(R.id.image8)
    ImageView image8;
    @BindView(R.id.shop_tv8)
    TextView shopTv8;
    @BindView(R.id.rl8)
    RelativeLayout rl8;
    @BindView(R.id.image9)
    ImageView image9;
    @BindView(R.id.shop_tv9)
    TextView shopTv9;
    @BindView(R.id.rl9)
    RelativeLayout rl9;
    @BindView(R.id.image10)
    ImageView image10;
    @BindView(R.id.shop_tv10)
    TextView shopTv10;
    @BindView(R.id.rl10)
    RelativeLayout rl10;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Access token sent as the AccessToken header on every request; it is filled once in initView
     * from the stored "token" value, with an empty string as the default.
     */
    private String sp;
    private PopupWindowBean popupWindowBean;
    /**
     * Category list from getList, in server order; tile N shows element N-1 of this list.
     */
    private List<PopupWindowBean.DataBean> dataBeans;
    private ShopBean shopBean;
    private DetailsStillsAdapter detailsStillsAdapter;
    private JSONArray jsonArray;
    /**
     * Remainder computed in the load-more listener; it is a field because the delayed Runnable
     * reads it about a second after it is written.
     */
    private int result_int;
    /**
     * Category id behind tile rl1; id1 to id9 follow the same pattern for rl2 to rl10, so idN
     * always belongs to tile rl(N+1). Each stays 0 until getList succeeds.
     */
    private int id0;
    private int id1;
    private int id2;
    private int id3;
    private int id4;
    private int id5;
    private int id6;
    private int id7;
    private int id8;
    private int id9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_shopping;
    }

    /**
     * Sets up everything the later requests and the title bar depend on: the token, the orange
     * color and a back arrow that closes the screen.
     */
    @Override
    protected void initView() {
        // Read here rather than per request, so a token changed while this screen is open is not
        // picked up until the activity is recreated.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this, getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)//左边返回按钮
                .setTitleText("好物商城")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(view -> {
                    finish();
                });
    }


    /**
     * Starts the three loads one after another without waiting, so their callbacks can arrive in
     * any order; this is safe only because each callback writes to its own views and fields.
     */
    @Override
    protected void initData() {
        initDate();
        getList();
        getGoods();
    }

    /**
     * Opens the category page for the tapped tile, passing the id saved by getList; the tile index
     * is one higher than the id field, e.g. rl3 sends id2, and a tap before getList has answered
     * sends 0.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.rl5, R.id.rl6, R.id.rl7, R.id.rl8, R.id.rl9, R.id.rl10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl1:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id0)
                        .navigation();
                break;
            case R.id.rl2:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id1)
                        .navigation();
                break;
            case R.id.rl3:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id2)
                        .navigation();
                break;
            case R.id.rl4:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id3)
                        .navigation();
                break;
            case R.id.rl5:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id4)
                        .navigation();
                break;
            case R.id.rl6:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id5)
                        .navigation();
                break;
            case R.id.rl7:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id6)
                        .navigation();
                break;
            case R.id.rl8:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id7)
                        .navigation();
                break;
            case R.id.rl9:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id8)
                        .navigation();
                break;
            case R.id.rl10:
                ARouter.getInstance().build("/shop/goods_type")
                        .withInt("id", id9)
                        .navigation();
                break;
        }
    }

    /**
     * Loads the carousel entries with show_type 3, collects their cover URLs and titles, and only
     * then configures and starts the banner, because the banner needs its image list before
     * start().
     */
    private void initDate() {
        // The lists are created anew on each call, so entries from an earlier response are not
        // appended twice.
        images = new ArrayList<>();
        imageTitle = new ArrayList<>();

        //获取当前轮播图接口
        OkGo.<String>get("https://api.shop.example/universal/getCyclePageInAPP")//
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        BannerBean bannerBean = gson.fromJson(response.body(), new TypeToken<BannerBean>() {
                        }.getType());
                        // This local list shadows the dataBeans field; the click listener below
                        // reads this banner list, not the category list.
                        List<BannerBean.DataBean> dataBeans = bannerBean.getData();
                        // Fills images and imageTitle in the same loop so that position i in both
                        // lists and in dataBeans describes the same entry; an empty response
                        // starts the banner with no pages.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            images.add(dataBeans.get(i).getCover_url());
                            imageTitle.add(dataBeans.get(i).getTitle());

                        }

                        //        轮播图
                        // 设置轮播样式
                        banner.setBannerStyle(1);
                        //设置轮播动画效果
                        banner.setBannerAnimation(Transformer.CubeOut);
                        //设置图片资源加载器
                        banner.setImageLoader(new GlideImageLoader());
                        //设置图片集合
                        banner.setImages(images);
                        //设置动画
                        banner.setBannerAnimation(Transformer.DepthPage);
                        //设置标题，需要与图片位置对应
                        banner.setBannerTitles(imageTitle);
                        //设置是否自动轮播
                        banner.isAutoPlay(true);
                        //设置轮播时间
                        banner.setDelayTime(3000);
                        //设置指示器位置
                        banner.setIndicatorGravity(6);
                        //        点击事件
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // The click position indexes the same list the images came from.
                                // Type 1 opens the entry's web URL with type 2, type 2 shows its
                                // HTML content with type 1, type 3 loads the promotion named by
                                // target_id, and any other type does nothing.
                                if (dataBeans.get(position).getType() == 1) {
                                    ARouter
                                            .getInstance()
                                            .build("/home/banner")
                                            .withString("url", dataBeans.get(position).getWeb_url())
                                            .withString("content", "")
                                            .withInt("type", 2)
                                            .navigation();
                                } else if (dataBeans.get(position).getType() == 2) {
                                    ARouter
                                            .getInstance()
                                            .build("/home/banner")
                                            .withString("url", "")
                                            .withString("content", dataBeans.get(position).getContent())
                                            .withInt("type", 1)
                                            .navigation();
                                } else if (dataBeans.get(position).getType() == 3) {
                                    // The route is not known yet at this point; getWork decides it
                                    // after its own request returns.
                                    getWork(dataBeans.get(position).getTarget_id());
                                }
                            }
                        });
                        //开始轮播
                        banner.start();

                    }
                });

    }

    //    Glide 图片加载器
    public class GlideImageLoader extends ImageLoader {
        /**
         * Lets the banner library draw pages with Glide, passing on whatever object the banner
         * holds, which here is a cover URL string from images.
         */
        @Override
        public void displayImage(Context context, Object o, ImageView imageView) {
            Glide.with(context).load(o).into(imageView);
        }
    }

    /**
     * Fills the ten category tiles from the classify list, setting each tile's name and
     * center-cropped image and saving its id for onViewClicked. The list must hold at least ten
     * entries: with fewer, get(i) throws inside the callback and the later tiles stay unset, and
     * entries past the tenth are ignored.
     */
    private void getList() {
        OkGo.<String>get("https://api.shop.example/mall/getAllClassify")//
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        popupWindowBean = gson.fromJson(response.body(), new TypeToken<PopupWindowBean>() {
                        }.getType());
                        // Stored in a field rather than a local because the ids read from it are
                        // needed after the callback returns.
                        dataBeans = popupWindowBean.getData();
                        shopTv1.setText(dataBeans.get(0).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(0).getImage_url()).centerCrop().into(image1);
                        id0 = dataBeans.get(0).getId();
                        shopTv2.setText(dataBeans.get(1).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(1).getImage_url()).centerCrop().into(image2);
                        id1 = dataBeans.get(1).getId();
                        shopTv3.setText(dataBeans.get(2).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(2).getImage_url()).centerCrop().into(image3);
                        id2 = dataBeans.get(2).getId();
                        shopTv4.setText(dataBeans.get(3).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(3).getImage_url()).centerCrop().into(image4);
                        id3 = dataBeans.get(3).getId();
                        shopTv5.setText(dataBeans.get(4).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(4).getImage_url()).centerCrop().into(image5);
                        id4 = dataBeans.get(4).getId();
                        shopTv6.setText(dataBeans.get(5).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(5).getImage_url()).centerCrop().into(image6);
                        id5 = dataBeans.get(5).getId();
                        shopTv7.setText(dataBeans.get(6).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(6).getImage_url()).centerCrop().into(image7);
                        id6 = dataBeans.get(6).getId();
                        shopTv8.setText(dataBeans.get(7).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(7).getImage_url()).centerCrop().into(image8);
                        id7 = dataBeans.get(7).getId();
                        shopTv9.setText(dataBeans.get(8).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(8).getImage_url()).centerCrop().into(image9);
                        // Tiles are filled strictly in order, so a failure at one index leaves
                        // every tile after it unset.
                        id8= dataBeans.get(8).getId();
                        shopTv10.setText(dataBeans.get(9).getName());
                        Glide.with(ShoppingActivity.this).load(dataBeans.get(9).getImage_url()).centerCrop().into(image10);
                        id9 = dataBeans.get(9).getId();

                    }
                });

    }

    /**
     * Loads recommended goods and picks one of two setups by list size. More than six items get an
     * adapter built with 0 as its second argument and wrapped in LoadMoreWrapper, which adds items
     * after a one-second delay while the list scrolls. Six or fewer get an adapter built with the
     * full size, set directly on a two-column staggered grid with no loading.
     */
    private void getGoods() {
        OkGo.<String>get("https://api.shop.example/mall/getRecommendItem")//
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        shopBean = gson.fromJson(response.body(), new TypeToken<ShopBean>() {
                        }.getType());
                        List<ShopBean.DataBean> dataBeans = shopBean.getData();
                        // A list of exactly six items takes the else branch; only seven or more
                        // use the load-more path.
                        if (dataBeans.size() > 6) {
                            detailsStillsAdapter = new DetailsStillsAdapter(ShoppingActivity.this, 0, dataBeans);
                            LoadMoreWrapper.with(detailsStillsAdapter)
                                    .setShowNoMoreEnabled(true)
                                    .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                                        // Decides how much to add on each load-more trigger by
                                        // comparing the adapter's current count with the full list
                                        // size; every add is posted with a 1000 ms delay on the
                                        // RecyclerView's handler, so it runs on the main thread.
                                        @Override
                                        public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                                            // This counts the inner adapter's items, not the
                                            // wrapper's, so any footer the wrapper adds is not
                                            // part of the count.
                                            int itemCount = detailsStillsAdapter.getItemCount();
                                            // Once five or fewer items remain to be shown, loading
                                            // is switched off and this is the last add. Example
                                            // with 17 items: at itemCount 10, 10 >= 12 is false
                                            // and addItem runs; at itemCount 14, 14 >= 12 is true
                                            // and loading stops.
                                            if (itemCount >= dataBeans.size() - 5) {
                                                enabled.setLoadMoreEnabled(false);
                                                // Since at most five items remain here, the
                                                // remainder is 0 when exactly 5 (or 0) remain and
                                                // otherwise equals the number left. With 17 items
                                                // and itemCount 14, (17 - 14) % 5 = 3, so
                                                // addAnotherItem(3) runs; with itemCount 12, (17 -
                                                // 12) % 5 = 0, so addItem runs.
                                                result_int = (dataBeans.size() - itemCount) % 5;
                                                if (result_int == 0) {
                                                    recycler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            detailsStillsAdapter.addItem();
                                                        }
                                                    }, 1000);

                                                } else {
                                                    recycler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            detailsStillsAdapter.addAnotherItem(result_int);
                                                        }
                                                    }, 1000);
                                                }

                                            } else {
                                                // Five or more items are still waiting beyond the
                                                // threshold, so loading stays enabled and a plain
                                                // addItem is scheduled.
                                                recycler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        detailsStillsAdapter.addItem();
                                                    }
                                                }, 1000);

                                            }

                                        }
                                    })
                                    .into(recycler);
                            // Two vertical staggered columns, as in the short-list branch, but
                            // built with the wrapper's WrapContentLinearLayoutManager; it is set
                            // after into(recycler) has attached the adapter.
                            recycler.setLayoutManager(new WrapContentLinearLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            // Turning off nested scrolling lets the list scroll together with the
                            // outer NestedScrollView instead of on its own.
                            recycler.setNestedScrollingEnabled(false);
                            // The position indexes dataBeans directly, so it must match the
                            // adapter's order. The tapped item is turned back into JSON with the
                            // same Gson instance and passed to the detail page as the "json"
                            // string.
                            detailsStillsAdapter.setOnItemClickListener((view, position) -> {
                                String json = gson.toJson(dataBeans.get(position));
                                ARouter.getInstance().build("/home/goods_detail").withString("json", json).navigation();
                            });


                        } else {
                            // Short list: every item is handed over at once and nothing is loaded
                            // later.
                            detailsStillsAdapter = new DetailsStillsAdapter(ShoppingActivity.this, dataBeans.size(), dataBeans);
                            recycler.setAdapter(detailsStillsAdapter);
                            // The plain StaggeredGridLayoutManager is used here, unlike the
                            // wrapper's manager in the long-list branch, and nested scrolling
                            // stays at its default.
                            recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                            // Same detail routing as the long-list branch: the tapped item is
                            // serialized back to JSON and sent as "json".
                            detailsStillsAdapter.setOnItemClickListener((view, position) -> {
                                String json = gson.toJson(dataBeans.get(position));
                                ARouter.getInstance().build("/home/goods_detail").withString("json", json).navigation();
                            });
                        }

                    }
                });
    }
//    跳转活动

    private void getWork(int id) {
        // Fetches one promotion by promotion_id for a type-3 banner tap, then routes on
        // activity_type. Type 0 opens the banner page with the promotion's HTML and type 1, plus
        // the coupon template id, promotion id and is_get_coupon flag. Type 1 opens its web URL
        // with type 2. Any other activity type leads nowhere.
        OkGo.<String>get("https://api.shop.example/promotions/getPromotionsById")//
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("promotion_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        WorkBean workBean = gson.fromJson(response.body(), new TypeToken<WorkBean>() {
                        }.getType());
                        // getData() is read again in each branch instead of once; the first check
                        // assumes the response holds a data object.
                        if (workBean.getData().getActivity_type() == 0) {
                            ARouter
                                    .getInstance()
                                    .build("/home/banner")
                                    .withString("url", "")
                                    .withString("content", workBean.getData().getHtmls())
                                    .withInt("type", 1)
                                    .withInt("coupon_template_id", workBean.getData().getCoupon_template_id())
                                    .withInt("id", workBean.getData().getId())
                                    .withInt("is_get_coupon", workBean.getData().getIs_get_coupon())
                                    .navigation();
                        } else if (workBean.getData().getActivity_type() == 1) {
                            // Unlike the type 0 route, no coupon extras are sent here, so the
                            // banner page gets only the URL and type 2.
                            ARouter
                                    .getInstance()
                                    .build("/home/banner")
                                    .withString("url", workBean.getData().getWeb_url())
                                    .withString("content", "")
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    }
                });
    }
}
