package com.aldenia.common.widgets.count;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stepper as the order screens place it in their layouts.
 */
public class MySnappingStepper extends SnappingStepper {

    public MySnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
