package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that shows every touch on it or its children to a hook listener first (e.g. to close the
 * keyboard on any touch of the chat screen); the hook may take the touch.
 */
public class HookRelativeLayout extends RelativeLayout {
    private OnTouchListener onHookTouchListener;

    public HookRelativeLayout(Context context) {
        super(context);
    }

    public HookRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHookTouchListener(OnTouchListener listener) {
        onHookTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onHookTouchListener != null && onHookTouchListener.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
