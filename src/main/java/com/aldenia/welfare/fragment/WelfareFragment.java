/*
 * Builds the welfare tab: a title bar, an auto-playing image banner, a list of promotions and four
 * click targets. initWidget first reads the saved token into sp, which the banner and
 * single-promotion requests send as their AccessToken header. It then starts the banner request
 * (initDate) and the promotion-list request (getAllPromotions). Both run asynchronously through
 * OkGo, and their callbacks parse the body with Gson and fill the Banner and the RecyclerView.
 * Taps on a list item, on a banner or on a promotion fetched by getWork all open the
 * "/home/banner" route through ARouter, with "type" 1 carrying HTML content and "type" 2 carrying
 * a web address.
 */
package com.aldenia.welfare.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.Title;
import com.aldenia.welfare.R;
import com.aldenia.welfare.activity.EntertainmentActivity;
import com.aldenia.welfare.activity.GiftCardActivity;
import com.aldenia.welfare.adapter.WelfareAdapter;
import com.aldenia.home.bean.BannerBean;
import com.aldenia.welfare.bean.WelfareBean;
import com.aldenia.welfare.bean.WorkBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WelfareFragment extends BaseFragment {


    /**
     * Filled by WelfareFragment_ViewBinding when the view is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.recyclerView_message)
    RecyclerView recyclerViewMessage;
    @BindView(R.id.floating_btn_main)
    FloatingActionButton floatingBtnMain;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.find_tv1)
    TextView findTv1;
    @BindView(R.id.find_tv2)
    TextView findTv2;
    @BindView(R.id.rl_gift)
    RelativeLayout rlGift;
    @BindView(R.id.rl_entertainment)
    RelativeLayout rlEntertainment;

    /**
     * The last parsed promotion-list response, replaced on each successful reply.
     */
    private WelfareBean welfareBean;
    /**
     * The saved login token, read once in initWidget, so later requests send the value as it was
     * then.
     */
    private String sp;
    /**
     * images and imageTitle are filled in the same loop, so index i of each belongs to banner i
     * and to dataBeans.get(i).
     */
    private ArrayList<String> images;
    private ArrayList<String> imageTitle;


    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by the binding class, which throws if one is
        // missing.
        return R.layout.fm_layout3;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Passes an empty string as the default for a missing token; requireNonNull throws if the
        // fragment has no context.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "token", ""));
        BaseActivity.setColor(getActivity(), getResources().getColor(R.color.orange));
        new Title(root).setTitleText("福利").setTitleTextColor(getResources().getColor(R.color.white)).setBackGround(R.color.orange);
        // sp must already be set here, since initDate sends it as a header. The two requests may
        // answer in either order, and each fills only its own views.
        initDate();
        floatingBtnMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        getAllPromotions();
    }


    /**
     * One handler for all four bound click targets, told apart by id; the binding class routes
     * each of them here.
     */
    @OnClick({R.id.more, R.id.floating_btn_main,R.id.rl_gift,R.id.rl_entertainment})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_gift) {
            startActivity(new Intent(getActivity(), GiftCardActivity.class));
        } else if (id == R.id.rl_entertainment) {
            startActivity(new Intent(getActivity(), EntertainmentActivity.class));
        } else if (id == R.id.more) {
            ARouter.getInstance().build("/welfare/promotion").navigation();
        } else if (id == R.id.floating_btn_main) {
            // Scrolls the outer ScrollView to its top, which also brings the start of the list
            // into view, because the list does not scroll by itself.
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    private void getAllPromotions() {
        // Unlike the other two requests, this one sends no AccessToken and uses capitalised header
        // names; it asks for page 1 with a page size of 10000.
        OkGo.<String>get("https://api.service.example/promotions/getPromotionsList").headers("Platform", "android").headers("Version", Constant.Version_Name).params("pageNum", "1").params("pageSize", "10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        // Left the app before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The result code is not checked. A response without a data list shows
                        // no promotions.
                        welfareBean = gson.fromJson(response.body(), new TypeToken<WelfareBean>() {
                        }.getType());
                        List<WelfareBean.DataBean> dataBeans = welfareBean.getData();
                        if (dataBeans == null) {
                            return;
                        }
                        // A new adapter and layout manager are made for each reply; the adapter
                        // keeps dataBeans itself, so the click handler below and the adapter index
                        // the same list.
                        WelfareAdapter welfareAdapter = new WelfareAdapter(getActivity(), dataBeans);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                            @Override
                            //重写布局管理器的该方法，使得recyclerView不会自己滚动
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        // With 3 entries the button is set to GONE; with 5 or more it keeps the
                        // visibility the layout gives it, and nothing here shows it again.
                        if (dataBeans.size() < 5) {
                            floatingBtnMain.setVisibility(View.GONE);
                        }
                        recyclerViewMessage.setLayoutManager(layoutManager);
                        recyclerViewMessage.addItemDecoration(new SpacesItemDecoration(30));
                        recyclerViewMessage.setAdapter(welfareAdapter);
                        //这里监听整项
                        welfareAdapter.setOnItemClickListener(new WelfareAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // activity_type 0 opens in-app HTML as route type 1, with the
                                // coupon template id, promotion id and is_get_coupon value;
                                // activity_type 1 opens web_url as route type 2; any other value
                                // does nothing. getWork repeats this mapping, so the two must
                                // change together.
                                if (dataBeans.get(position).getActivity_type() == 0) {
                                    ARouter.getInstance()
                                            .build("/home/banner")
                                            .withString("url", "")
                                            .withString("content", dataBeans.get(position).getHtmls())
                                            .withInt("type", 1)
                                            .withInt("coupon_template_id", dataBeans.get(position).getCoupon_template_id())
                                            .withInt("id", dataBeans.get(position).getId())
                                            .withInt("is_get_coupon", dataBeans.get(position).getIs_get_coupon())
                                            .navigation();
                                } else if (dataBeans.get(position).getActivity_type() == 1) {
                                    ARouter.getInstance()
                                            .build("/home/banner")
                                            .withString("url", dataBeans.get(position).getWeb_url())
                                            .withString("content", "")
                                            .withInt("type", 2)
                                            .navigation();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Banner图片
     */
    private void initDate() {
        // The lists are fresh on each call, so running initDate again does not append the banners
        // twice.
        images = new ArrayList<>();
        imageTitle = new ArrayList<>();

        OkGo.<String>get("https://api.service.example/universal/getCyclePageInAPP")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("show_type", "2")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        BannerBean result = gson.fromJson(response.body(), new TypeToken<BannerBean>() {
                        }.getType());
                        // An absent data list shows no banners.
                        List<BannerBean.DataBean> dataBeans = result.getData();
                        if (dataBeans == null) {
                            return;
                        }
                        for (int i = 0; i < dataBeans.size(); i++) {
                            images.add(dataBeans.get(i).getCover_url());
                            imageTitle.add(dataBeans.get(i).getTitle());
                        }
                        // Images, titles, auto-play with a delay of 3000 and the click listener
                        // are all set before start() is called at the end of the chain.
                        banner.setBannerStyle(1)
                                .setBannerAnimation(Transformer.CubeOut)
                                .setImageLoader(new GlideImageLoader())
                                .setImages(images)
                                .setBannerAnimation(Transformer.DepthPage)
                                .setBannerTitles(imageTitle)
                                .isAutoPlay(true)
                                .setDelayTime(3000)
                                .setIndicatorGravity(6)
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                        // position indexes dataBeans directly, which holds because
                                        // the images were added in the same order. Banner types
                                        // map to routes differently from promotions: banner type 1
                                        // sends web_url as route type 2, banner type 2 sends
                                        // content as route type 1, and type 3 first fetches the
                                        // promotion target_id through getWork.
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
                                            // The route opens only after getWork's reply arrives,
                                            // and not at all if that reply has no data.
                                            getWork(dataBeans.get(position).getTarget_id());
                                        }
                                    }
                                }).start();
                    }
                });
    }

    /**
     * Looks up one promotion by id and routes it with the same activity_type mapping as a tapped
     * list item.
     */
    private void getWork(int promotion_id) {
        OkGo.<String>get("https://api.service.example/promotions/getPromotionsById")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("promotion_id", promotion_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        WorkBean result = gson.fromJson(response.body(), new TypeToken<WorkBean>() {
                        }.getType());
                        // No data (the promotion has ended, say): nothing opens.
                        if (result.getData() == null) {
                            return;
                        }
                        // Same branches as the list click; activity_type values other than 0 and 1
                        // open nothing.
                        if (result.getData().getActivity_type() == 0) {
                            ARouter.getInstance()
                                    .build("/home/banner")
                                    .withString("url", "")
                                    .withString("content", result.getData().getHtmls())
                                    .withInt("type", 1)
                                    .withInt("coupon_template_id", result.getData().getCoupon_template_id())
                                    .withInt("id", result.getData().getId())
                                    .withInt("is_get_coupon", result.getData().getIs_get_coupon())
                                    .navigation();
                        } else if (result.getData().getActivity_type() == 1) {
                            ARouter.getInstance()
                                    .build("/home/banner")
                                    .withString("url", result.getData().getWeb_url())
                                    .withString("content", "")
                                    .withInt("type", 2)
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * Lets the Banner load each path from images with Glide; unlike the list adapter, it sets no
     * placeholder or error image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

}
