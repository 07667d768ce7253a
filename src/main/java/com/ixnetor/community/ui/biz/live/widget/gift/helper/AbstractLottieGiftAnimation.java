/*
 * Base class for gift effects that play a Lottie animation from app assets in a shared
 * LottieAnimationView. Subclasses supply two asset paths: the animation JSON and a folder prefix
 * for its images. show installs an image loader backed by LocalImageCache and registers this
 * object as the animator listener. It then plays a composition, either cached under the concrete
 * subclass's simple name or loaded asynchronously and cached. The view is shown when playback
 * starts and hidden when it ends or is cancelled, and the completion listener is told in both
 * cases.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.view.View;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.ixnetor.community.helper.CompositionLruCache;
import com.ixnetor.community.helper.LocalImageCache;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.IGiftAnimation;

public abstract class AbstractLottieGiftAnimation implements Animator.AnimatorListener, IGiftAnimation {

    protected GiftAnimation.OnAnimationCompleteListener onAnimationCompleteListener;
    protected LocalImageCache localImageCache = LocalImageCache.getInstance();
    protected LottieAnimationView lottieAnimationView;

    public AbstractLottieGiftAnimation(LottieAnimationView lottieAnimationView) {
        this.lottieAnimationView = lottieAnimationView;
    }

    /**
     * Prefixed verbatim to each image asset's file name with no separator added, so any separator
     * must be part of the returned value.
     */
    public abstract String getImageDirAssetsPath();

    /**
     * Read only on a cache miss for this subclass; later shows reuse the cached composition.
     */
    public abstract String getJsonAssetsJsonPath();


    @Override
    public void show(Rect userBarBounds) {
        // Lottie asks this delegate for each image the composition references, so images come from
        // the shared LocalImageCache.
        lottieAnimationView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                return localImageCache.getAssetsBitmap(getImageDirAssetsPath() + asset.getFileName(), lottieAnimationView.getContext());
            }
        });

        // Registered before playback starts, so onAnimationStart is sure to make the view visible;
        // it is removed again in onAnimationEnd or cancel.
        lottieAnimationView.addAnimatorListener(this);

        // compositions are cached per concrete animation class
        LottieComposition composition = CompositionLruCache.getInstance().get(getClass().getSimpleName());
        // On a miss, playback waits for the asynchronous load; if it yields null, nothing plays
        // and no completion is reported.
        if (composition == null) {
            LottieComposition.Factory.fromAssetFileName(lottieAnimationView.getContext(), getJsonAssetsJsonPath(), new OnCompositionLoadedListener() {
                @Override
                public void onCompositionLoaded(@Nullable LottieComposition composition) {
                    if (composition != null) {
                        lottieAnimationView.setComposition(composition);
                        lottieAnimationView.playAnimation();
                        // Uses the outer instance because inside the callback this is the
                        // listener; the key matches the lookup above.
                        CompositionLruCache.getInstance().put(AbstractLottieGiftAnimation.this.getClass().getSimpleName(), composition);
                    }
                }
            });

        } else {
            // A cache hit plays at once on the caller's thread.
            lottieAnimationView.setComposition(composition);
            lottieAnimationView.playAnimation();
        }

    }

    @Override
    public void setOnAnimationCompleteListener(GiftAnimation.OnAnimationCompleteListener onAnimationCompleteListener) {
        this.onAnimationCompleteListener = onAnimationCompleteListener;
    }

    @Override
    public void cancel() {

        // With no completion listener set, cancel leaves the animation running.
        if (onAnimationCompleteListener != null) {
            // The listener is removed before cancelAnimation, because an Animator cancel also
            // delivers onAnimationEnd, which would report completion a second time.
            lottieAnimationView.removeAnimatorListener(this);
            onAnimationCompleteListener.onComplete();
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isLottieGift() {
        return true;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The view stays hidden between gifts, so it only appears once frames are actually
        // playing.
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Detached first, so a later gift that reuses the same view does not call back into this
        // instance.
        lottieAnimationView.removeAnimatorListener(this);
        if (onAnimationCompleteListener != null) {
            onAnimationCompleteListener.onComplete();
        }
        lottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Cancellation is handled in cancel, which detaches this listener before cancelling.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
