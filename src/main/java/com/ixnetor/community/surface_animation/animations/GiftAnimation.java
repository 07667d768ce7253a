package com.ixnetor.community.surface_animation.animations;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ixnetor.community.R;
import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.surface_animation.base.ISourceLoader;
import com.ixnetor.community.surface_animation.base.WorldSurfaceView;

/**
 * A gift effect played on the WorldSurfaceView inside the gift layout of rootView. Subclasses
 * start it in onUserBarShown and call hide() when it is over.
 */
public abstract class GiftAnimation implements IGiftAnimation {

    public interface OnAnimationCompleteListener {
        void onComplete();
    }

    protected final WorldSurfaceView worldSurfaceView;
    protected int canvasWidth;
    protected int canvasHeight;
    private final ISourceLoader sourceLoader;
    private Rect userBarBounds;
    private OnAnimationCompleteListener onAnimationCompleteListener;

    public GiftAnimation(ViewGroup rootView, ISourceLoader sourceLoader) {
        this.worldSurfaceView = (WorldSurfaceView) rootView.findViewById(R.id.world_surface_view);
        this.sourceLoader = sourceLoader;
    }

    /** Called once the user bar is on screen and the canvas size is known. */
    protected abstract void onUserBarShown();

    @Override
    public void show(Rect userBarBounds) {
        this.userBarBounds = userBarBounds;
        canvasWidth = worldSurfaceView.getWidth();
        canvasHeight = worldSurfaceView.getHeight();
        onUserBarShown();
    }

    @Override
    public void setOnAnimationCompleteListener(OnAnimationCompleteListener listener) {
        onAnimationCompleteListener = listener;
    }

    @Override
    public void cancel() {
        hide();
    }

    /** Ends the effect: clears the surface, frees the frames and tells the listener. */
    protected void hide() {
        worldSurfaceView.stop();
        worldSurfaceView.clear();
        if (sourceLoader != null) {
            sourceLoader.releaseAllSource();
        }
        if (onAnimationCompleteListener != null) {
            onAnimationCompleteListener.onComplete();
        }
    }

    protected Rect getUserBarBounds() {
        return userBarBounds;
    }

    /** Number of frames that take about ms milliseconds. */
    protected int getFrames(int ms) {
        return Math.max(1, ms / WorldSurfaceView.FRAME_TIME);
    }

    /** Moves the object straight up (or down) to the vertical centre of the canvas. */
    protected Animation getCommonBottomToCenterAnimation(DObject object) {
        return new TranslateAnimation(object, object.getLeft(), object.getTop(), object.getLeft(),
                (canvasHeight - object.getHeight()) / 2f);
    }

    /** Moves the object sideways to the horizontal centre of the canvas. */
    protected TranslateAnimation getCommonLeftToCenterAnimation(DObject object) {
        return new TranslateAnimation(object, object.getLeft(), object.getTop(),
                (canvasWidth - object.getWidth()) / 2f, object.getTop());
    }

    /** Fades the object out in 300 ms. */
    protected Animation getCommonDisappearAnimation(DObject object) {
        AlphaAnimation fade = new AlphaAnimation(object, object.getAlpha(), 0);
        fade.setFrames(getFrames(300));
        return fade;
    }
}
