package com.ixnetor.common.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * {@link IBitmapListener} that ignores every callback; override the ones needed.
 */
public class BitmapListenerAdapter implements IBitmapListener {
    @Override
    public void onFail(Exception e) {
    }

    @Override
    public void getOriginalBitmap(Bitmap bitmap) {
    }

    @Override
    public void getBlurBitmap(Bitmap bitmap) {
    }

    @Override
    public void onUiThreadFinish(Drawable drawable) {
    }
}
