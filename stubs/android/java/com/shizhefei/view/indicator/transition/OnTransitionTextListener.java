// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator, served by no
// registry): gives each tab's text the selected or normal size (sp) and colour, blending the two
// while a swipe is under way.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {

    private final float selectSize;
    private final float unSelectSize;
    private final int selectColor;
    private final int unSelectColor;

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    /** selectPercent 1 is fully selected, 0 fully normal, between while swiping. */
    public void onTransition(View tabItemView, int position, float selectPercent) {
        if (!(tabItemView instanceof TextView)) {
            return;
        }
        TextView text = (TextView) tabItemView;
        text.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        text.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
    }

    private static int blend(int from, int to, float f) {
        int a = Math.round(((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = Math.round(((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = Math.round(((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = Math.round((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
