// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator, served by no
// registry): joins a FixedIndicatorView to an androidx ViewPager. The pager shows the adapter's
// fragments (through a FragmentPagerAdapter), the indicator follows the pager's swipes and
// selection, and a tap on a tab turns the pager to that page.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps the adapter in a FragmentPagerAdapter for the pager and builds the tabs from the same
 * adapter. Each new instance claims the indicator through its owner field and listens to the
 * pager. Only the newest owner forwards swipe progress, selection and an idle-state resync to the
 * indicator. The page-change listener hears a selection only when the position differs from the
 * indicator's previous item.
 */
public class IndicatorViewPager {

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /** Tabs (getViewForTab) and pages (getFragmentForPage) for the same positions. */
    public abstract static class IndicatorFragmentPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        @SuppressWarnings("deprecation")
        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }

    private final FixedIndicatorView indicator;
    final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;

    public IndicatorViewPager(FixedIndicatorView indicator, ViewPager viewPager) {
        this(indicator, viewPager, true);
    }

    public IndicatorViewPager(FixedIndicatorView indicator, final ViewPager viewPager, boolean indicatorClickable) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setItemClickable(indicatorClickable);
        indicator.owner = this;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (drives()) {
                    IndicatorViewPager.this.indicator.onPageScrolled(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (drives()) {
                    select(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (drives() && state == ViewPager.SCROLL_STATE_IDLE) {
                    IndicatorViewPager.this.indicator.setCurrentItem(viewPager.getCurrentItem());
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicator.setTabs(adapter);
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    /** Only the last IndicatorViewPager made for an indicator drives it. */
    private boolean drives() {
        return indicator.owner == this;
    }

    private void select(int position) {
        int pre = indicator.getCurrentItem();
        indicator.setCurrentItem(position);
        if (onIndicatorPageChangeListener != null && pre != position) {
            onIndicatorPageChangeListener.onIndicatorPageChange(pre, position);
        }
    }
}
