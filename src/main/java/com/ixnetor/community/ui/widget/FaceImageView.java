/*
 * Clips each frame of the image view to a circle centred in the view, before the normal image
 * drawing runs.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.ixnetor.common.ui.widget.YzImageView;

/**
 * A user's face, drawn as a circle.
 */
public class FaceImageView extends YzImageView {
    private final Path clip = new Path();

    public FaceImageView(Context context) {
        super(context);
    }

    public FaceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side: a 100 by 80 view gets a circle of radius 40 centred
        // at (50, 40).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
