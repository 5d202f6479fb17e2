/*
 * Shows the news list in a vertical RecyclerView. initView builds the orange title bar, whose back
 * icon finishes the screen, and gives the list a LinearLayoutManager. initData then sends one GET
 * with the saved token and the platform and version headers. On success Gson parses the body into
 * NewsBean, a NewsAdapter is built over its data and set on the list, and a tapped row starts
 * DetailActivity with that item's content in the "content" extra. The callback writes to
 * recyclerView, so initView has to have set that field before a response arrives.
 */
package com.aldenia.find.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenia.common.api.Constant;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.utils.SharedPreferencesUtils;
import com.aldenia.common.view.TitleBar;
import com.aldenia.find.R;
import com.aldenia.find.adapter.NewsAdapter;
import com.aldenia.find.bean.NewsBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * The full news list (news/getNewsList), opened by Find's "more" and by route "/find/message".
 * A tapped item opens DetailActivity with its content.
 */
public class NewsDetailActivity extends BaseActivity {

    /**
     * Found in initView, but only the success callback gives it an adapter, so the list shows
     * nothing until a response is parsed.
     */
    private RecyclerView recyclerView;

    @Override
    protected int initLayout() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("新闻列表")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The token is read from shared preferences under "token", and String.valueOf turns the
        // stored object into the header text.
        String token = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        OkGo.<String>get("https://api.example/" + Constant.newsList)
                .headers("AccessToken", token)
                .headers("platform", "android")
                .headers("version", Constant.Version_Name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        NewsBean newsBean = new Gson().fromJson(response.body(), NewsBean.class);
                        final List<NewsBean.DataBean> dataBeans = newsBean.getData();
                        // The item count is passed separately from the list, but both come from
                        // this one response, so the count matches the list.
                        NewsAdapter newsAdapter = new NewsAdapter(NewsDetailActivity.this, dataBeans.size(), dataBeans);
                        newsAdapter.setOnItemClickListener((view, position) -> {
                            Intent intent = new Intent(NewsDetailActivity.this, DetailActivity.class);
                            // The listener captures this response's final list, so position
                            // indexes the same items the adapter shows.
                            intent.putExtra("content", dataBeans.get(position).getContent());
                            startActivity(intent);
                        });
                        recyclerView.setAdapter(newsAdapter);
                    }
                });
    }
}
