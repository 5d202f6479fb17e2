/*
 * Builds a discover screen with a title bar, an image banner, three shortcut links and a news list
 * that does not scroll, each part filled from its own HTTP GET. initWidget first reads the saved
 * token into sp, because every request sends it as the AccessToken header, and then starts the
 * news and banner loads. Each response is parsed with Gson on success, and the views are wired
 * there. A banner click either opens the banner route directly or first fetches a promotion
 * through getWork. Pull-to-refresh goes through mHandler, which reloads only the news list and
 * stops the spinner.
 */
package com.aldenia.find.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.Title;
import com.aldenia.find.R;
import com.aldenia.find.R2;
import com.aldenia.find.activity.DetailActivity;
import com.aldenia.find.activity.NewsDetailActivity;
import com.aldenia.find.adapter.NewsAdapter;
import com.aldenia.home.bean.BannerBean;
import com.aldenia.find.bean.NewsBean;
import com.aldenia.welfare.bean.WorkBean;
import com.aldenia.login.activity.ChargingVillageActivity;
import com.aldenia.login.activity.FillingStationActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FindFragment extends BaseFragment {
    @BindView(R2.id.find_tv1)
    TextView findTv1;
    @BindView(R2.id.find_tv2)
    TextView findTv2;
    @BindView(R2.id.more)
    TextView more;
    @BindView(R2.id.recyclerView_message)
    RecyclerView recyclerViewMessage;
    @BindView(R2.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R2.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R2.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R2.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.swipe)
    SwipeRefreshLayout swipe;

    private NewsAdapter newsAdapter;
    private ArrayList<String> images, imageTitle;
    private NewsBean newsBean;

    /**
     * Message code used both to post the delayed refresh and to cancel it in onDestroyView.
     */
    private int REFRESH_UI = 5;
    /**
     * Header value for every request made here. It must be assigned before getNews, initDate or
     * getWork runs.
     */
    private String sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_layout2;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // requireNonNull throws if the fragment has no context at this point. String.valueOf turns
        // whatever value is stored into the header text.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "token", ""));
        BaseActivity.setColor(getActivity(), getResources().getColor(R.color.orange));
        new Title(root)
                .setTitleText("发现")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange);
        // Both requests are in flight at once and may answer in either order. Each callback writes
        // only to its own views.
        getNews();
        initDate();
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays up for two seconds whatever the network does. The handler then
                // starts a new news request and hides the spinner without waiting for the reply.
                mHandler.sendEmptyMessageDelayed(REFRESH_UI, 2000);
            }
        });
    }

    private void getNews() {
        OkGo.<String>get("https://api.example/news/getRecommendNewsList")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.v("成功==", response.body());
                        // Left the app before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<NewsBean>() {
                        }.getType();
                        // Each success builds a fresh adapter and layout manager, so a refresh
                        // replaces the list rather than appending to it.
                        newsBean = gson.fromJson(response.body(), type);
                        final List<NewsBean.DataBean> dataBeans = newsBean.getData();

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                            @Override
                            public boolean canScrollVertically() {
                                //禁止RecyclerView滑动
                                return false;
                            }
                        };
                        // Passing the full list size as the count shows every received entry at
                        // once.
                        newsAdapter = new NewsAdapter(getActivity(), dataBeans.size(), dataBeans);
                        recyclerViewMessage.setAdapter(newsAdapter);
                        recyclerViewMessage.setLayoutManager(layoutManager);
                        //跳转到新闻详情页
                        newsAdapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(), DetailActivity.class);
                                // Reads from the list captured for this response, so each adapter
                                // built by a refresh opens the entries of its own list.
                                intent.putExtra("content", dataBeans.get(position).getContent());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }

    /**
     * Clicks on these three views arrive here through the binding class. The branches pick the
     * target screen by view id.
     */
    @OnClick({R2.id.find_tv1, R2.id.find_tv2, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.find_tv1) {//加油站
            startActivity(new Intent(getActivity(), FillingStationActivity.class));
        } else if (id == R.id.find_tv2) {//充电桩
            startActivity(new Intent(getActivity(), ChargingVillageActivity.class));
        } else if (id == R.id.more) {//更多新闻
            startActivity(new Intent(getActivity(), NewsDetailActivity.class));
        }
    }

    private void initDate() {
        // New lists are created on each call, so images and titles stay paired by index: entry i
        // in both comes from data item i.
        images = new ArrayList<>();
        imageTitle = new ArrayList<>();

        OkGo.<String>get("https://api.example/universal/getCyclePageInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<BannerBean>() {
                        }.getType();
                        BannerBean bannerBean = gson.fromJson(response.body(), type);
                        // The click listener below captures this list, so a banner position maps
                        // to the same item whose image sits at that index.
                        final List<BannerBean.DataBean> dataBeans = bannerBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            images.add(dataBeans.get(i).getCover_url());
                            imageTitle.add(dataBeans.get(i).getTitle());
                        }
                        //设置样式
                        banner.setBannerStyle(1);
                        //设置动画效果
                        banner.setBannerAnimation(Transformer.CubeOut);
                        //设置图片加载器
                        banner.setImageLoader(new GlideImageLoader());
                        //设置图片网址或地址的集合
                        banner.setImages(images);
                        //设置轮播的动画效果 Transformer枚举类 （翻页效果）
                        banner.setBannerAnimation(Transformer.DepthPage);
                        //设置轮播图的标题集合
                        banner.setBannerTitles(imageTitle);
                        //设置是否自动轮播
                        banner.isAutoPlay(true);
                        //设置轮播图的停留时间（3000毫秒）
                        banner.setDelayTime(3000);
                        //设置指示器位置
                        banner.setIndicatorGravity(6);

                        // The item type selects the action. Type 1 sends the web URL with route
                        // type 2, type 2 sends the content with route type 1, type 3 fetches the
                        // promotion by target id first, and any other type does nothing. For
                        // example, a type 2 item reaches "/home/banner" with an empty url, its
                        // content and type 1.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                if (dataBeans.get(position).getType() == 1) {
                                    ARouter.getInstance()
                                            .build("/home/banner")
                                            .withString("url", dataBeans.get(position).getWeb_url())
                                            .withString("content", "")
                                            .withInt("type", 2)
                                            .navigation();
                                } else if (dataBeans.get(position).getType() == 2) {
                                    ARouter.getInstance()
                                            .build("/home/banner")
                                            .withString("url", "")
                                            .withString("content", dataBeans.get(position).getContent())
                                            .withInt("type", 1)
                                            .navigation();
                                } else if (dataBeans.get(position).getType() == 3) {
                                    //获取作品详情
                                    getWork(dataBeans.get(position).getTarget_id());
                                }
                            }
                        });
                        // Called last, after images, titles, loader and listener are all in place.
                        banner.start();
                    }
                });
    }

    /**
     * Fetches one promotion by id and opens the banner route according to its activity_type. Type
     * 0 passes the HTML with route type 1, plus the coupon template id, the promotion id and the
     * coupon flag. Type 1 passes the web URL with route type 2. Any other value opens nothing.
     */
    private void getWork(int id) {
        OkGo.<String>get("https://api.example/promotions/getPromotionsById")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("promotion_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        Type type = new TypeToken<WorkBean>() {
                        }.getType();
                        WorkBean workBean = gson.fromJson(response.body(), type);
                        if (workBean.getData().getActivity_type() == 0) {//富文本
                            ARouter.getInstance()
                                    .build("/home/banner")
                                    .withString("url", "")
                                    .withString("content",workBean.getData().getHtmls())
                                    .withInt("type", 1)
                                    .withInt("coupon_template_id", workBean.getData().getCoupon_template_id())//优惠券的id
                                    .withInt("id", workBean.getData().getId())//活动id
                                    .withInt("is_get_coupon", workBean.getData().getIs_get_coupon())//是否可领取优惠券
                                    .navigation();
                        } else if (workBean.getData().getActivity_type() == 1) {//h5
                            ARouter.getInstance()
                                    .build("/home/banner")
                                    .withString("url", workBean.getData().getWeb_url())
                                    .withString("content", "")
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // A refresh still pending when the screen goes away is dropped: its views are gone, and a
        // new view loads the news again.
        mHandler.removeMessages(REFRESH_UI);
        super.onDestroyView();
    }

    /**
     * 用来停止刷新loding
     */
    private Handler mHandler = new Handler() {
        // new Handler() without a Looper binds to the thread that constructs the fragment, so
        // messages are handled there. This code touches views, so it relies on that thread being
        // the main one.
        public void handleMessage(Message msg) {
            // Only REFRESH_UI triggers work; messages with any other code are ignored.
            if (msg.what == REFRESH_UI) {
                getNews();//重新刷新数据
                // The check leaves the spinner alone when a message arrives while no refresh is
                // showing.
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        }
    };

    /**
     * Image loader for the banner. path is whatever was put into images, here cover URL strings,
     * and it is handed to Glide unchanged.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load(path).into(imageView);
        }


    }
}
