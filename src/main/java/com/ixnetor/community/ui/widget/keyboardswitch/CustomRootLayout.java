package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that notices the soft keyboard opening and closing (the window's visible part shrinks by
 * more than a quarter) and records it in {@link KeyboardUtil}.
 */
public class CustomRootLayout extends FrameLayout {
    private final Rect visible = new Rect();

    public CustomRootLayout(Context context) {
        super(context);
    }

    public CustomRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        KeyboardUtil.setKeyboardShowing(screenHeight - visible.bottom > screenHeight / 4);
    }
}
