/*
 * Loads home page data from the server and shows its mall items in a two-column staggered grid.
 * Tapping an item opens the goods detail route with that item serialized as JSON. initWidget reads
 * the saved token, finds the RecyclerView and then starts the request. The request's callback then
 * sets up the layout manager, adapter, spacing and click listener.
 */
package com.aldenia.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.home.R;
import com.aldenia.home.adapter.VoiceAdapter;
import com.aldenia.home.bean.HomePageBean;

import java.util.List;
import java.util.Objects;

public class GoodsFragment extends BaseFragment {
    RecyclerView mPullLoadMoreRecyclerView;

    private List<HomePageBean.DataBean.MallItemsBean> mallItemsBeans;
    private String sp;
    private HomePageBean homePageBean;
    VoiceAdapter mRecyclerViewAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }
    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // requireNonNull on getContext throws if the fragment is detached, before the request
        // starts.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getContext()),"token",""));
        mPullLoadMoreRecyclerView = view.findViewById(R.id.pullLoadMoreRecyclerView);
        // This runs after the RecyclerView field is assigned, so the callback can use that field.
        getMallItems();

    }

    private void getMallItems() {
        // The request sends the token, the platform and the version constant as headers, with no
        // query parameters.
        OkGo.<String>get("https://api.shop.example/universal/getHomePage")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson = new Gson();
                        homePageBean = gson.fromJson(response.body(), new TypeToken<HomePageBean>() {}.getType());
                        // An empty body or a refusal (an expired login, say) has no goods to show.
                        if (homePageBean == null || homePageBean.getData() == null) {
                            return;
                        }
                        // Only the mall items are taken from the home page data and kept for the
                        // click handler.
                        mallItemsBeans = homePageBean.getData().getMallItems();
                        // Two spans laid out vertically give two columns whose items may differ in
                        // height.
                        mPullLoadMoreRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        mRecyclerViewAdapter = new VoiceAdapter(getActivity(),mallItemsBeans);
                        mPullLoadMoreRecyclerView.setAdapter(mRecyclerViewAdapter);
                        SpacesItemDecoration decoration = new SpacesItemDecoration(25);
                        mPullLoadMoreRecyclerView.addItemDecoration(decoration);
                        // i is the adapter position, and it indexes the same list the adapter was
                        // given, so the tapped position maps to the matching bean.
                        mRecyclerViewAdapter.setOnItemClickListener((view, i) -> {
                            // The item is re-serialized with the callback's Gson instance, and the
                            // detail route receives it only as a string under the key "json".
                            String json = gson.toJson(mallItemsBeans.get(i));
                            ARouter.getInstance().build("/home/goods_detail")
                                    .withString("json",json)
                                    .navigation();
                        });
                    }
        });
    }
}
