package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * An input field whose text and hint are centred vertically on the start side.
 */
public class CenterEditText extends AppCompatEditText {
    public CenterEditText(Context context) {
        this(context, null);
    }

    public CenterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
    }
}
