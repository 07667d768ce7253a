package com.ixnetor.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Callbacks of an image load.
 */
public interface IBitmapListener {
    void onFail(Exception e);

    void getOriginalBitmap(Bitmap bitmap);

    void getBlurBitmap(Bitmap bitmap);

    /** The image has been set on the view. */
    void onUiThreadFinish(Drawable drawable);
}
