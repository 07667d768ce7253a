package com.ixnetor.community.surface_animation.base;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Free particles (e.g. hearts) drawn over the sprites; called once per frame.
 */
public interface ParticalesGenerator {
    void drawFrame(Canvas canvas, Paint paint);
}
