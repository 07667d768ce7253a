/*
 * Looks at every touch before the children get it. On a finger down, if the focused view is a text
 * field and the touch falls outside that field's visible rectangle, KeyboardUtil hides the
 * keyboard and records it as hidden.
 */
package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A layout that closes the soft keyboard when the user touches anywhere outside the focused input field.
 */
public class KeyboardHideRootLayout extends FrameLayout {
    private final Rect bounds = new Rect();

    public KeyboardHideRootLayout(Context context) {
        super(context);
    }

    public KeyboardHideRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and leaves it does
        // not close the keyboard.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View focus = findFocus();
            if (focus instanceof EditText) {
                focus.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    KeyboardUtil.hideKeyboard(focus);
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target.
        return super.dispatchTouchEvent(ev);
    }
}
