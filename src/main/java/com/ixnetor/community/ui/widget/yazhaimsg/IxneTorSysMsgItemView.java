/*
 * Lays out a title and a value side by side, each a public text view for the caller to fill.
 */
package com.ixnetor.community.ui.widget.yazhaimsg;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a system message card: a title and its value.
 */
public class IxneTorSysMsgItemView extends LinearLayout {
    public final TextView mItemTitle;
    public final TextView mItemContent;

    public IxneTorSysMsgItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mItemTitle = new TextView(context);
        mItemTitle.setTextColor(Color.GRAY);
        // Both widths are 0, so the weights 1 and 2 split the row: the title gets a third and the
        // value two thirds.
        addView(mItemTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mItemContent = new TextView(context);
        mItemContent.setTextColor(Color.BLACK);
        addView(mItemContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
    }
}
