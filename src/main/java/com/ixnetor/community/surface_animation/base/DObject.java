package com.ixnetor.community.surface_animation.base;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixnetor.community.surface_animation.decorator.Decorator;

/**
 * An object of the animation world: position (left, top), alpha 0..255, rotation in degrees about
 * a pivot and scale, both relative to the object's own top-left corner.
 */
public abstract class DObject {

    /** Told when a frame sequence of the given state has been shown completely. */
    public interface OnFramesCompleteListener {
        void onComplete(int state);
    }

    private float left;
    private float top;
    private int alpha = 255;
    private float rotate;
    private int rotatePivotX;
    private int rotatePivotY;
    private float scaleX = 1;
    private float scaleY = 1;
    private Decorator decorator;
    private OnFramesCompleteListener onFramesCompleteListener;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the object with its top-left corner at (0, 0). */
    protected abstract void drawContent(Canvas canvas, Paint paint);

    /** Advances the object's own frames; called once per world frame. */
    protected void nextFrame() {
    }

    public final void draw(Canvas canvas, Paint paint) {
        canvas.save();
        if (decorator != null) {
            decorator.decorate(canvas);
        }
        canvas.translate(left, top);
        canvas.rotate(rotate, rotatePivotX, rotatePivotY);
        canvas.scale(scaleX, scaleY, getWidth() / 2f, getHeight() / 2f);
        paint.setAlpha(alpha);
        drawContent(canvas, paint);
        canvas.restore();
    }

    /** Sets the starting position. */
    public void setStartX(float x) {
        left = x;
    }

    public void setStartY(float y) {
        top = y;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public void setPosition(float left, float top) {
        this.left = left;
        this.top = top;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setRotate(float degrees) {
        rotate = degrees;
    }

    public void setRotatePivotX(int x) {
        rotatePivotX = x;
    }

    public void setRotatePivotY(int y) {
        rotatePivotY = y;
    }

    public int getRotatePivotX() {
        return rotatePivotX;
    }

    public int getRotatePivotY() {
        return rotatePivotY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setDecorator(Decorator decorator) {
        this.decorator = decorator;
    }

    public void setOnFramesCompleteListener(OnFramesCompleteListener listener) {
        onFramesCompleteListener = listener;
    }

    protected void notifyFramesComplete(int state) {
        if (onFramesCompleteListener != null) {
            onFramesCompleteListener.onComplete(state);
        }
    }
}
