/* Stands in for mvvmlight's AbsListView ViewBindingAdapter (library not served). */
package com.kelin.mvvmlight.bindingadapter.abslistview;

import android.widget.AbsListView;
import android.widget.ListAdapter;

public final class ViewBindingAdapter {

    public static void setAdapter(AbsListView listView, ListAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
