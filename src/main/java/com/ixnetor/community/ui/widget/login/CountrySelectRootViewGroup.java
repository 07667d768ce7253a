/*
 * Checks each touch before dispatching it. On ACTION_DOWN, when a listener is set and the focused
 * view is a text field that the touch falls outside of, it calls the listener's hideInput. What
 * hiding involves is left to the listener, and the touch is then dispatched as usual.
 */
package com.ixnetor.community.ui.widget.login;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Root of the country picker: a touch outside the focused search field asks the listener to hide the input.
 */
public class CountrySelectRootViewGroup extends FrameLayout {
    /**
     * Reused for every check instead of creating a new Rect per touch.
     */
    private final Rect bounds = new Rect();
    private ShouldHideInputListener shouldHideInputListener;

    public CountrySelectRootViewGroup(Context context) {
        super(context);
    }

    public CountrySelectRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldHideInputListener(ShouldHideInputListener listener) {
        shouldHideInputListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a listener nothing is checked, and only the first finger down of a gesture is
        // considered.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && shouldHideInputListener != null) {
            View focus = findFocus();
            if (focus instanceof EditText) {
                focus.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    shouldHideInputListener.hideInput();
                }
            }
        }
        // Dispatch goes ahead whether or not hideInput ran, so the touched view still gets the
        // tap.
        return super.dispatchTouchEvent(ev);
    }

    public interface ShouldHideInputListener {
        void hideInput();
    }
}
