package com.telnorel.musisnow.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The wheel picker of the sleep timer screen: a NumberPicker that shows its values with two digits
 * (05, 30) and is turned by scrolling only, so the keyboard never opens over the timer.
 */
public class HDNumberPicker extends NumberPicker {

    public HDNumberPicker(Context context) {
        super(context);
        init();
    }

    public HDNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HDNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                return String.format(java.util.Locale.US, "%02d", value);
            }
        });
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }
}
