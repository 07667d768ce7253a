/* Stands in for mvvmlight's view ViewBindingAdapter (library not served). */
package com.kelin.mvvmlight.bindingadapter.view;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewBindingAdapter {

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void onPreDrawListener(View view, ViewTreeObserver.OnPreDrawListener listener) {
        if (listener != null) {
            view.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }
}
