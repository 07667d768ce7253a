/*
 * Builds a vertical message card whose public text views and item container are filled by the
 * caller. The order of the addText calls fixes the order on screen, and the item rows go into the
 * bottom container.
 */
package com.ixnetor.community.ui.widget.yazhaimsg;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;

/**
 * A system message card: send time above, then title, time and text, then any number of item rows.
 */
public class IxneTorMsgMultiLineView extends LinearLayout {
    public final TextView ixnetorMsgTime;
    public final TextView mTopMsgTitle;
    public final TextView mTopMsgTime;
    public final TextView mTopMsgContent;
    /**
     * Empty after construction; callers add rows such as item views here.
     */
    public final LinearLayout mBottomMsgContentLayout;

    public IxneTorMsgMultiLineView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        ixnetorMsgTime = addText(Color.GRAY);
        ixnetorMsgTime.setGravity(Gravity.CENTER);
        mTopMsgTitle = addText(Color.BLACK);
        mTopMsgTime = addText(Color.GRAY);
        mTopMsgContent = addText(Color.DKGRAY);
        mBottomMsgContentLayout = new LinearLayout(context);
        mBottomMsgContentLayout.setOrientation(VERTICAL);
        addView(mBottomMsgContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a full-width, wrap-height text view of the given colour at the end of the card and
     * returns it, so each call stacks under the previous one.
     */
    private TextView addText(int color) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }
}
