package com.ixnetor.community.surface_animation.decorator;

import android.graphics.Canvas;

import com.ixnetor.community.surface_animation.base.DObject;

/**
 * Hides the part of an object below a line (the canvas bottom moved by offsetY), so that the
 * object seems to come out from behind what is drawn there.
 */
public class ShaderDecorator implements Decorator {

    private final int canvasWidth;
    private final int canvasHeight;
    private int offsetY;

    public ShaderDecorator(DObject object, int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void decorate(Canvas canvas) {
        canvas.clipRect(0, 0, canvasWidth, canvasHeight + offsetY);
    }
}
