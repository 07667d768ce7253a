package com.ixnetor.community.ui.widget.keyboardswitch;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.entity.eventbus.KeyboardEvent;

/**
 * A layout that notices the soft keyboard opening and closing (the window's visible part shrinks by
 * more than a quarter), records it in {@link KeyboardUtil} and posts a KeyboardEvent when it changes.
 */
public class CustomRootLayout extends FrameLayout {
    private final Rect visible = new Rect();
    private boolean keyboardShown;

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
        boolean showing = screenHeight - visible.bottom > screenHeight / 4;
        if (showing != keyboardShown) {
            keyboardShown = showing;
            KeyboardUtil.setKeyboardShowing(showing);
            EventBus.get().post(new KeyboardEvent(showing));
        }
    }
}
