/*
 * Measures the layout at its full content height, then reports a capped height while collapsed.
 * shrink sets the cap and collapses; expandOrShrink toggles the flag. Both request a new layout,
 * so onMeasure applies the new state. Each measure pass tells the listener whether the content is
 * taller than the cap, so a caller can show or hide an expand control.
 */
package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout that can be shrunk to a fixed height and expanded to its full content again.
 */
public class ExpandableRelativeLayout extends RelativeLayout {
    /**
     * -1 means no cap is set; while this stays negative, needExpand is false and the full height
     * is used.
     */
    private int shrinkHeight = -1;
    private boolean expanded = true;
    private OnSizeChangeListener onSizeChangeListener;

    public ExpandableRelativeLayout(Context context) {
        super(context);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
        onSizeChangeListener = listener;
    }

    /** Shrinks to height pixels (when the content is taller). */
    public void shrink(int height) {
        shrinkHeight = height;
        expanded = false;
        requestLayout();
    }

    public void expandOrShrink() {
        expanded = !expanded;
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with an unspecified height so the children report their natural height,
        // whatever limit the parent gives.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int fullHeight = getMeasuredHeight();
        boolean needExpand = shrinkHeight >= 0 && fullHeight > shrinkHeight;
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange(needExpand);
        }
        // With shrinkHeight 100 and content 250, collapsed gives 100 and expanded gives 250.
        // Content of 80 gives 80 either way, because needExpand is false.
        int height = needExpand && !expanded ? shrinkHeight : fullHeight;
        // resolveSize then fits the chosen height to the parent's height spec.
        setMeasuredDimension(getMeasuredWidth(), View.resolveSize(height, heightMeasureSpec));
    }

    public interface OnSizeChangeListener {
        /** @param needExpand whether the content is taller than the shrunk height */
        void onSizeChange(boolean needExpand);
    }
}
