/*
 * Data-binding adapters for ImageView layout attributes: imageUrl loads a URL through
 * ImageLoaderHelper, and shining starts or stops a frame animation.
 */
package com.ixnetor.common.ui.bindingadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixnetor.common.util.ImageLoaderHelper;

/**
 * Layout attributes of image views.
 */
public class YzImageViewBindingAdapter {

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        ImageLoaderHelper.getInstance().showSmallImage(url, view);
    }

    /** Runs or stops the view's frame animation (the "on live" shine). */
    @BindingAdapter("shining")
    public static void setShiningFlag(ImageView view, boolean shining) {
        Drawable drawable = view.getDrawable();
        // Any other drawable, or none, is left untouched, so the flag acts only when the view's
        // current drawable is an AnimationDrawable.
        if (drawable instanceof AnimationDrawable) {
            if (shining) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }
}
