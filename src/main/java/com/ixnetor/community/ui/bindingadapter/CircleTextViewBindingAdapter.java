/*
 * Passes the circleText layout attribute straight to CircleTextView.setTextContent, whatever
 * string the binding supplies.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;

import com.ixnetor.community.ui.widget.CircleTextView;

/**
 * Layout attributes of {@link CircleTextView}.
 */
public class CircleTextViewBindingAdapter {

    @BindingAdapter("circleText")
    public static void setLinkText(CircleTextView view, String text) {
        view.setTextContent(text);
    }
}
