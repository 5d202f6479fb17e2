/*
 * Loads the signed-in user's coupons once the view is set up and lists them in a vertical
 * RecyclerView. initWidget reads the stored token, which is an empty string when none is saved,
 * and getUserCoupon sends it as the AccessToken header. The OkGo success callback parses the body
 * with Gson into AllDiscountBean. When that holds a data list, the callback attaches an
 * AllDiscountAdapter, a spacing decoration of 20 and a LinearLayoutManager. Only successful
 * responses are handled.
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
import com.aldenia.home.adapter.AllDiscountAdapter;
import com.aldenia.home.bean.AllDiscountBean;

import java.util.List;
import java.util.Objects;

public class AllDiscountFragment extends BaseFragment {


    /**
     * Not bound by annotation: initWidget assigns it with findViewById, and the response callback
     * fills it.
     */
    RecyclerView recycler;

    private String sp;
    private AllDiscountBean allDiscountBean;
    private List<AllDiscountBean.DataBean> dataBeans;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_discount;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // requireNonNull throws if the fragment is not attached to an activity. Because the
        // default is an empty string, sp is empty when no token was saved.
        sp = String.valueOf(SharedPreferencesUtils.getParam(Objects.requireNonNull(getActivity()), "token", ""));
        getUserCoupon();

        recycler=view.findViewById(R.id.recycler);
    }
    //获取优惠券
    private void getUserCoupon() {
        // Asks for the first page with ten coupons per page; no later page is requested here.
        OkGo.<String>get("https://api.app.example/coupon/getUserCoupon")
                .headers("AccessToken",sp)
                .headers("platform","android")
                .headers("version",Constant.Version_Name)
                .params("pageNum","1")
                .params("pageSize","10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功=="+response);
                        Gson gson=new Gson();
                        allDiscountBean=gson.fromJson(response.body(),new TypeToken<AllDiscountBean>(){}.getType());
                        dataBeans=allDiscountBean.getData();
                        // A refusal (an expired login, say) carries no list: nothing to show.
                        if (dataBeans == null) {
                            return;
                        }

                        // The adapter gets the list size as its item count, along with the list
                        // itself.
                        AllDiscountAdapter adapter=new AllDiscountAdapter(getActivity(),dataBeans.size(),dataBeans);
                        recycler.setAdapter(adapter);

                        SpacesItemDecoration decoration;
                        LinearLayoutManager manager;
                        //设置间隔
                        decoration = new SpacesItemDecoration(20);
                        recycler.addItemDecoration(decoration);
                        manager = new LinearLayoutManager(getActivity());
                        recycler.setLayoutManager(manager);
                    }
                });
    }
}
