/*
 * Builds one BitmapSprite from numbered PNG frames in an asset folder once the user bar is shown,
 * and runs it through three steps on the shared worldSurfaceView: an entry animation of
 * getFrames(600), a NopAnimation hold of getFrames(2000), then the common disappear animation,
 * after which hide() is called. This object listens to each step, so every end comes back to
 * onAnimationEnd, where the state counter picks the next step. Subclasses only choose the folder,
 * the frame count and the entry side.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.view.ViewGroup;

import com.ixnetor.community.surface_animation.animations.Animation;
import com.ixnetor.community.surface_animation.animations.AnimationListener;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.NopAnimation;
import com.ixnetor.community.surface_animation.base.BitmapSprite;

/**
 * A surface gift effect made of one looping frame sprite: it enters (from the left or from the
 * bottom) to the middle above the user bar, plays for two seconds, fades and ends.
 */
public abstract class SpriteGiftAnimation extends GiftAnimation implements AnimationListener {
    private final String assetDir;
    private final int frameCount;
    private final boolean fromBottom;
    private BitmapSprite sprite;
    /**
     * Number of finished steps; it is only incremented in this class, so an instance runs its
     * sequence once.
     */
    private int state;

    protected SpriteGiftAnimation(ViewGroup rootView, String assetDir, int frameCount, boolean fromBottom) {
        super(rootView, AnimationBitmapLurCache.getInstance());
        this.assetDir = assetDir;
        this.frameCount = frameCount;
        this.fromBottom = fromBottom;
    }

    @Override
    protected void onUserBarShown() {
        sprite = new BitmapSprite();
        for (int i = 0; i < frameCount; i++) {
            // Frames are named from 0: a folder "gift_effect/ring/" with one frame yields
            // "gift_effect/ring/0.png".
            sprite.addBitmapPath(assetDir + i + ".png");
        }
        Animation enter;
        if (fromBottom) {
            sprite.setPosition((canvasWidth - sprite.getWidth()) / 2f, canvasHeight);
            enter = getCommonBottomToCenterAnimation(sprite);
        } else {
            // Starts wholly off the left edge with its bottom on the top of the user bar.
            sprite.setPosition(-sprite.getWidth(), getUserBarBounds().top - sprite.getHeight());
            enter = getCommonLeftToCenterAnimation(sprite);
        }
        enter.setFrames(getFrames(600));
        enter.setListener(this);
        worldSurfaceView.addSprites(sprite);
        worldSurfaceView.setSurfaceAnimation(enter);
        worldSurfaceView.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Post-increment: the case sees the count before this end, so the first, second and later
        // ends give hold, fade and hide.
        switch (state++) {
            case 0:
                NopAnimation hold = new NopAnimation();
                hold.setFrames(getFrames(2000));
                hold.setListener(this);
                worldSurfaceView.setSurfaceAnimation(hold);
                break;
            case 1:
                Animation fade = getCommonDisappearAnimation(sprite);
                fade.setListener(this);
                worldSurfaceView.setSurfaceAnimation(fade);
                break;
            default:
                hide();
                break;
        }
    }

    @Override
    public boolean isLottieGift() {
        return false;
    }
}
