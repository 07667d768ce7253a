/*
 * Stacks an icon view over a white name, centred, inside a vertical layout; the name comes from
 * android:text in XML or from setmItemName.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A round action button with its name below (call screen: answer, hang up, mute ...).
 */
public class ZhaiYouTopItemView extends LinearLayout {
    private final TextView nameView;

    public ZhaiYouTopItemView(Context context) {
        this(context, null);
    }

    public ZhaiYouTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon view is added without being kept in a field.
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A one-entry attribute array, so index 0 is android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        // getText keeps any styling in the text; a missing attribute gives null and an empty name.
        nameView.setText(a.getText(0));
        a.recycle();
    }

    public void setmItemName(CharSequence name) {
        nameView.setText(name);
    }
}
