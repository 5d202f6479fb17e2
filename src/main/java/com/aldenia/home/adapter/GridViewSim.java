package com.aldenia.home.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView. HomeFragment only declares a field of this type.
 */
public class GridViewSim extends GridView {

    public GridViewSim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
