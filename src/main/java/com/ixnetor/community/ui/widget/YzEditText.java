/*
 * Adds nothing to AppCompatEditText beyond its two constructors; YzLengthLimitEditText builds its
 * length rule on top of it.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's input field.
 */
public class YzEditText extends AppCompatEditText {
    public YzEditText(Context context) {
        super(context);
    }

    public YzEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
