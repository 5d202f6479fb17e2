// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator, served by no
// registry): a ScrollBar whose look comes from a layout resource.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LayoutBar implements ScrollBar {

    private final View slideView;

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        // Inflated against a throwaway parent so the layout's own width and height are kept.
        this.slideView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    @Override
    public View getSlideView() {
        return slideView;
    }
}
