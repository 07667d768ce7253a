package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Sex and age of a friend in the friend list (drawn like {@link SexAgeView}).
 */
public class SexStarAgeView extends SexAgeView {
    public SexStarAgeView(Context context) {
        super(context);
    }

    public SexStarAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
