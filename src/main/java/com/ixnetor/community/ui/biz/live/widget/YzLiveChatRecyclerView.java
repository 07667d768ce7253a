package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnetor.community.ui.widget.YzRecyclerView;

/**
 * The room chat list; its top edge fades out, more strongly in anchor mode where the list sits
 * higher on the picture.
 */
public class YzLiveChatRecyclerView extends YzRecyclerView {

    public YzLiveChatRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setAnchorMode(false);
    }

    public void setAnchorMode(boolean anchorMode) {
        setFadingEdgeLength((int) ((anchorMode ? 60 : 30) * getResources().getDisplayMetrics().density));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
