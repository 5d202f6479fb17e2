/*
 * Builds its three child TextViews in code, in add order minus, value, plus from left to right.
 * Clicks go through change, which enforces minValue and notifies the listener. setValue and
 * setMinValue only store their values.
 */
package com.aldenia.common.widgets.count;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count stepper: "-", the value (from 1), "+". The buttons change the value by one, not below the
 * minimum, and tell the listener; setValue only sets it.
 */
public class SnappingStepper extends LinearLayout {

    private final TextView minus;
    private final TextView valueText;
    private final TextView plus;
    private int value;
    /**
     * A lower bound for button changes only; there is no upper bound.
     */
    private int minValue = 1;
    private SnappingStepperValueChangeListener listener;

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minus = button("-");
        valueText = button("");
        plus = button("+");
        valueText.setBackgroundColor(Color.WHITE);
        minus.setOnClickListener(v -> change(value - 1));
        plus.setOnClickListener(v -> change(value + 1));
        // Shows 1 from the start without notifying the listener.
        setValue(1);
    }

    private TextView button(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(90);
        view.setPadding(16, 8, 16, 8);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.parseColor("#E0E0E0"));
        addView(view);
        return view;
    }

    private void change(int newValue) {
        // At value 1 with minValue 1, a minus click calls change(0), which returns with no update
        // and no callback. A plus click gives 2, and the listener gets 2.
        if (newValue < minValue) {
            return;
        }
        setValue(newValue);
        if (listener != null) {
            listener.onValueChange(this, value);
        }
    }

    /**
     * Neither checks minValue nor calls the listener.
     */
    public void setValue(int value) {
        this.value = value;
        valueText.setText(String.valueOf(value));
    }

    /**
     * Doesn't adjust the current value; it only limits later clicks.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        this.listener = listener;
    }
}
