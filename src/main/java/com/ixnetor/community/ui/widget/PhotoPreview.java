/*
 * Stacks a centred progress spinner over a fitted image, loads the image with Glide and reports
 * the outcome to an IBitmapListener. The spinner is shown or hidden only through
 * setLoadingImagVisiable. Loading does not change it, so the caller hides it from the listener's
 * callbacks.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnetor.common.base.IBitmapListener;

/**
 * A full-size picture with a loading spinner over it.
 */
public class PhotoPreview extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar loading;

    public PhotoPreview(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoadingImagVisiable(boolean visible) {
        loading.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Loads the picture; the listener hears of failure or of the shown drawable. */
    public void loadImage(String url, final IBitmapListener listener) {
        // The listener is called without a null check, so a listener must be supplied.
        Glide.with(getContext()).load(url).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                listener.onFail(e);
                // Returning false lets Glide go on with its own failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // Returning true below stops Glide from setting the drawable on the target, so it
                // is set here by hand before the listener hears of it.
                imageView.setImageDrawable(resource);
                listener.onUiThreadFinish((Drawable) resource);
                return true;
            }
        }).into(imageView);
    }
}
