package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard and remembers whether it is up.
 */
public class KeyboardUtil {
    private static boolean keyboardShowing;

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
        keyboardShowing = true;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        keyboardShowing = false;
    }

    public static boolean isKeybordShowing() {
        return keyboardShowing;
    }

    /** Called by the root layouts when they see the keyboard open or close. */
    static void setKeyboardShowing(boolean showing) {
        keyboardShowing = showing;
    }
}
