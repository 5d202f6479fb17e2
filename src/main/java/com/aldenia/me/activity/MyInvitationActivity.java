/*
 * Lists the users invited by the current user, fetched once in initData with the stored token and
 * user_id. When nothing comes back, tv_empty is shown instead of the list. recycler and tvEmpty
 * are assigned by MyInvitationActivity_ViewBinding.
 */
package com.aldenia.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.aldenia.me.R;
import com.aldenia.me.adapter.InvitationAdapter;
import com.aldenia.me.bean.InvitationBean;

import java.util.List;

public class MyInvitationActivity extends BaseActivity {
    /**
     * Package-visible so that MyInvitationActivity_ViewBinding can assign it.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private String sp;
    /**
     * The current user's id, sent as the user_id query parameter to pick whose invitees are
     * listed.
     */
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_invitation;
    }

    @Override
    protected void initView() {
        // The login token is stored under "token", with "" when it is absent. It is sent as the
        // AccessToken header.
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        // String.valueOf of the stored value. It is "" when no user_id was saved.
        user_id = String.valueOf(SharedPreferencesUtils.getParam(this, "user_id", ""));
        setColor(this,getResources().getColor(R.color.orange));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.white_back)
                .setTitleText("邀请列表").setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }
    @Override
    protected void initData() {
        getInvitation();
    }

    /**
     * Asks for page 1 with a page size of 10000 so that all invitees arrive in one response.
     */
    private void getInvitation(){
        OkGo.<String>get("https://api.app.example/user/getAllLowerUser")
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .params("pageNum", "1")
                .params("pageSize","10000")
                .params("user_id",user_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        Gson gson = new Gson();
                        InvitationBean invitationBean = gson.fromJson(response.body(), new TypeToken<InvitationBean>() {}.getType());
                        // An empty body has no bean at all.
                        List<InvitationBean.DataBean> dataBeans = invitationBean == null ? null : invitationBean.getData();
                        // An empty list, or a refusal (an expired login, say) without one, hides
                        // the RecyclerView and shows tv_empty. Otherwise the list is shown and
                        // tv_empty is hidden.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        }else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            InvitationAdapter invitationAdapter = new InvitationAdapter(MyInvitationActivity.this, dataBeans);
                            // getInvitation runs only once, from initData, so only one 20-spacing
                            // decoration is added.
                            recycler.addItemDecoration(new SpacesItemDecoration(20));
                            recycler.setAdapter(invitationAdapter);
                            // The adapter and layout manager are set only when the list has
                            // entries.
                            recycler.setLayoutManager(new LinearLayoutManager(MyInvitationActivity.this));
                        }
                    }
                });
    }
}
