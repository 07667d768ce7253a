/*
 * Maps two layout attributes to YZTitleBar: onTitlebarClick sets its click listener and titleText
 * its title, each adapter running on its own when its attribute is bound.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.YZTitleBar;

/**
 * Layout attributes of {@link YZTitleBar}.
 */
public class YzTitleBarBindingAdapter {

    @BindingAdapter("onTitlebarClick")
    public static void setOnTitlebarClickListener(YZTitleBar titleBar, YZTitleBar.OnTitlebarClickListener listener) {
        titleBar.setOnTitlebarClickListener(listener);
    }

    @BindingAdapter("titleText")
    public static void setTitleText(YZTitleBar titleBar, String title) {
        titleBar.setTitleText(title);
    }
}
