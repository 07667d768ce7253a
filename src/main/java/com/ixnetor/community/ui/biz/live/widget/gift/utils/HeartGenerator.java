/*
 * Each drawFrame adds at most one new heart, until 40 exist or fading starts, then moves every
 * heart up by its speed and drops those past the top; once setStartChangeAlpha(true) is called,
 * all hearts share one alpha that falls by 10 per frame.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixnetor.community.surface_animation.base.ParticalesGenerator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Hearts rising from the bottom of the canvas after cupid's arrow hits; once told to, they fade
 * out together.
 */
public class HeartGenerator implements ParticalesGenerator {
    private static final int MAX_HEARTS = 40;
    private final int canvasWidth;
    private final int canvasHeight;
    private final Random random = new Random();
    /**
     * Each entry is {x, y, size, speed}: x in 0..width-1, y starting at canvasHeight, size 10..29,
     * speed 3..8.
     */
    private final List<float[]> hearts = new ArrayList<>();
    private final Path path = new Path();
    private boolean startChangeAlpha;
    private int alpha = 255;

    public HeartGenerator(int canvasWidth, int canvasHeight) {
        // Kept at least 1 because Random.nextInt throws for a bound of 0 or less.
        this.canvasWidth = Math.max(canvasWidth, 1);
        this.canvasHeight = canvasHeight;
    }

    public void setStartChangeAlpha(boolean startChangeAlpha) {
        this.startChangeAlpha = startChangeAlpha;
    }

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        if (!startChangeAlpha && hearts.size() < MAX_HEARTS) {
            hearts.add(new float[]{random.nextInt(canvasWidth), canvasHeight, 10 + random.nextInt(20), 3 + random.nextInt(6)});
        }
        if (startChangeAlpha) {
            // From 255 it reaches 5 after 25 frames and 0 on the 26th; hearts at alpha 0 stay in
            // the list until they leave the top.
            alpha = Math.max(0, alpha - 10);
        }
        paint.setColor(Color.rgb(255, 80, 120));
        // Set after setColor, since Color.rgb is opaque and would reset the alpha.
        paint.setAlpha(alpha);
        for (Iterator<float[]> it = hearts.iterator(); it.hasNext(); ) {
            float[] h = it.next();
            h[1] -= h[3];
            if (h[1] < -h[2]) {
                it.remove();
                continue;
            }
            drawHeart(canvas, paint, h[0], h[1], h[2]);
        }
    }

    private void drawHeart(Canvas canvas, Paint paint, float x, float y, float size) {
        path.reset();
        path.moveTo(x, y + size * 0.3f);
        path.cubicTo(x - size, y - size * 0.4f, x - size * 0.4f, y - size, x, y - size * 0.45f);
        path.cubicTo(x + size * 0.4f, y - size, x + size, y - size * 0.4f, x, y + size * 0.3f);
        canvas.drawPath(path, paint);
    }
}
