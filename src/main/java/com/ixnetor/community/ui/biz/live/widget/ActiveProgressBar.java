/*
 * Draws a rounded energy bar and slides a Glide-loaded square icon along it so that the icon
 * tracks the progress. setBitmapProgress clamps and stores the progress, then asks for a new
 * layout and a redraw. The layout moves the icon in onLayout and the redraw repaints the bar in
 * onDraw, and both read the same progress field.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The room activity's energy bar, with the activity icon riding at its head.
 */
public class ActiveProgressBar extends FrameLayout {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ImageView icon;
    private int progress;

    public ActiveProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the track and the bar would never
        // be painted.
        setWillNotDraw(false);
        track.setColor(Color.argb(80, 0, 0, 0));
        bar.setColor(Color.rgb(255, 190, 0));
        icon = new ImageView(context);
        addView(icon);
    }

    /**
     * A null url keeps the current icon; progress is 0-100.
     */
    public void setBitmapProgress(String iconUrl, int progress) {
        if (iconUrl != null) {
            Glide.with(getContext()).load(iconUrl).into(icon);
        }
        // Clamped so that out-of-range input cannot push the icon past either edge: 150 becomes
        // 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int size = bottom - top;
        // The icon is a square as tall as the view, so it travels over width minus height; with
        // width 300, height 40 and progress 50 it sits at x = 130.
        int x = (int) ((right - left - size) * progress / 100f);
        icon.layout(x, 0, x + size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / 3f;
        RectF r = new RectF(0, h, getWidth(), 2 * h);
        canvas.drawRoundRect(r, h / 2, h / 2, track);
        // The same rect is cut to the progress fraction after the full-width track is drawn; width
        // 300 at progress 40 gives right = 120.
        r.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(r, h / 2, h / 2, bar);
    }
}
