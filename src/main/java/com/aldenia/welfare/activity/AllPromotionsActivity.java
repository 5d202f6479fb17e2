/*
 * Lists every promotion and opens the matching page when one is tapped. initData requests the full
 * list, and the success callback parses it with Gson into WelfareBean. It then wires the
 * RecyclerView with a vertical layout, spacing and a WelfareAdapter. A tap routes on the item's
 * activity_type to the "/home/banner" route with either HTML content or a web URL. Type 2 first
 * fetches the promotion again through getWork, then routes the same way.
 */
package com.aldenia.welfare.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.common.view.TitleBar;
import com.aldenia.welfare.R;
import com.aldenia.welfare.R2;
import com.aldenia.welfare.adapter.WelfareAdapter;
import com.aldenia.welfare.bean.WelfareBean;
import com.aldenia.welfare.bean.WorkBean;

import java.util.List;

public class AllPromotionsActivity extends BaseActivity {
    private WelfareBean welfareBean;
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    /**
     * Login token read in initView with an empty default; only getWork sends it.
     */
    private String sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_all_promotions;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.white));
        sp=String.valueOf(SharedPreferencesUtils.getParam(this, "token", "" ));
        new TitleBar(this)
                .setLeftIco(R.mipmap.back)
                .setTitleText("缤纷活动")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        getAllPromotions();
    }

    private void getAllPromotions() {
        // pageNum 1 with pageSize 10000 asks for the whole list as one page, so no further pages
        // are loaded.
        OkGo.<String>get("https://api.shop-service.example/promotions/getPromotionsList")
                .headers("Platform","android")
                .headers("Version",Constant.Version_Name)
                .params("pageNum","1")
                .params("pageSize","10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson=new Gson();
                        // WelfareBean is not generic, so the TypeToken gives Gson the same type as
                        // WelfareBean.class would.
                        welfareBean = gson.fromJson(response.body(), new TypeToken<WelfareBean>() {}.getType());
                        List<WelfareBean.DataBean> dataBeans=welfareBean.getData();
                        WelfareAdapter welfareAdapter=new WelfareAdapter(AllPromotionsActivity.this,dataBeans);
                        // The layout manager, the spacing of 30 and the adapter are set only here,
                        // so the list stays empty until a response parses.
                        LinearLayoutManager manager=new LinearLayoutManager(AllPromotionsActivity.this,LinearLayoutManager.VERTICAL,false);
                        recycler.setLayoutManager(manager);
                        recycler.addItemDecoration(new SpacesItemDecoration(30));
                        recycler.setAdapter(welfareAdapter);
                        welfareAdapter.setOnItemClickListener(new WelfareAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Routes by the tapped item's activity_type. Type 0 sends its HTML
                                // as content with type 1, plus its coupon template id, id and
                                // is_get_coupon. Type 1 sends its web_url with type 2, so an item
                                // of type 1 opens "/home/banner" with url set, content empty and
                                // type 2. Types other than 0, 1 and 2 do nothing.
                                if (dataBeans.get(position).getActivity_type() == 0) {
                                    ARouter.getInstance().build("/home/banner").withString("url", "").withString("content", dataBeans.get(position).getHtmls()).withInt("type", 1).withInt("coupon_template_id", dataBeans.get(position).getCoupon_template_id()).withInt("id", dataBeans.get(position).getId()).withInt("is_get_coupon", dataBeans.get(position).getIs_get_coupon()).navigation();
                                } else if (dataBeans.get(position).getActivity_type() == 1) {
                                    ARouter.getInstance().build("/home/banner").withString("url", dataBeans.get(position).getWeb_url()).withString("content", "").withInt("type", 2).navigation();
                                }else if (dataBeans.get(position).getActivity_type() == 2) {
                                    // Type 2 is resolved by a second request for this promotion
                                    // id, and the answer picks one of the two routes.
                                    getWork(dataBeans.get(position).getId());
                                }
                            }
                        });
                    }
                });
    }

    private void getWork(int id) {
        // Unlike the list request, this one sends AccessToken and uses lower-case platform and
        // version header names.
        OkGo.<String>get("https://api.shop-service.example/promotions/getPromotionsById")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .params("promotion_id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson=new Gson();
                        WorkBean work = gson.fromJson(response.body(), new TypeToken<WorkBean>() {}.getType());
                        // Same routes as a list tap for types 0 and 1, but without the coupon
                        // extras; any other fetched type does nothing.
                        if (work.getData().getActivity_type() == 0) {
                            ARouter.getInstance().build("/home/banner").withString("url", "").withString("content", work.getData().getHtmls()).withInt("type", 1).navigation();
                        } else if (work.getData().getActivity_type() == 1) {
                            ARouter.getInstance().build("/home/banner").withString("url", work.getData().getWeb_url()).withString("content", "").withInt("type", 2).navigation();
                        }
                    }
                });
    }
}
