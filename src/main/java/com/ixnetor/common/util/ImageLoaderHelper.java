/*
 * Wraps Glide requests that show remote and resource images in ImageViews, send them to custom
 * targets, or hand them to bitmap callbacks. Most requests pass through sized. It applies an
 * override size only when both dimensions are positive, and a placeholder (also used on error)
 * only when the id is positive. The IBitmapListener variants hook the request to pass the loaded
 * bitmap, plus an optional blurred copy from ImageUtil, to the caller. Requests bind to a Context
 * or Fragment so Glide ties them to that lifecycle; pause and resume stop and restart a context's
 * requests.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ixnetor.common.base.BitmapListenerAdapter;
import com.ixnetor.common.base.IBitmapListener;

/**
 * Loads images into views (Glide). Sizes of -1 mean "as the view needs"; a placeholder of -1 means none.
 */
public class ImageLoaderHelper {
    /** Parts of the default face image names given to new boys and girls. */
    public static final String boy_icon = "default_boy";
    public static final String girl_icon = "default_girl";
    /**
     * The helper has no instance fields, so the shared instance carries no state.
     */
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    private static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * With width 200 and height -1, no override is set and Glide sizes the image to the target. A
     * placeholder of 0 or -1 sets neither a placeholder nor an error image.
     */
    private static <T> DrawableRequestBuilder<T> sized(DrawableRequestBuilder<T> request, int width, int height, int placeholder) {
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }

    public void showSmallImage(String url, ImageView view) {
        showSmallImage(url, view, -1);
    }

    public void showSmallImage(String url, ImageView view, int placeholder) {
        // dontAnimate drops Glide's default cross-fade, so small images appear at once.
        sized(with(view.getContext()).load(url), -1, -1, placeholder).dontAnimate().into(view);
    }

    public void showSmallImage(Fragment fragment, String url, ImageView view, int placeholder) {
        sized(Glide.with(fragment).load(url), -1, -1, placeholder).dontAnimate().into(view);
    }

    public void showBigImage(String url, ImageView view) {
        // SOURCE stores the downloaded original in the disk cache rather than resized results.
        with(view.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    public void showFixImage(String url, ImageView view, int width, int height, int placeholder) {
        sized(with(view.getContext()).load(url), width, height, placeholder).into(view);
    }

    public void showFixImage(String url, ImageView view, int width, int height, int placeholder, IBitmapListener listener) {
        into(sized(with(view.getContext()).load(url), width, height, placeholder), view, listener, 0);
    }

    /**
     * As above; with blur set the listener also gets a copy blurred by blurRadius pixels.
     */
    public void showFixImage(Fragment fragment, String url, ImageView view, int width, int height, int placeholder,
                             IBitmapListener listener, int blurRadius, boolean blur) {
        // blurRadius is used only when blur is set; otherwise 0 is passed, which means no blurred
        // copy.
        into(sized(Glide.with(fragment).load(url), width, height, placeholder), view, listener, blur ? blurRadius : 0);
    }

    /** Shows the image and tells the listener the bitmap (and a blurred copy when blurRadius > 0). */
    private static void into(DrawableRequestBuilder<String> request, final ImageView view, final IBitmapListener listener,
                             final int blurRadius) {
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on to show the error image on the target.
                listener.onFail(e);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                // The bitmap conversion and any blur run inside this callback, before the drawable
                // reaches the view.
                Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                listener.getOriginalBitmap(bitmap);
                if (blurRadius > 0) {
                    listener.getBlurBitmap(ImageUtil.getBlurBitmap(bitmap, blurRadius));
                }
                // Because this callback returns true, Glide does not set the resource on the
                // target itself, so the drawable is set here by hand.
                view.setImageDrawable(resource);
                listener.onUiThreadFinish(resource);
                return true;
            }
        }).into(view);
    }

    public void showLocalThumb(int resId, ImageView view, int width, int height) {
        sized(with(view.getContext()).load(resId), width, height, -1).into(view);
    }

    public void showLocalThumb(Fragment fragment, int resId, ImageView view, int width, int height) {
        // A null fragment falls back to the view's context.
        RequestManager manager = fragment != null ? Glide.with(fragment) : with(view.getContext());
        sized(manager.load(resId), width, height, -1).into(view);
    }

    /** Plays an animated image (GIF) in the view. */
    public static void showGifImage(ImageView view, String url, int placeholder, boolean loop) {
        // The request is kept in the target, not in the view's tag, which callers may use.
        sized(with(view.getContext()).load(url), -1, -1, placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(view, loop ? GlideDrawable.LOOP_FOREVER : 1) {
            // Glide sets the request through setRequest when the load starts and reads it back
            // through getRequest when it clears or reuses this target.
            private Request request;

            @Override
            public void setRequest(Request request) {
                this.request = request;
            }

            @Override
            public Request getRequest() {
                return request;
            }
        });
    }

    public void showGifImage(ImageView view, String url, boolean loop, int placeholder) {
        // Forwards to the static method, with loop and placeholder swapped into that method's
        // order.
        showGifImage(view, url, placeholder, loop);
    }

    public void loadGifImage(ImageView view, String url, int placeholder, RequestListener<String, GlideDrawable> listener) {
        // The caller's listener decides, through its return value, whether Glide still puts the
        // result into the view itself.
        sized(with(view.getContext()).load(url), -1, -1, placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(listener).into(view);
    }

    public void loadImageView(Context context, String url, SimpleTarget<Drawable> target) {
        loadImageView(context, url, -1, target, -1, -1);
    }

    /** Loads the image (sized when width and height are given) into a target instead of a view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void loadImageView(Context context, String url, int placeholder, SimpleTarget<Drawable> target, int width, int height) {
        // The raw cast lets a Drawable target receive the GlideDrawable this request produces,
        // since a GlideDrawable is a Drawable.
        sized(with(context).load(url), width, height, placeholder).into((Target) target);
    }

    /**
     * Loads a bitmap without showing it; with blur set, the listener also gets a blurred copy.
     */
    public void getBitmapWithoutImageView(Context context, String url, int width, int height, boolean blur,
                                          final int blurSize, final int blurRadius, final IBitmapListener listener) {
        final boolean withBlur = blur;
        // A size of 0 or less becomes SIZE_ORIGINAL, so that side is decoded at the image's own
        // size.
        with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>(width > 0 ? width : Target.SIZE_ORIGINAL,
                height > 0 ? height : Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                listener.getOriginalBitmap(resource);
                if (withBlur) {
                    // When blurSize is positive, the bitmap goes through ImageUtil.zoomBitmap with
                    // blurSize for both sides before blurring; otherwise the original is blurred.
                    // A radius of 0 or less falls back to 11.
                    Bitmap small = blurSize > 0 ? ImageUtil.zoomBitmap(resource, blurSize, blurSize) : resource;
                    listener.getBlurBitmap(ImageUtil.getBlurBitmap(small, blurRadius > 0 ? blurRadius : 11));
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // No placeholder or error image is involved here; a failure goes only to the
                // listener.
                listener.onFail(e);
            }
        });
    }

    public void pause(Context context) {
        // Pauses the requests of the RequestManager for that context until resume restarts them.
        with(context).pauseRequests();
    }

    public void resume(Context context) {
        with(context).resumeRequests();
    }

    /** Listener for {@link #getBitmapWithoutImageView} that needs only some callbacks. */
    public static class SimpleBitmapListener extends BitmapListenerAdapter {
    }
}
