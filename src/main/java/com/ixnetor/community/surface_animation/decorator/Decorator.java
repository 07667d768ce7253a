package com.ixnetor.community.surface_animation.decorator;

import android.graphics.Canvas;

/**
 * Changes how one object is drawn; applied in canvas (world) coordinates before the object.
 */
public interface Decorator {
    void decorate(Canvas canvas);
}
