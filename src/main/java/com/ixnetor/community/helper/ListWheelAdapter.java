/*
 * Wheel adapter over a list of strings. It keeps the caller's list itself, not a copy, so its
 * count and texts follow that list.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Wheel items shown as the given texts.
 */
class ListWheelAdapter extends AbstractWheelTextAdapter {

    private final List<String> items;

    ListWheelAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items.get(index);
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
