/*
 * Shows an FAQ screen built from two backend requests sent one after the other: question
 * categories fill a three-column grid and recommended questions fill a vertical list. Both
 * requests send the stored token with platform and version headers and parse the body with Gson.
 * Each success callback then builds its adapter, so a view stays empty until its own answer
 * arrives. Tapping a category opens MoreQuestionActivity with its name and id, and tapping a
 * question opens QuestionDetailActivity with its title and content. The requests read sp, which
 * initView fills from shared preferences.
 */
package com.aldenia.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.aldenia.me.R2;
import com.aldenia.me.adapter.QuesAdapter;
import com.aldenia.me.adapter.QuestionAdapter;
import com.aldenia.me.bean.QuesBean;
import com.aldenia.me.bean.QuestionBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 问题解答
 */

public class QuestionActivity extends BaseActivity {

    /**
     * Login token from the "token" preference, sent as the AccessToken header on both requests.
     */
    private String sp;
    /**
     * Kept as a field for the category grid, while the question list adapter stays local to its
     * callback.
     */
    private QuestionAdapter questionAdapter;
    /**
     * Category grid, filled by getClassifyInShow.
     */
    @BindView(R2.id.recycler)
    RecyclerView recycler;
    /**
     * Question list, filled by getItemInShowAndRecommend.
     */
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_question;
    }

    @Override
    protected void initView() {
        sp = String.valueOf(SharedPreferencesUtils.getParam(this, "token", ""));
        setColor(this,getResources().getColor(R.color.orange));
        new TitleBar(this)
                .setLeftIco(R.mipmap.white_back)
                .setTitleText("问题解答")
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setBackGround(R.color.orange)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initData() {
        // The two calls fill different views, so their answers may arrive in either order.
        getClassifyInShow();//问题解答分类
        getItemInShowAndRecommend();//問題解答相关问题
    }

    //问题解答分类
    private void getClassifyInShow() {
        // Only onSuccess is overridden here, and the grid is built entirely inside it.
        OkGo.<String>get("https://api.shop-backend.example/faq/getClassifyInShow")
                .headers("AccessToken", sp)//token
                .headers("platform", "android")//系统
                .headers("version", Constant.Version_Name)//版本号
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        //JSON解析
                        Gson gson = new Gson();
                        Type type = new TypeToken<QuestionBean>() {
                        }.getType();
                        // The body parses into one QuestionBean whose data list holds the
                        // categories shown in the grid.
                        final QuestionBean questionBean = gson.fromJson(response.body(), type);
                        List<QuestionBean.DataBean> data = questionBean.getData();
                        questionAdapter = new QuestionAdapter(QuestionActivity.this, data);
                        recycler.addItemDecoration(new SpacesItemDecoration(40));
                        recycler.setAdapter(questionAdapter);
                        // Three columns, so a list of 7 categories fills rows of 3, 3 and 1.
                        recycler.setLayoutManager(new GridLayoutManager(QuestionActivity.this, 3));
                        questionAdapter.setOnItemClickListener(new QuestionAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(QuestionActivity.this, MoreQuestionActivity.class);
                                // position indexes the same data list the adapter was built from,
                                // so the extras belong to the tapped cell.
                                intent.putExtra("name",data.get(position).getClassify_name());
                                intent.putExtra("id",data.get(position).getId());
                                startActivity(intent);
                            }
                        });

                    }
                });
    }

    //問題解答相关问题
    private void getItemInShowAndRecommend() {
        OkGo.<String>get("https://api.shop-backend.example/faq/getItemInShowAndRecommend")
                .headers("AccessToken", sp)//token
                .headers("platform", "android")//系统
                .headers("version", Constant.Version_Name)//版本号
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.print("成功==" + response);
                        //JSON解析
                        Gson gson = new Gson();
                        Type type = new TypeToken<QuesBean>() {
                        }.getType();
                        // The body parses into one QuesBean whose data list holds the recommended
                        // questions.
                        final QuesBean quesBean = gson.fromJson(response.body(), type);
                        List<QuesBean.DataBean> data = quesBean.getData();
                        final QuesAdapter quesAdapter=new QuesAdapter(QuestionActivity.this,data);
                        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
                        recyclerView.setAdapter(quesAdapter);
                        // A LinearLayoutManager with no orientation given stacks the questions
                        // vertically.
                        recyclerView.setLayoutManager(new LinearLayoutManager(QuestionActivity.this));
                        quesAdapter.setOnItemClickListener(new QuesAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent(QuestionActivity.this,QuestionDetailActivity.class);
                                // QuestionDetailActivity reads these extras back under the same
                                // "title" and "content" keys.
                                intent.putExtra("title",data.get(position).getTitle());
                                intent.putExtra("content",data.get(position).getContent());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }
}
