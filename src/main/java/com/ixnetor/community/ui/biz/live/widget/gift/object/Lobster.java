/*
 * Draws one lobster bitmap per world frame, looked up in AnimationBitmapLurCache by a key built
 * from state and tick. Only states 1 and 3 advance the tick, and each calls notifyFramesComplete
 * with state plus one once its frames are used up; setState restarts the count. Size is taken from
 * the "0-0" bitmap whatever the state.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.ui.biz.live.widget.gift.helper.AnimationBitmapLurCache;

/**
 * The lobster of the lobster gift. State 0 stands still; state 1 plays the landing frames and
 * reports 2 when done; state 3 waves the claws with a flash and reports 4 when done. A frame is
 * shown for three world frames.
 */
public class Lobster extends DObject {
    private static final int DOWN_FRAMES = 1;
    private static final int CLAW_FRAMES = 1;
    private static final int FLASH_FRAMES = 1;
    private static final int TICKS_PER_FRAME = 24;
    private int state;
    private int tick;

    public void setState(int state) {
        this.state = state;
        tick = 0;
    }

    private String currentKey() {
        // With one frame per sequence the keys are "1-0" and "4-0-0"; Math.min keeps the last
        // frame after the end, e.g. tick 30 gives frame 1, clamped to 0.
        int frame = tick / TICKS_PER_FRAME;
        switch (state) {
            case 1:
                return "1-" + Math.min(frame, DOWN_FRAMES - 1);
            case 3:
                return "4-" + Math.min(frame, CLAW_FRAMES - 1) + "-" + frame % FLASH_FRAMES;
            default:
                return "0-0";
        }
    }

    private Bitmap currentBitmap() {
        return AnimationBitmapLurCache.getInstance().getLobsterBitmap(currentKey());
    }

    @Override
    public int getWidth() {
        Bitmap b = AnimationBitmapLurCache.getInstance().getLobsterBitmap("0-0");
        return b == null ? 0 : b.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap b = AnimationBitmapLurCache.getInstance().getLobsterBitmap("0-0");
        return b == null ? 0 : b.getHeight();
    }

    @Override
    protected void nextFrame() {
        if (state != 1 && state != 3) {
            return;
        }
        tick++;
        int frames = state == 1 ? DOWN_FRAMES : CLAW_FRAMES;
        // Equality fires once per setState: with one frame of 24 ticks it fires on tick 24, and
        // later ticks pass it.
        if (tick == frames * TICKS_PER_FRAME) {
            notifyFramesComplete(state + 1);
        }
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        Bitmap bitmap = currentBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
