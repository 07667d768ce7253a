package com.ixnetor.community.helper.live.room;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The anchor's clean-screen gesture: a horizontal swipe to the right hides the room's controls
 * (mode -1), a swipe to the left shows them again (mode 1).
 */
public class AnchorModeHelper {

    public interface AnchorModeSwitchListener {
        void switchAnchorMode(int anchorMode);

        View getAnimationView();
    }

    private static final long FADE_DURATION = 200;

    private final AnchorModeSwitchListener listener;
    private int anchorMode = 1;
    private float downX;
    private float downY;

    public AnchorModeHelper(AnchorModeSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * Fed the panel's touch events; true once a swipe switched the mode (the gesture is then
     * taken from the children).
     */
    public boolean handleTouchEvent(MotionEvent ev, View panel) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                int threshold = ViewConfiguration.get(panel.getContext()).getScaledTouchSlop() * 4;
                if (Math.abs(dx) < threshold || Math.abs(dx) < Math.abs(dy) * 2) {
                    return false;
                }
                int mode = dx > 0 ? -1 : 1;
                if (mode == anchorMode) {
                    return false;
                }
                anchorMode = mode;
                View animated = listener.getAnimationView();
                animated.setAlpha(0.5f);
                animated.animate().alpha(1f).setDuration(FADE_DURATION).start();
                listener.switchAnchorMode(mode);
                return true;
            default:
                return false;
        }
    }
}
