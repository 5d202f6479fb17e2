package com.aldenia.common.widgets.count;

import android.view.View;

public interface SnappingStepperValueChangeListener {

    /** The user changed the stepper to value. */
    void onValueChange(View view, int value);
}
