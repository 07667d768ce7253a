/* Stands in for mvvmlight's RecyclerView ViewBindingAdapter (library not served). */
package com.kelin.mvvmlight.bindingadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

public final class ViewBindingAdapter {

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }

    public static void onScrollChange(RecyclerView recyclerView, final OnScrollChangedListener onScrollChanged,
                                      final OnScrollStateChangedListener onScrollStateChanged) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (onScrollStateChanged != null) {
                    onScrollStateChanged.onScrollStateChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (onScrollChanged != null) {
                    onScrollChanged.onScroll(dx, dy);
                }
            }
        });
    }

    public interface OnScrollChangedListener {
        void onScroll(int dx, int dy);
    }

    public interface OnScrollStateChangedListener {
        void onScrollStateChanged(int state);
    }
}
