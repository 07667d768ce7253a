package com.ixnetor.community.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.EditText;

import com.ixnetor.community.ui.widget.keyboardswitch.KeyboardUtil;

/**
 * Layout attributes for plain views.
 */
public class ViewBindingAdapter {

    @BindingAdapter("onTouch")
    public static void onTouch(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }

    /** Closes the keyboard of the field when hide is true. */
    @BindingAdapter("hideSoftInput")
    public static void hideSoftInput(EditText editText, boolean hide) {
        if (hide) {
            KeyboardUtil.hideKeyboard(editText);
        }
    }
}
