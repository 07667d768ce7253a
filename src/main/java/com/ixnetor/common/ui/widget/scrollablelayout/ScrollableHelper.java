package com.ixnetor.common.ui.widget.scrollablelayout;

import android.view.View;

/**
 * Knows the scrollable view of the page currently shown under a {@link ScrollableLayout}'s header.
 */
public class ScrollableHelper {
    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    public View getScrollableView() {
        return container == null ? null : container.getScrollableView();
    }

    /** True when the page's list is scrolled to its top (or there is none). */
    boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /** A page under the header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
