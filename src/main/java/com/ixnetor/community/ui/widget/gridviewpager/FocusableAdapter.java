package com.ixnetor.community.ui.widget.gridviewpager;

import android.widget.BaseAdapter;

/**
 * Adapter of one grid page that marks one item as focused (selected).
 */
public abstract class FocusableAdapter extends BaseAdapter {
    private int focusedItem = -1;

    /** Focuses the item at this position of the page; -1 focuses none. */
    public void setFocusedItem(int position) {
        focusedItem = position;
        notifyDataSetChanged();
    }

    public int getFocusedItem() {
        return focusedItem;
    }
}
