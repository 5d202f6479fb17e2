// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator, served by no
// registry): a row of equal-width tabs built from the adapter's tab views. The selected tab is
// marked (setSelected and the OnTransitionTextListener's size and colour), the ScrollBar is drawn
// behind it and follows swipes, and a tap on a tab turns the ViewPager to it (when clickable).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {

    private boolean itemClickable = true;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    /** The IndicatorViewPager that drives this row now (the last one made for it). */
    IndicatorViewPager owner;

    private int current;
    private int scrollPosition;
    private float scrollOffset;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItemClickable(boolean clickable) {
        this.itemClickable = clickable;
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transition = listener;
        showProgress(current, 0f);
    }

    int getCurrentItem() {
        return current;
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getViewForTab(i, null, this);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickable && owner != null) {
                        owner.viewPager.setCurrentItem(position, false);
                    }
                }
            });
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        showProgress(position, 0f);
    }

    /** A swipe between tab {@code position} and the next, {@code offset} of the way along. */
    void onPageScrolled(int position, float offset) {
        showProgress(position, offset);
    }

    private void showProgress(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        if (transition != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float percent = i == position ? 1f - offset : i == position + 1 ? offset : 0f;
                transition.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawBar(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawBar(Canvas canvas) {
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        View next = scrollPosition + 1 < getChildCount() ? getChildAt(scrollPosition + 1) : tab;
        float tabLeft = tab.getLeft() + (next.getLeft() - tab.getLeft()) * scrollOffset;
        int tabWidth = Math.round(tab.getWidth() + (next.getWidth() - tab.getWidth()) * scrollOffset);
        int tabHeight = tab.getHeight();
        if (tabWidth <= 0 || tabHeight <= 0) {
            return;
        }
        View bar = scrollBar.getSlideView();
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        bar.measure(spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, tabWidth),
                spec(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height, tabHeight));
        int w = bar.getMeasuredWidth();
        int h = bar.getMeasuredHeight();
        bar.layout(0, 0, w, h);
        // CENTENT: centred on the tab, behind its text.
        canvas.save();
        canvas.translate(tabLeft + (tabWidth - w) / 2f, tab.getTop() + (tabHeight - h) / 2f);
        bar.draw(canvas);
        canvas.restore();
    }

    private static int spec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }
}
