/*
 * Hosts a DirectRechargeFragment page and a DiscountFragment page in a ViewPager driven by a fixed
 * tab indicator, and opens on the tab chosen by the "flag" intent extra. initView reads the extra,
 * builds the fragment list and hands off to ViewPagerSetting. ViewPagerSetting styles the
 * indicator, attaches an adapter that pairs fmList with tabName by index, and selects the starting
 * page. The activity also exposes its latest instance through a static field, and it can show a
 * Dialog whose clicks report a message back.
 */
package com.aldenia.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldenia.common.base.BaseActivity;
import com.aldenia.common.base.BaseTabIndicatorAdapter;
import com.aldenia.home.R;
import com.aldenia.home.dialog.Dialog;
import com.aldenia.home.fragment.DirectRechargeFragment;
import com.aldenia.home.fragment.DiscountFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity implements Dialog.OnDialogListener {
    private String flag;
    /**
     * Assigned in onCreate to the most recently created instance, so other code can reach this
     * activity statically.
     */
    public static Activity insatnce;
    private ImageView back;
    private FixedIndicatorView indicator;
    private IndicatorViewPager indicatorViewPager;
    private ViewPager viewPager;
    private ArrayList<Fragment> fmList;
    /**
     * Tab titles, matched to fmList by index: the first title goes with DirectRechargeFragment and
     * the second with DiscountFragment.
     */
    private String[] tabName = {"油卡直充", "油卡优惠套餐"};
    /**
     * Initialised when the instance is constructed; show uses this manager to display the dialog.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        insatnce = this;
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        // Must be read before ViewPagerSetting, which chooses the starting tab from it. The extra
        // must be present, because ViewPagerSetting calls equals on it.
        flag = getIntent().getStringExtra("flag");
        setColor(this, getResources().getColor(R.color.white));
        back = findViewById(R.id.back);
        indicator = findViewById(R.id.guide_indicator);
        viewPager = findViewById(R.id.guide_viewPager);
        fmList = new ArrayList<>();
        // Order matters: index 0 is the direct recharge page and index 1 is the discount page,
        // matching tabName and the flag check.
        fmList.add(new DirectRechargeFragment());
        fmList.add(new DiscountFragment());
        indicator.setItemClickable(false);//设置滑动时否可以点击
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager, true);
        ViewPagerSetting();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void ViewPagerSetting() {
        indicator.setScrollBar(new LayoutBar(this, R.layout.layout_bar, ScrollBar.Gravity.CENTENT));
        int normalColor = Color.parseColor("#bbbbbb");
        int selectColor = ContextCompat.getColor(context, R.color.orange);
        // 选中与未选中标签的字体大小和颜色
        indicator.setOnTransitionListener(new OnTransitionTextListener(19.2F, 16.0F, selectColor, normalColor));
        // There are only two pages, so a limit of 2 keeps both fragments alive and switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // The adapter receives fmList and tabName together, so both must have the same length and
        // order.
        BaseTabIndicatorAdapter adapter = new BaseTabIndicatorAdapter(getSupportFragmentManager(), this, fmList, tabName);
        indicatorViewPager.setAdapter(adapter);
        // Example: flag "0" opens the first tab; "1" or any other string opens the second.
        if (flag.equals("0")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        // When the indicator reports a change, the pager is moved to the indicator's current item
        // so the two stay in step.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                viewPager.setCurrentItem(currentItem);
            }
        });
    }

    /**
     * Creates a new Dialog on every call and shows it through the activity's fragment manager,
     * passing message along.
     */
    public void show(String message) {
        Dialog dialog = new Dialog();
        dialog.show(fragmentManager, message);
    }

    @Override
    public void onDialogClick(String message) {
        this.message = message;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
