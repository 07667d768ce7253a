package com.ixnetor.community.surface_animation.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnetor.community.surface_animation.utils.BitmapDecodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An object drawn from asset images; with several images it shows one per frame in turn.
 */
public class BitmapSprite extends DObject {

    private final List<Bitmap> frames = new ArrayList<>();
    private int frameIndex;

    public BitmapSprite() {
    }

    public BitmapSprite(float left, float top) {
        setStartX(left);
        setStartY(top);
    }

    /** Adds a frame decoded from the asset path (scaled to the screen density). */
    public void addBitmapPath(String assetPath) {
        Bitmap bitmap = BitmapDecodeUtils.decodeBitmap(assetPath);
        if (bitmap != null) {
            frames.add(bitmap);
        }
    }

    @Override
    public int getWidth() {
        return frames.isEmpty() ? 0 : frames.get(0).getWidth();
    }

    @Override
    public int getHeight() {
        return frames.isEmpty() ? 0 : frames.get(0).getHeight();
    }

    @Override
    protected void nextFrame() {
        if (frames.size() > 1) {
            frameIndex = (frameIndex + 1) % frames.size();
        }
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        if (!frames.isEmpty()) {
            canvas.drawBitmap(frames.get(frameIndex), 0, 0, paint);
        }
    }
}
