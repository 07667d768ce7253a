package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tappable entry row (buy diamonds, earn, exchange ...).
 */
public class CommonListItem extends CommonListItemView {
    public CommonListItem(Context context) {
        super(context);
    }

    public CommonListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
