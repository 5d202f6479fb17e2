package com.aldenia.common.view;

import android.view.View;
import android.widget.TextView;

import com.aldenia.common.R;

/**
 * The title bar (layout/title_bar) of a tab fragment, found in the fragment's root view.
 */
public class Title {

    private final View titleBar;
    private final TextView titleText;

    public Title(View root) {
        titleBar = root.findViewById(R.id.ll_title_bar);
        titleText = root.findViewById(R.id.tv_title_middle);
    }

    public Title setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public Title setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    /** colorRes: a colour resource for the bar's background. */
    public Title setBackGround(int colorRes) {
        titleBar.setBackgroundResource(colorRes);
        return this;
    }
}
