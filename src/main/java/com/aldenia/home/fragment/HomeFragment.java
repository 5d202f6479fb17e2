/*
 * Builds the home tab. At creation it reads the saved token and user ids, then starts separate
 * OkGo requests for a new-user report, the version check, the banner, oil prices and the home page
 * data, each handled in its own callback. The saved token is also the login flag. When it is
 * empty, login-gated taps go to the account login route and finish the host activity; when it is
 * set, every request sends it as the AccessToken header. Tapping the animated image runs getUrl
 * and then the share dialog, which appends the saved invitation code to the fetched register link.
 * A city picked in ChooseCityActivity comes back through onActivityResult, which rewrites the
 * address text and reloads prices, because price rows are matched against that text.
 */
package com.aldenia.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.ImageUtil;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.home.R;
import com.aldenia.home.activity.ChooseCityActivity;
import com.aldenia.home.activity.MessageActivity;
import com.aldenia.home.activity.OilcardCollectionActivity;
import com.aldenia.home.activity.RechargeActivity;
import com.aldenia.home.activity.SearchActivity;
import com.aldenia.home.activity.SignActivity;
import com.aldenia.home.adapter.GridViewSim;
import com.aldenia.home.adapter.VoiceAdapter;
import com.aldenia.home.bean.BannerBean;
import com.aldenia.home.bean.HomePageBean;
import com.aldenia.home.bean.OilPriceBean;
import com.aldenia.welfare.bean.WorkBean;
import com.aldenia.me.bean.UrlBean;
import com.aldenia.me.bean.VersionBean;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.xinwen)
    TextView xinwen;
    @BindView(R.id.ll_jifen)
    LinearLayout llJifen;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView1)
    ImageView imageView1;

    @BindView(R.id.rl_xinwen)
    RelativeLayout rlXinwen;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.rl_huodong)
    RelativeLayout rlHuodong;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.tv_welfare)
    TextView tvWelfare;
    @BindView(R.id.view_welfare)
    View viewWelfare;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.view_goods)
    View viewGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_benefits)
    RelativeLayout llBenefits;

    @BindView(R.id.iv_gif)
    ImageView ivGif;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.pull_load_more_recycler_view)
    RecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.iv_youhui)
    ImageView ivYouhui;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.today_price)
    TextView todayPrice;
    @BindView(R.id.tv_yunying)
    TextView tvYunying;
    /**
     * iconName and icon are parallel arrays: index i of each makes one cell of the top grid. The
     * click switch in initWidget depends on this order, so reordering either array also means
     * reordering the switch cases.
     */
    private String[] iconName = {"话费充值", "领取油卡", "乐驰商城","签到有礼"};
    private int[] icon = {R.mipmap.icon_1, R.mipmap.icon_2,R.mipmap.icon_3, R.mipmap.icon_4};
    /**
     * Only a starting value; checkVersion replaces it with the version number read from the server
     * before the update dialog is built.
     */
    private String updateTitle="发现新版本V2.0.0";
    VoiceAdapter mRecyclerViewAdapter;

    GridViewSim myGridView;

    private List<Map<String, Object>> datas;
    private FragmentTransaction ft;
    private FragmentManager manager;

    private int serverVersion;
    private int localVersion;
    private String apkUrl;
    private String msg;
    private IWXAPI api;
    /**
     * Holds the saved login token, or an empty string when none is stored. Every request sends it
     * as the AccessToken header, and the click handlers treat an empty value as logged out.
     */
    private String sp;
    /**
     * Appended directly to URL to build the link shared to WeChat, QQ and Qzone, so an empty code
     * shares the bare register link.
     */
    private String invitation_code;
    private String user_id;
    private String user_role_id;
    private String province;
    private Tencent mTencent;
    /**
     * Set by the getUrl callback just before the share dialog opens, so the share buttons always
     * read the value from the latest getUrl response.
     */
    private String URL;


    /**
     * Message code that mHandler checks for; the pull-to-refresh listener posts it with a 2000 ms
     * delay.
     */
    private int REFRESH_UI = 5;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Its only job is to stop the swipe spinner once the delayed REFRESH_UI message
     * arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_UI) {
                //是否正在刷新
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            }
        }
    };


    /**
     * Filled by the initDate callback with banner cover URLs in server order; the same list goes
     * to the banner, so position n of a click matches entry n here and in the response data.
     */
    private  ArrayList<String> images;
    private  ArrayList<String> imageTitle;



    /**
     * Written by both the getHomePage and getMallItems callbacks, which request the same endpoint;
     * whichever response lands last is kept. The fixed-bar click reads it at tap time, not when
     * the listener was set.
     */
    private HomePageBean homePageBean;
    /**
     * Position i of the discount grid shows entry i of this list, and the grid click reads entry i
     * back by index to fill the recharge extras.
     */
    private List<HomePageBean.DataBean.OilCardDiscountsBean>oilCardDiscountsBeanList;
    private List<HomePageBean.DataBean.MallItemsBean>mallItemsBeans;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so any routed fields are in place before the base
        // class starts its own setup.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        manager = getFragmentManager();
        // Runs once per fragment creation, ahead of the update check that initWidget starts, so
        // UpdateAppUtils does its apk cleanup before any new download can begin.
        UpdateAppUtils.getInstance().deleteInstalledApk();
    }



    @Override
    protected int getLayoutId() {
        // The base fragment inflates this layout; every @BindView id above must exist in it.
        return R.layout.fm_layout1;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The WeChat API object is created and registered here, so the share dialog's sendReq
        // calls can only run after initWidget.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Kept for the QQ and Qzone share buttons; requireNonNull makes a detached fragment fail
        // here at once rather than later at share time.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", Objects.requireNonNull(getActivity()));

        // Each value is read once, with an empty-string default, and turned into text. A login or
        // logout after this point is not picked up until initWidget runs again.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "token", ""));
        invitation_code  = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "invitation_code", ""));
        user_id  = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "user_id", ""));
        user_role_id  = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()), "user_role_id", ""));

        BaseActivity.setColor(getActivity(), getResources().getColor(R.color.orange));

        // These calls only start requests; their callbacks can return in any order. getOilPrice
        // fires before any city is chosen, so it matches against whatever text the address view
        // holds at that moment.
        insertNewUserActivity();
        checkVersion();
        initDate();
        getOilPrice();
        getHomePage();
        getMallItems();

        // One map per cell: the "image" key goes to R.id.head and "text" to R.id.name through the
        // from/to arrays below. With four icons this makes four cells.
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        String[] from = {"image", "text"};
        int[] to = {R.id.head, R.id.name};

        SimpleAdapter sim_adapter = new SimpleAdapter(getActivity(), data_list, R.layout.item_taocan, from, to);
        gridView.setAdapter(sim_adapter);
        // Positions follow the array order in iconName: 0 phone bill route, 1 oil card activity, 2
        // mall route, 3 sign-in activity. Any other position does nothing.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i) {
                case 0:
                    ARouter.getInstance().build("/welfare/phone_bill").navigation();
                    break;
                case 1:
                    startActivity(new Intent(getActivity(), OilcardCollectionActivity.class));
                    break;
                case 2:
                    ARouter.getInstance().build("/shop/business").navigation();
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), SignActivity.class));
                    break;
                default:
                    break;
            }
        });


        // A pull only posts the delayed message; no request is sent again, and the spinner stops
        // about two seconds later through mHandler.
        swipe.setOnRefreshListener(() -> mHandler.sendEmptyMessageDelayed(REFRESH_UI, 2000));


        // RESOURCE caches the decoded frames on disk, so the gif loads from cache after the first
        // display.
        RequestOptions options = new RequestOptions().diskCacheStrategy( DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(R.mipmap.red_gif).apply(options).into(ivGif);
        ivGif.setOnClickListener(v -> {
            // An empty token means no saved login: the user goes to login and the host activity is
            // closed; otherwise the share link is fetched.
            if (sp.equals("")){
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            }else {
                getUrl();
            }
        });

    }

    private void getUrl() {

        // Fetches the register link prefix for sharing. On success it stores the link in URL and
        // opens the share dialog; a failed request shows nothing.
        OkGo.<String>get("https://api.fuelapp.example/sys/getAppShareRegisterUrl")     // 请求方式和请求url
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson = new Gson();
                        UrlBean urlBean = gson.fromJson(response.body(), new TypeToken<UrlBean>() {
                        }.getType());
                        // URL must be set before regToWx, because each share button reads it when
                        // tapped.
                        URL = urlBean.getData();
                        regToWx();
                    }
                });
    }

    @OnClick({R.id.iv_message, R.id.address, R.id.search_et_input, R.id.iv_youhui, R.id.ll_jifen, R.id.rl_huodong, R.id.rl_xinwen, R.id.tv_welfare, R.id.tv_goods,R.id.imageView,R.id.imageView1})
    public void onViewClicked(View view) {
        // A single handler for every view listed in @OnClick. Branches are chosen by view id, and
        // an id with no branch does nothing.
        int id = view.getId();
        if (id == R.id.iv_message) {
            if (sp.equals("")){
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            }else {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        } else if (id == R.id.address) {
            // Request code 1 is sent, but onActivityResult does not check it; any returned Intent
            // with data updates the address.
            startActivityForResult(new Intent(getActivity(), ChooseCityActivity.class), 1);
        } else if (id == R.id.search_et_input) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (id == R.id.ll_jifen) {
            if (sp.equals("")){
                ARouter.getInstance().build("/account/login").navigation();
                getActivity().finish();
            }else {
                ARouter.getInstance().build("/me/integral").navigation();
            }
        } else if (id == R.id.rl_xinwen) {
            ARouter.getInstance().build("/find/message").navigation();
        } else if (id == R.id.rl_huodong) {
            ARouter.getInstance().build("/welfare/promotion").navigation();
        } else if (id == R.id.tv_goods) {
            // Switches to the goods tab: hides the benefits panel, shows goods, moves the orange
            // underline to goods and greys the welfare label. The welfare branch below does the
            // reverse.
            llBenefits.setVisibility(View.GONE);
            llGoods.setVisibility(View.VISIBLE);
            viewGoods.setBackgroundColor(getResources().getColor(R.color.orange));
            viewWelfare.setBackgroundColor(getResources().getColor(R.color.white));
            tvWelfare.setTextColor(getResources().getColor(R.color.list_divider));
            tvGoods.setTextSize(20);
        } else if (id == R.id.tv_welfare) {
            llBenefits.setVisibility(View.VISIBLE);
            llGoods.setVisibility(View.GONE);
            viewGoods.setBackgroundColor(getResources().getColor(R.color.white));
            viewWelfare.setBackgroundColor(getResources().getColor(R.color.orange));
            tvGoods.setTextColor(getResources().getColor(R.color.list_divider));
            tvWelfare.setTextSize(20);
        } else if (id == R.id.imageView) {
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            // Both images open RechargeActivity and differ only in the flag extra, "0" here and
            // "1" for imageView1; the discount grid also sends "1" along with price extras.
            intent.putExtra("flag","0");
            startActivity(intent);
        } else if (id == R.id.imageView1) {
            Intent intent1 = new Intent(getActivity(), RechargeActivity.class);
            intent1.putExtra("flag","1");
            startActivity(intent1);
        }
    }


    /**
     * Reports the user to the new-user activity endpoint with a fixed province, city and district
     * plus the stored ids. The response is only printed.
     */
    private void insertNewUserActivity() {

        Map<String,Object> insertInfo = new HashMap<>();
        insertInfo.put("province","山东省");
        insertInfo.put("city","济南市");
        insertInfo.put("area","历下区");
        // When logged out, both ids are empty strings because of the getParam defaults in
        // initWidget, and they are sent as-is.
        insertInfo.put("user_id",user_id);
        insertInfo.put("user_role_id",user_role_id);
        insertInfo.put("platform","android");
        insertInfo.put("version",Constant.Version_Name);

        Gson gson = new Gson();
        String json = gson.toJson(insertInfo);

        // The ids and version go both as request params and inside the JSON body built above, so
        // the server can read them either way.
        OkGo.<String>post("https://api.fuelapp.example/sys/insertNewUserActivity")     // 请求方式和请求url
                .headers("AccessToken",sp)
                .headers("Platform","android")
                .headers("Version",Constant.Version_Name)
                .params("user_id",user_id)
                .params("user_role_id",user_role_id)
                .params("version",Constant.Version_Name)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                    }
                });
    }

    /**************************************************
     * 轮播图
     **************************************************/
    private void initDate() {
        // Fresh lists on each call, so a repeated call does not append to the previous banner
        // entries.
        images = new ArrayList<>();
        imageTitle = new ArrayList<>();
        OkGo.<String>get("https://api.fuelapp.example/universal/getCyclePageInAPP")     // 请求方式和请求url
                .headers("AccessToken",sp)
         .headers("platform","android")
         .headers("version",Constant.Version_Name)
         .params("show_type","0")
         .execute(new StringCallback() {
             @Override
             public void onSuccess(Response<String> response) {
                 System.out.print("成功=="+response);
                 Gson gson = new Gson();
                 BannerBean bannerBean = gson.fromJson(response.body(), new TypeToken<BannerBean>() {
                 }.getType());
                 List<BannerBean.DataBean> dataBeans = bannerBean.getData();
                 // Copies each cover URL and title in server order; an empty data list gives an
                 // empty banner.
                 for (int i = 0; i < dataBeans.size(); i++) {
                     images.add(dataBeans.get(i).getCover_url());
                     imageTitle.add(dataBeans.get(i).getTitle());
                 }
                 //设置轮播样式（圆形指示器）
                 banner.setBannerStyle(1);
                 banner.setBannerAnimation(Transformer.CubeOut);
                 //设置图片加载器,图片加载器在下方
                 banner.setImageLoader(new GlideImageLoader());
                 banner.setImages(images);

                 // Auto-play changes page every 3000 ms. This chain is called on the banner after
                 // setImages above, and start() must come last to show the pages.
                 banner.setBannerAnimation(Transformer.DepthPage)
                         //设置是否为自动轮播
                         .isAutoPlay(true)
                         //设置轮播图片间隔时间
                         .setDelayTime(3000)
                         .setIndicatorGravity(6)
                         .setOnBannerListener(new OnBannerListener() {
                             @Override
                             public void OnBannerClick(int position) {
                                 // The banner type picks the route: type 1 opens web_url with
                                 // route type 2, type 2 opens HTML content with route type 1, and
                                 // type 3 loads a promotion through getWork. Any other type does
                                 // nothing.
                                 if (dataBeans.get(position).getType()==1){
                                     ARouter.getInstance().build("/home/banner").withString("url",dataBeans.get(position).getWeb_url()).withString("content","").withInt("type",2).navigation();
                                 }else if (dataBeans.get(position).getType()==2){
                                     ARouter.getInstance().build("/home/banner").withString("url","").withString("content",dataBeans.get(position).getContent()).withInt("type",1).navigation();
                                 } else if (dataBeans.get(position).getType()==3){
                                     getWork(dataBeans.get(position).getTarget_id());
                                 }
                             }
                         })
                         //开始调用的方法，启动轮播图。
                         .start();
             }
         });

    }

    // 设置图片加载器
    public class GlideImageLoader extends ImageLoader {

        /**
         * Banner pages are given the cover URL strings from initDate, so the path is cast to
         * String and handed to Glide.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    /********************************************
     * 首页
     ********************************************/
    private void getHomePage() {
        // Loads the home page data for the fixed promotion bar and the oil-card discount grid. The
        // mall items in the same response are stored, but getMallItems draws them.
        OkGo.<String>get("https://api.fuelapp.example/universal/getHomePage")     // 请求方式和请求url
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        // Left the app before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        homePageBean = gson.fromJson(response.body(), new TypeToken<HomePageBean>() {
                        }.getType());
                        // The fixed-bar image is loaded with the activity as Glide's context,
                        // which is why the null check above must come first.
                        Glide.with(getActivity())
                                .load(homePageBean.getData().getFixedBar().getImg_url())
                                .into(ivYouhui);
                        ivYouhui.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads homePageBean at tap time, so a later getMallItems response
                                // can change which promotion id is used.
                                getWork(homePageBean.getData().getFixedBar().getPromotions_id());
                            }
                        });
                        oilCardDiscountsBeanList = homePageBean.getData().getOilCardDiscounts();
                        mallItemsBeans = homePageBean.getData().getMallItems();

                        // Rebuilt on each response; the grid adapter below is also replaced, so
                        // the old rows do not stay.
                        datas = new ArrayList<Map<String, Object>>();

                        for (int i = 0; i < oilCardDiscountsBeanList.size(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            String saveMoney = String.valueOf(oilCardDiscountsBeanList.get(i).getSave_money());
                            // The discount factor is multiplied by ten and given the 折 suffix, so
                            // a factor of 0.85 shows as about 8.5折.
                            map.put("text1", oilCardDiscountsBeanList.get(i).getDiscounting() * 10 + "折");
                            // The saving is cut at its first '.', so 120.0 becomes "120" and shows
                            // as 省120元.
                            map.put("text2", "省" + saveMoney.substring(0, saveMoney.indexOf(".")) + "元");
                            // The int cast drops the decimal part, so 300.0 shows as 300/月.
                            map.put("text3", (int) oilCardDiscountsBeanList.get(i).getTop_up_per_month() + "/月");
                            map.put("text4", oilCardDiscountsBeanList.get(i).getTop_up_cycle() + "个月");

                            datas.add(map);
                        }
                        String[] from = {"text1", "text2", "text3", "text4"};
                        int[] to = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};

                        SimpleAdapter sim_adapter = new SimpleAdapter(getActivity(), datas, R.layout.item_youhui, from, to);
                        gridView1.setAdapter(sim_adapter);
                        // Each case reads entry i of oilCardDiscountsBeanList and sends it to
                        // RechargeActivity with flag "1" plus price, months and discount.
                        // Positions past 3 do nothing.
                        gridView1.setOnItemClickListener((adapterView, view, i, l) -> {
                            switch (i) {
                                case 0:
                                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                                    intent.putExtra("flag", "1");
                                    intent.putExtra("home_price",String.valueOf(oilCardDiscountsBeanList.get(0).getTop_up_per_month()));
                                    intent.putExtra("home_month",oilCardDiscountsBeanList.get(0).getTop_up_cycle());
                                    intent.putExtra("home_discount", oilCardDiscountsBeanList.get(0).getDiscounting());
                                    startActivity(intent);
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(getActivity(), RechargeActivity.class);
                                    intent1.putExtra("flag", "1");
                                    intent1.putExtra("home_price",String.valueOf(oilCardDiscountsBeanList.get(1).getTop_up_per_month()));
                                    intent1.putExtra("home_month",oilCardDiscountsBeanList.get(1).getTop_up_cycle());
                                    intent1.putExtra("home_discount", oilCardDiscountsBeanList.get(1).getDiscounting());
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getActivity(), RechargeActivity.class);
                                    intent2.putExtra("flag", "1");
                                    intent2.putExtra("home_price",String.valueOf(oilCardDiscountsBeanList.get(2).getTop_up_per_month()));
                                    intent2.putExtra("home_month",oilCardDiscountsBeanList.get(2).getTop_up_cycle());
                                    intent2.putExtra("home_discount", oilCardDiscountsBeanList.get(2).getDiscounting());
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getActivity(), RechargeActivity.class);
                                    intent3.putExtra("flag", "1");
                                    intent3.putExtra("home_price",String.valueOf(oilCardDiscountsBeanList.get(3).getTop_up_per_month()));
                                    intent3.putExtra("home_month",oilCardDiscountsBeanList.get(3).getTop_up_cycle());
                                    intent3.putExtra("home_discount", oilCardDiscountsBeanList.get(3).getDiscounting());
                                    startActivity(intent3);

                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                });

    }

    /********************************************
     * 油品价格
     ********************************************/
    private void getOilPrice() {
        // Loads city oil prices and shows the row for the city in the address view.
        OkGo.<String>get("https://api.fuelapp.example/universal/getOilCity")     // 请求方式和请求url
        .headers("AccessToken",sp)
         .headers("platform","android")
         .headers("version",Constant.Version_Name)
         .execute(new StringCallback() {
             @Override
             public void onSuccess(Response<String> response) {
                 System.out.print("成功=="+response);
                 try {
                     JSONObject jsonObject = new JSONObject(response.body());
                     // The data field is itself JSON text with escaped quotes. Stripping every
                     // backslash lets Gson parse it, but it would also remove any backslash inside
                     // the values.
                     String data = jsonObject.getString("data");
                     String json = data.replace("\\", "");
                     Gson gson = new Gson();
                     OilPriceBean oilPriceBean = gson.fromJson(json, new TypeToken<OilPriceBean>() {
                     }.getType());
                     resultBeans = oilPriceBean.getResult();
                     // Matching needs the city name to equal the address text exactly. If no row
                     // matches, the price views keep their text; if several match, the last one
                     // wins.
                     for (int i=0;i<resultBeans.size();i++){
                         if (address.getText().toString().equals(resultBeans.get(i).getCity())){
                             // tv1 to tv4 get the get_$92h, get_$95h, get_$98h and get_$0h values,
                             // each followed by 元/升.
                             tv1.setText(resultBeans.get(i).get_$92h()+"元/升");
                             tv2.setText(resultBeans.get(i).get_$95h()+"元/升");
                             tv3.setText(resultBeans.get(i).get_$98h()+"元/升");
                             tv4.setText(resultBeans.get(i).get_$0h()+"元/升");
                         }
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

             }
         });

    }

    /**
     * Filled by the getOilPrice callback and replaced on every response, including the reload
     * after a city is picked.
     */
    private  List<OilPriceBean.ResultBean> resultBeans;

    /********************************************
     * 活动跳转
     ********************************************/
    private void getWork(int promotionId) {
        // Loads one promotion by id and opens the banner route for it. Banners of type 3 and the
        // fixed bar both call this.
        OkGo.<String>get("https://api.fuelapp.example/promotions/getPromotionsById")     // 请求方式和请求url
        .headers("AccessToken",sp)
        .headers("platform","android")
         .headers("version",Constant.Version_Name)
         .params("promotion_id",promotionId)
         .execute(new StringCallback() {
             @Override
             public void onSuccess(Response<String> response) {
                 System.out.print("成功=="+response);
                 Gson gson = new Gson();
                 WorkBean workBean = gson.fromJson(response.body(), new TypeToken<WorkBean>() {
                 }.getType());
                 // Activity type 0 opens HTML content (route type 1) and adds the coupon template
                 // id, promotion id and is_get_coupon extras; type 1 opens web_url (route type 2).
                 // Any other type does nothing.
                 if (workBean.getData().getActivity_type()==0){
                     ARouter.getInstance().build("/home/banner").withString("url","").withString("content",workBean.getData().getHtmls()).withInt("type",1).withInt("coupon_template_id",workBean.getData().getCoupon_template_id()).withInt("id",workBean.getData().getId()).withInt("is_get_coupon",workBean.getData().getIs_get_coupon()).navigation();

                 }else if (workBean.getData().getActivity_type()==1){
                     ARouter.getInstance().build("/home/banner").withString("url",workBean.getData().getWeb_url()).withString("content","").withInt("type",2).navigation();
                 }
            }
         });

    }

    /********************************************
     * 商城商品
     ********************************************/
    private void getMallItems() {
        // Requests the same home page endpoint as getHomePage, but uses only its mall items to
        // build the goods list.
        OkGo.<String>get("https://api.fuelapp.example/universal/getHomePage")     // 请求方式和请求url
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        // Left the app before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        homePageBean = gson.fromJson(response.body(), new TypeToken<HomePageBean>() {
                        }.getType());
                        // Overwrites the list that getHomePage may already have set; the adapter
                        // and the click handler both use this new list.
                        mallItemsBeans = homePageBean.getData().getMallItems();
                        mRecyclerViewAdapter = new VoiceAdapter(getActivity(),mallItemsBeans);
                        pullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);//设置适配器
                        // Two vertical columns of different heights; nested scrolling is turned
                        // off so the outer NestedScrollView does all the scrolling.
                        pullLoadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        pullLoadMoreRecyclerView.setNestedScrollingEnabled(false);

                        //点击事件
                        mRecyclerViewAdapter.setOnItemClickListener((v, position) -> {
                            // The tapped item is serialized back to JSON with the same Gson, and
                            // the detail route receives it as a string extra.
                            String json = gson.toJson(mallItemsBeans.get(position));
                            ARouter.getInstance().build("/home/goods_detail").withString("json",json).navigation();
                        });
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with data counts as a city pick, whatever the request or result
        // code. It reads the "address" extra, shows it, and reloads prices so rows are matched
        // against the new name.
        if (data != null) {
            Bundle extras = data.getExtras();
            province = extras.getString("address");
            address.setText(province);
            getOilPrice();
        }
    }

    /**
     * mTargetScene sends a WeChat share to a chat session; Scene sends it to the timeline. The
     * first two share buttons use one each.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int Scene = SendMessageToWX.Req.WXSceneTimeline;


    /***********************************
     *
     * 分享
     *
     ***********************************/
    private void regToWx() {
        // Only opens the share dialog. getUrl calls it once URL is set.
        showShareDialog();
    }

    private void showShareDialog() {
        // Layout, style and most view ids come from the me module's R class; the QQ and Qzone ids
        // come from this module's R.
        final View view = LayoutInflater.from(mContext).inflate(com.aldenia.me.R.layout.common_dialog_share, null);
        final Dialog dialog = new Dialog(getActivity(), com.aldenia.me.R.style.common_dialog);
        //将布局设置给Dialog
        dialog.setContentView(view);
        TextView share_wx = view.findViewById(com.aldenia.me.R.id.share_save_wx);
        TextView share_circle = view.findViewById(com.aldenia.me.R.id.share_save_circle);
        TextView share_qq = view.findViewById(R.id.share_save_qq);
        TextView share_qzone = view.findViewById(R.id.share_save_qqCircle);
        Button btn_cancel = view.findViewById(com.aldenia.me.R.id.btn_cancel);
        // The window attributes are changed after show(), so the dialog is stretched to full
        // width, with padding removed, and pinned to the bottom of the screen.
        dialog.show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        share_wx.setOnClickListener(v -> {
            WXWebpageObject webpage = new WXWebpageObject();
            // The shared link is URL followed by invitation_code. The four share buttons build it
            // the same way and dismiss the dialog after sending.
            webpage.webpageUrl = URL+invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "乐驰邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            msg.thumbData = ImageUtil.bmpToByteArray(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is "Req" followed by the current time in milliseconds, which
            // tells apart requests sent in different milliseconds.
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene = mTargetScene;
            api.sendReq(req);
            dialog.dismiss();
        });
        share_circle.setOnClickListener(v -> {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = URL+invitation_code;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "乐驰邀你加入";
            msg.description = "立享7.9-8.5折加油优惠";
            msg.thumbData = ImageUtil.bmpToByteArray(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo), true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene = Scene;
            api.sendReq(req);
            dialog.dismiss();
        });

        // Sends a default QQ share with title, summary and link; the result is reported through
        // qZoneShareListener.
        share_qq.setOnClickListener(v -> {
            Bundle params = new Bundle();
            params.putInt("req_type", QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString("title", "乐驰邀你加入");
            params.putString("summary", "立享7.9-8.5折加油优惠");
            params.putString("targetUrl", URL+invitation_code);
            mTencent.shareToQQ(getActivity(), params, qZoneShareListener);
            dialog.dismiss();
        });

        share_qzone.setOnClickListener(v -> {
            //分享的图片URL地址数组
            ArrayList<String> imgUrlList = new ArrayList<>();
            // Qzone image-text shares take a list of image URLs; this one holds a single fixed
            // logo address.
            imgUrlList.add("http://images.fuelapp.example/share_logo.png");

            Bundle params = new Bundle();
            params.putInt("req_type", QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);//类型：图文
            params.putString("title", "乐驰邀你加入");
            params.putString("summary", "立享7.9-8.5折加油优惠");
            params.putString("targetUrl", URL+invitation_code);
            params.putStringArrayList("imageUrl", imgUrlList);
            mTencent.shareToQzone(getActivity(), params, qZoneShareListener);
            dialog.dismiss();
        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    private String buildTransaction(final String type) {
        // With a null type the tag is only the millisecond count; otherwise the type comes first.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * QQ and Qzone shares both use this listener, so each of its toasts covers both targets.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(UiError e) {
            // The toast shows the UiError message and detail back to back, with no separator.
            Toast.makeText(mContext, "errorMsg:" + e.errorMessage + "errorDetail:" + e.errorDetail, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();

        }
    };

    /************************************
     *
     * 版本更新
     *
     ************************************/
    private void checkVersion() {
        // The version name is parsed as an integer so it can be compared with the server value; a
        // name that is not a plain integer throws here before any request starts.
        localVersion = Integer.parseInt(Constant.Version_Name);
        OkGo.<String>get("https://api.fuelapp.example/sys/getLastVersion")     // 请求方式和请求url
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        // Left the app before the answer: there is nothing to show it on.
                        if (getActivity() == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        VersionBean versionBean = gson.fromJson(response.body(), new TypeToken<VersionBean>() {
                        }.getType());
                        // The server's android_version is parsed the same way, and the dialog
                        // title becomes 发现新版本V plus that number, for example V21.
                        serverVersion = Integer.parseInt(versionBean.getData().getAndroid_version());
                        msg = versionBean.getData().getMsg();
                        apkUrl = versionBean.getData().getApk_download_url();
                        updateTitle = "发现新版本V" + serverVersion;
                        UpdateConfig updateConfig = new UpdateConfig();
                        // is_force equal to 1 marks the update as forced; any other value makes it
                        // optional.
                        if (versionBean.getData().getIs_force() == 1) {
                            updateConfig.setForce(true);
                        } else {
                            updateConfig.setForce(false);
                        }
                        // The dialog appears only when the server number is higher; for example,
                        // local 20 and server 21 shows it, while equal numbers do nothing.
                        if (localVersion < serverVersion) {
                            updateConfig.setCheckWifi(true);
                            updateConfig.setNotifyImgRes(R.mipmap.ic_update);
                            updateConfig.setShowDownloadingToast(true);
                            updateConfig.setShowNotification(true);
                            // The apk is saved under a 乐驰 folder in external storage, with 乐驰 as
                            // its save name.
                            updateConfig.setApkSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/乐驰");
                            updateConfig.setApkSaveName("乐驰");
                            UiConfig uiConfig = new UiConfig();
                            uiConfig.setUiType("PLENTIFUL");
                            uiConfig.setUpdateLogoImgRes(R.mipmap.ic_update);
                            uiConfig.setUpdateBtnBgColor(getResources().getColor(R.color.orange  ));
                            UpdateAppUtils
                                    .getInstance()
                                    .apkUrl(apkUrl)
                                    .updateTitle(updateTitle)
                                    .updateContent(msg)
                                    .uiConfig(uiConfig)
                                    .updateConfig(updateConfig)
                                    .setUpdateDownloadListener(new UpdateDownloadListener() {
                                        // The download callbacks are all empty; progress is shown
                                        // only through the toast and notification options turned
                                        // on in updateConfig.
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onDownload(int progress) {

                                        }

                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onError(Throwable t) {

                                        }
                                    })
                                    .update();
                        }
                    }
                });

    }

}
