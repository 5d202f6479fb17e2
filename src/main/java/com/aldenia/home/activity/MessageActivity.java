/*
 * Message screen with two tabs, system notifications and platform announcements, each a fragment
 * shown in a ViewPager under a fixed indicator. initView builds the title bar, finds the indicator
 * and pager and creates the fragments. ViewPagerSetting then styles the indicator and attaches an
 * adapter that pairs the fragments with the tab names.
 */
package com.aldenia.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.base.BaseTabIndicatorAdapter;
import com.aldenia.common.view.TitleBar;
import com.aldenia.home.R;
import com.aldenia.home.fragment.NoticeMessageFragment;
import com.aldenia.home.fragment.SystemMessageFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity {


    /**
     * Tab labels in page order: index 0 pairs with SystemMessageFragment and index 1 with
     * NoticeMessageFragment, matching the order they are added to fmList.
     */
    private String[] tabName = new String[]{"系统通知", "平台公告"};

    private FixedIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private ArrayList<Fragment> fmList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setColor(this, getResources().getColor(R.color.white));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setLeftIco(R.mipmap.back)
                .setTitleText("消息")
                .setTitleTextColor(getResources().getColor(R.color.black))
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageActivity.this.finish();
                    }
                });
        indicator = findViewById(R.id.guide_indicator);
        viewPager = findViewById(R.id.guide_viewPager);

        fmList = new ArrayList<>();
        fmList.add(new SystemMessageFragment());
        fmList.add(new NoticeMessageFragment());

        indicator.setItemClickable(false);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager, true);
        // Must follow the assignments above, since it reads indicator, viewPager and fmList.
        ViewPagerSetting();

    }

    private void ViewPagerSetting() {
        // The bar under the tabs is inflated from layout_bar and centred.
        indicator.setScrollBar(new LayoutBar(this, R.layout.layout_bar, ScrollBar.Gravity.CENTENT));

        int colorNormal = Color.parseColor("#bbbbbb");
        int colorSelect = ContextCompat.getColor(context, R.color.orange);
        // Selected tab text is 21.6 in orange and the others 18 in grey, so the active label is
        // 1.2 times larger.
        indicator.setOnTransitionListener(new OnTransitionTextListener(21.6f, 18f, colorSelect, colorNormal));
        // A limit of 2 keeps both fragments alive when switching, since there are only two pages.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new BaseTabIndicatorAdapter(getSupportFragmentManager(), this, fmList, tabName));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Keeps the pager on the page the indicator reports as current.
                viewPager.setCurrentItem(currentItem);
            }
        });
    }


    @Override
    protected void initData() {

    }

}
