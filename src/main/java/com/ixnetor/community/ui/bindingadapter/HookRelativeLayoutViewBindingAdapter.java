/*
 * Maps the onHookTouch layout attribute to HookRelativeLayout.setOnHookTouchListener, a setter
 * separate from the standard View.setOnTouchListener.
 */
package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;

import com.ixnetor.community.ui.widget.HookRelativeLayout;

/**
 * Layout attributes of {@link HookRelativeLayout}.
 */
public class HookRelativeLayoutViewBindingAdapter {

    @BindingAdapter("onHookTouch")
    public static void setOnHookTouchListener(HookRelativeLayout layout, View.OnTouchListener listener) {
        layout.setOnHookTouchListener(listener);
    }
}
