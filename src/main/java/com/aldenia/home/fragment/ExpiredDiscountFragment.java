/*
 * Shows a coupon list fetched from the server. initWidget reads the saved access token and starts
 * one request for the coupons. On success the JSON body is parsed into AllDiscountBean, and its
 * data list goes to an ExpiredAdapter on the RecyclerView. The token, the parsed bean and its list
 * are fields shared between initWidget and the request callback.
 */
package com.aldenia.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.aldenia.home.adapter.ExpiredAdapter;
import com.aldenia.home.bean.AllDiscountBean;

import java.util.List;
import java.util.Objects;

public class ExpiredDiscountFragment extends BaseFragment {
    RecyclerView recycler;

    private String sp;
    private AllDiscountBean allDiscountBean;
    private List<AllDiscountBean.DataBean> dataBeans;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expired_discount;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // requireNonNull throws here if the fragment is not attached to an activity, before any
        // request is made.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getActivity()),"token",""));
        getUserCoupon();
        recycler = view.findViewById(R.id.recycler);
    }

    private void getUserCoupon() {
        // pageNum 1 with pageSize 10000 asks for a single very large page, so no further pages are
        // requested here.
        OkGo.<String>get("https://api.shop.example/coupon/getUserCoupon")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .params("pageNum","1")
                .params("pageSize","10000")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson = new Gson();
                        allDiscountBean = gson.fromJson(response.body(), new TypeToken<AllDiscountBean>() {}.getType());
                        dataBeans = allDiscountBean.getData();
                        // The adapter, the item spacing and the layout manager are all set inside
                        // the callback, so the list stays empty until the response arrives.
                        ExpiredAdapter adapter = new ExpiredAdapter(getActivity(),dataBeans);
                        recycler.setAdapter(adapter);
                        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        // A vertical LinearLayoutManager shows one coupon per row.
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

                    }
        });
    }
}
