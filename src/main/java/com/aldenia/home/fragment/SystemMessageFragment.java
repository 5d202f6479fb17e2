/*
 * Fetches a list of messages once the fragment's view is set up and shows it in a RecyclerView, or
 * shows an empty-state text when there are none. initWidget binds the two views, reads the stored
 * token into sp, then calls getMessages. getMessages sends a GET to Constant.URL_BASE plus path(),
 * parses the body with Gson and hands the list to adapter(). Subclasses change the endpoint,
 * layout and row adapter by overriding path(), getLayoutId() and adapter().
 */
package com.aldenia.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseFragment;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.SpacesItemDecoration;
import com.aldenia.home.R;
import com.aldenia.home.adapter.MessageAdapter;
import com.aldenia.home.bean.MessageBean;

import java.util.List;

/**
 * MessageActivity's "系统通知" tab: the logged-in user's notices (message/getUserNotification),
 * each with its title, time and text; tv_empty when there are none. NoticeMessageFragment is the
 * same list of other messages.
 */
public class SystemMessageFragment extends BaseFragment {

    private RecyclerView recycler;
    private TextView tvEmpty;
    private String sp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_message;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        recycler = root.findViewById(R.id.recycler_view);
        tvEmpty = root.findViewById(R.id.tv_empty);
        // Read once per view setup; String.valueOf turns whatever getParam returns into the header
        // value.
        sp = String.valueOf(SharedPreferencesUtils.getParam(mContext, "token", ""));
        // Has to come after the lookups above, because the callback writes to recycler and
        // tvEmpty.
        getMessages();
    }

    /** The endpoint of this tab's messages. */
    protected String path() {
        return Constant.userNotification;
    }

    /** The list of this tab's messages. */
    protected MessageAdapter adapter(List<MessageBean.DataBean> dataBeans) {
        return new MessageAdapter(mContext, dataBeans, true);
    }

    private void getMessages() {
        // Each request carries the token, platform and app version as headers; onSuccess is the
        // only callback overridden here.
        OkGo.<String>get(Constant.URL_BASE + path())
                .headers("AccessToken", sp)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MessageBean messageBean = new Gson().fromJson(response.body(), MessageBean.class);
                        List<MessageBean.DataBean> dataBeans = messageBean.getData();
                        // A missing data array and an empty one both lead to the empty text.
                        if (dataBeans == null || dataBeans.size() == 0) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setVisibility(View.GONE);
                            recycler.setVisibility(View.VISIBLE);
                            recycler.setLayoutManager(new LinearLayoutManager(mContext));
                            // getMessages runs once per initWidget, so each view gets one
                            // decoration per load.
                            recycler.addItemDecoration(new SpacesItemDecoration(20));
                            recycler.setAdapter(adapter(dataBeans));
                        }
                    }
                });
    }
}
