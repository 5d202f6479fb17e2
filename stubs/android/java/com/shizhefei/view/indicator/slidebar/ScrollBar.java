// Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator, served by no
// registry): the bar FixedIndicatorView draws at the selected tab, moving along with swipes.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    /** Where the bar sits on its tab. CENTENT (the library's spelling): centred behind the tab. */
    enum Gravity {
        CENTENT
    }

    /** The view drawn as the bar. */
    View getSlideView();
}
