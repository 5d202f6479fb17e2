/*
 * Shows the goods of one category in a two-column grid and lets the user change the category or
 * the price sort through two drop-down popups. The shared state is id_2, taken first from the
 * intent, and sort, a string code; getItemByClassify reads both on every fetch, and each popup
 * choice updates one or both and then refetches. The category popup fills its list only when the
 * category request answers, which is after the popup is already on screen. Results of more than
 * six goods are revealed in steps through a load-more wrapper, smaller results are shown at once,
 * and tapping a good opens its detail page with the good passed as JSON.
 */
package com.example.shop.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.shop.R;
import com.example.shop.adapter.DetailsStillsAdapter;
import com.example.shop.adapter.PopupWindowAdapter;
import com.example.shop.adapter.Shop_ClassifyAdapter;
import com.example.shop.bean.PopWindowBean;
import com.example.shop.bean.PopupWindowBean;
import com.example.shop.bean.ShopBean;
import com.example.shop.bean.Shop_ClassifyBean;
import com.example.shop.view.CustomPopWindow;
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

import java.util.List;

public class Shop_Classify1Activity extends BaseActivity {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_rightIco)
    ImageView ivRightIco;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.rl_classify)
    RelativeLayout rlClassify;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.goods_classify)
    TextView goodsClassify;
    @BindView(R.id.classify_up)
    ImageView classifyUp;
    @BindView(R.id.price_classify)
    TextView priceClassify;
    @BindView(R.id.price_up)
    ImageView priceUp;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Category id sent as item_classify_id. It is injected from the intent's id extra and replaced
     * whenever a category is picked.
     */
    @Autowired(name = "id")
    public int id_2;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Holds whichever popup was shown last. The click handlers of both popups dismiss through this
     * field, so it must point at the open popup when they fire.
     */
    private CustomPopWindow mListPopWindow;
    private PopupWindowAdapter popupWindowAdapter;
    private RecyclerView recyclerView;
    private PopupWindowBean popupWindowBean;
    /**
     * Categories from the last category response; item clicks index into this list by adapter
     * position.
     */
    private List<PopupWindowBean.DataBean> dataBeans;
    private PopWindowBean popWindowBean;
    private TextView price;
    private TextView price_up;
    private TextView price_down;
    private Shop_ClassifyBean shop_classifyBean;
    private Shop_ClassifyAdapter shop_classifyAdapter;
    private ShopBean shopBean;
    /**
     * Remainder passed to addAnotherItem. It is written inside the load-more callback and read by
     * the delayed runnable a second later.
     */
    private int result_int;
    private DetailsStillsAdapter detailsStillsAdapter;
    private String sp;
    /**
     * Sort code sent with every item request: 0 for the plain price option and after any category
     * change, 1 for the price_up option and 2 for the price_down option.
     */
    private String sort="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate means id_2 already holds the intent's value if the base
        // setup starts a fetch.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // The token is turned into a string once here and reused as the AccessToken header on both
        // requests.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop__classify1;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.orange));

        // The left icon's listener finishes the activity, so it acts as the back button.
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("商城精选")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(view -> {
                    finish();
                });


    }


    @Override
    protected void initData() {
        // The fetch is started from a new thread. The view updates in onSuccess rely on OkGo
        // delivering its callback on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getItemByClassify();
    }
}).start();
    }

    /**
     * ButterKnife binds this handler to the two header cells, and each cell opens its own popup
     * anchored under its label.
     */
    @OnClick({R.id.rl_classify, R.id.rl_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_classify:
                showPopupWindow();
                break;
            case R.id.rl_price:
                showPopWindow();
                break;
        }
    }

    /**
     * Inflates the category popup, starts the request that fills it, dims the window to alpha 0.7
     * and shows the popup under goodsClassify. The dismiss listener restores alpha to 1.0.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        // This only starts a request; the list is filled later in onSuccess, after the popup below
        // is shown and mListPopWindow is assigned.
        handleListView(contentView);

        //显示PopupWindow
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOnDissmissListener(() -> {
                    WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
                    attributes1.alpha = 1.0f;
                    getWindow().setAttributes(attributes1);
                })
                .create()
                .showAsDropDown(goodsClassify);

    }

    /**
     * Follows the same dimming and popup flow as showPopupWindow, but uses the fixed three-option
     * price layout anchored under priceClassify.
     */
    private void showPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_price, null);
        handleListsView(contentView);

        //显示PopupWindow
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getWindow().setAttributes(attributes);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setOnDissmissListener(() -> {
                    WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
                    attributes1.alpha = 1.0f;
                    getWindow().setAttributes(attributes1);
                })
                .create()
                .showAsDropDown(priceClassify);

    }


    /**
     * Loads all categories and, on success, shows them as a vertical list inside the given popup
     * view. Picking one resets sort to 0, shows the name in the header, stores its id in id_2,
     * refetches the items and closes the popup.
     */
    private void handleListView(View contentView) {
        OkGo.<String>get("https://api.shop.example/mall/getAllClassify")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);

                        Gson gson = new Gson();
                        // The body is parsed with Gson into a PopupWindowBean, and its data list
                        // is kept in the field so the click handler can read the picked entry.
                        popupWindowBean = gson.fromJson(response.body(), new TypeToken<PopupWindowBean>() {
                        }.getType());
                        dataBeans = popupWindowBean.getData();

                        recyclerView = contentView.findViewById(R.id.select);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Shop_Classify1Activity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        //创建适配器
                        popupWindowAdapter = new PopupWindowAdapter(Shop_Classify1Activity.this, dataBeans);
                        recyclerView.setAdapter(popupWindowAdapter);
                        popupWindowAdapter.notifyDataSetChanged();

                        popupWindowAdapter.setOnItemClickListener((itemView, position) -> {
                            sort="0";
                            goodsClassify.setText(dataBeans.get(position).getName());
                            id_2 = dataBeans.get(position).getId();
                            getItemByClassify();
                            // mListPopWindow is read at click time, so by then it holds the popup
                            // that showPopupWindow created right after starting this request.
                            mListPopWindow.dissmiss();
                        });

                    }
                });
    }

    /**
     * Wires the three fixed price options. Each one copies its own label into the header, sets its
     * sort code, refetches and closes the popup. The handlers run only on click, after
     * showPopWindow has assigned the new popup to mListPopWindow.
     */
    private void handleListsView(View view) {

        price = view.findViewById(R.id.price);
        price_down = view.findViewById(R.id.price_down);
        price_up = view.findViewById(R.id.price_up);

        price.setOnClickListener(v -> {
            priceClassify.setText(price.getText().toString());
            sort="0";
            getItemByClassify();
            mListPopWindow.dissmiss();
        });
        price_up.setOnClickListener(v -> {
            priceClassify.setText(price_up.getText().toString());
            sort="1";
            getItemByClassify();
            mListPopWindow.dissmiss();
        });
        price_down.setOnClickListener(v -> {
            priceClassify.setText(price_down.getText().toString());
            sort="2";
            getItemByClassify();
            mListPopWindow.dissmiss();
        });


    }

    /**
     * Fetches every good of category id_2 as one page of up to 10000 with the current sort, then
     * picks the display: an empty message for none, a plain grid for up to six, and a load-more
     * grid for seven or more.
     */
    private void getItemByClassify() {

        OkGo.<String>get("https://api.shop.example/mall/getItemByClassify")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("item_classify_id", id_2)
                .params("pageNum", "1")
                .params("pageSize", "10000")
                .params("sort",sort)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        shopBean = gson.fromJson(response.body(), new TypeToken<ShopBean>() {
                        }.getType());
                        // This local list of goods shadows the dataBeans field, which holds
                        // categories; the click and load-more callbacks below use the local list.
                        List<ShopBean.DataBean> dataBeans = shopBean.getData();
                        // With no goods, tvEmpty is shown and the grid hidden; otherwise it is the
                        // reverse.
                        if (dataBeans.size()==0){
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else{
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);

                            // With more than six goods, the adapter starts at 6 visible items and
                            // the wrapper asks for more as the user scrolls.
                            if (dataBeans.size() > 6) {
                                detailsStillsAdapter = new DetailsStillsAdapter(Shop_Classify1Activity.this, 6, dataBeans);
                                LoadMoreWrapper.with(detailsStillsAdapter)
                                        .setShowNoMoreEnabled(true)
                                        .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                                            @Override
                                            public void onLoadMore(LoadMoreAdapter.Enabled enabled) {

                                                // Trace with 20 goods: while the adapter reports
                                                // fewer than 15 items, addItem runs a second later.
                                                // At 15 or more, load-more is switched off and (20 -
                                                // itemCount) % 5 decides the last step: 16 gives 4
                                                // and calls addAnotherItem(4), while 15 gives 0 and
                                                // calls addItem.
                                                int itemCount = detailsStillsAdapter.getItemCount();
                                                if (itemCount >= (dataBeans.size() - 5)) {
                                                    enabled.setLoadMoreEnabled(false);//不可见并不可用
                                                    result_int = (dataBeans.size() - itemCount) % 5;
                                                    if (result_int == 0) {
                                                        // Each addition is posted through the grid with a
                                                        // 1000 ms delay.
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


                                // The layout manager is set after the wrapper has attached the
                                // adapter; both branches use two vertical columns.
                                recycler.setLayoutManager(new WrapContentLinearLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                // Tapping a good turns that DataBean back into JSON with the same
                                // Gson and routes to the goods detail page with it as the json
                                // extra.
                                detailsStillsAdapter.setOnItemClickListener((view, position) -> {
                                    String json = gson.toJson(dataBeans.get(position));
                                    ARouter.getInstance().build("/home/goods_detail")
                                            .withString("json", json)
                                            .navigation();
                                });
                            } else {
                                // With six goods or fewer, the adapter is told to show all of them
                                // and no load-more wrapper is used.
                                detailsStillsAdapter = new DetailsStillsAdapter(Shop_Classify1Activity.this, dataBeans.size(), dataBeans);
                                recycler.setAdapter(detailsStillsAdapter);
                                recycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                detailsStillsAdapter.setOnItemClickListener((view, position) -> {
                                    String json = gson.toJson(dataBeans.get(position));
                                    ARouter.getInstance().build("/home/goods_detail")
                                            .withString("json", json)
                                            .navigation();
                                });
                            }

                        }


                    }
                });

    }
}
