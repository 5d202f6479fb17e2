package com.aldenia.common.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldenia.common.R;

/**
 * The title bar of a screen whose layout includes layout/title_bar: a left icon, a title in the
 * middle, and a text or an icon on the right. Icons and the right text show once they are set.
 */
public class TitleBar {

    private final View titleBar;
    private final ImageView leftIco;
    private final TextView titleText;
    private final TextView titleRight;
    private final ImageView rightIco;

    public TitleBar(Activity activity) {
        titleBar = activity.findViewById(R.id.ll_title_bar);
        leftIco = activity.findViewById(R.id.iv_left_icon);
        titleText = activity.findViewById(R.id.tv_title_middle);
        titleRight = activity.findViewById(R.id.tv_title_right);
        rightIco = activity.findViewById(R.id.iv_rightIco);
    }

    public TitleBar setLeftIco(int resId) {
        leftIco.setImageResource(resId);
        leftIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setRightIco(int resId) {
        rightIco.setImageResource(resId);
        rightIco.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    public TitleBar setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public TitleBar setTitleRight(String text) {
        titleRight.setText(text);
        titleRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setTitleRightColor(int color) {
        titleRight.setTextColor(color);
        return this;
    }

    /** colorRes: a colour resource for the bar's background. */
    public TitleBar setBackGround(int colorRes) {
        titleBar.setBackgroundResource(colorRes);
        return this;
    }

    public TitleBar setLeftIcoListening(View.OnClickListener listener) {
        leftIco.setOnClickListener(listener);
        return this;
    }

    public TitleBar setTitleRightListening(View.OnClickListener listener) {
        titleRight.setOnClickListener(listener);
        return this;
    }

    public TitleBar setRightIcoListening(View.OnClickListener listener) {
        rightIco.setOnClickListener(listener);
        return this;
    }
}
