package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that can jump or glide to its last row (e.g. the live chat).
 */
public class YzRecyclerView extends RecyclerView {
    public YzRecyclerView(Context context) {
        super(context);
    }

    public YzRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the last row; smoothly when smooth is set. */
    public void scrollToEnd(boolean smooth) {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        int last = getAdapter().getItemCount() - 1;
        if (smooth) {
            smoothScrollToPosition(last);
        } else {
            scrollToPosition(last);
        }
    }
}
