/*
 * Plays a canvas-drawn lobster gift on the shared surface view. Two callbacks drive its sequence.
 * onAnimationEnd follows the field state through 0, 2, 1 and 4, then hides. onComplete reacts when
 * the lobster reports a finished frame sequence with the value 2 or 4, and then waits before the
 * next onAnimationEnd. The lobster slides in from the left, runs frame sequences chosen by
 * setState, and leaves through the shared disappear animation.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.animations.Animation;
import com.ixnetor.community.surface_animation.animations.AnimationListener;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.NopAnimation;
import com.ixnetor.community.surface_animation.animations.TranslateAnimation;
import com.ixnetor.community.surface_animation.base.DObject;
import com.ixnetor.community.ui.biz.live.widget.gift.object.Lobster;

public class GiftLobsterAnimation extends GiftAnimation implements AnimationListener, DObject.OnFramesCompleteListener {

    /**
     * The field state drives onAnimationEnd; the parameter of onComplete shadows it and holds the
     * value the lobster reports.
     */
    private int state = 0;
    private Lobster lobster;

    public GiftLobsterAnimation(ViewGroup userBar) {

        super(userBar, AnimationBitmapLurCache.getInstance());

    }


    @Override
    protected void onUserBarShown() {
        Rect rect = getUserBarBounds();
        lobster = new Lobster();
        // Half the sprite starts off the left edge, e.g. a width of 200 gives x = -100.
        int startX = -lobster.getWidth() / 2; // 小龙虾一出现就在最左边
        // The bottom of the lobster sits 40dp above the user bar's top.
        int startY = rect.top - lobster.getHeight() - DensityUtil.dip2px(YzApplication.context, 40);
        lobster.setStartX(startX);
        lobster.setStartY(startY);

        TranslateAnimation t = getCommonLeftToCenterAnimation(lobster);
        t.setFrames(getFrames(500));
        t.setListener(this);
        worldSurfaceView.addSprites(lobster);
        worldSurfaceView.setSurfaceAnimation(t);
        worldSurfaceView.start();
    }

    @Override
    public void onComplete(int state) {
        LogUtils.i("onComplete回调");

        // Only reported values 2 and 4 are handled; any other value is ignored.
        if (state == 2) {
            // The frame listener is cleared first, so later frame completions cannot queue extra
            // waits. The 750ms pause then ends in onAnimationEnd, with the field state at 2.
            lobster.setOnFramesCompleteListener(null);
            // 小龙虾夹子闪烁结束
            NopAnimation n = new NopAnimation();
            n.setFrames(getFrames(750));
            n.setListener(this);
            worldSurfaceView.setSurfaceAnimation(n);
        } else if (state == 4) {
            // Same pattern with a 1500ms pause; it ends in onAnimationEnd, with the field state at
            // 1.
            lobster.setOnFramesCompleteListener(null);
            // 小龙虾普通闪烁结束
            NopAnimation n = new NopAnimation();
            n.setFrames(getFrames(1500));
            n.setListener(this);
            worldSurfaceView.setSurfaceAnimation(n);
        }
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        switch (state) {
            case 0:
                state = 2;
                // From here, progress comes from the lobster's frame completion, not from a
                // surface animation.
                lobster.setState(1);
                lobster.setOnFramesCompleteListener(this);
                break;
            case 2:
            // 展示小龙虾闪烁状态
                state = 1;
                // The listener is attached again because onComplete cleared it.
                lobster.setOnFramesCompleteListener(this);
                lobster.setState(3);
                break;
            case 1:
            // 小龙虾普通闪烁结束
                state = 4;
                // The disappear animation's end reaches case 4, which hides the gift.
                Animation anim = getCommonDisappearAnimation(lobster);
                anim.setListener(this);
                worldSurfaceView.setSurfaceAnimation(anim);
                break;
            case 4:
            // 小龙虾消失
                hide();
                break;
        }
    }

    @Override
    public boolean isLottieGift() {
        return false;
    }


}
