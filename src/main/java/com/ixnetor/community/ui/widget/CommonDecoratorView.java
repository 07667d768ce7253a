package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A small decorated label (a count or a time) centred in its box.
 */
public class CommonDecoratorView extends AppCompatTextView {
    public CommonDecoratorView(Context context) {
        this(context, null);
    }

    public CommonDecoratorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Shows text after its decorator mark, e.g. "#" and "12" give "#12". */
    public void setText(String decorator, String text) {
        setText(decorator + text);
    }
}
