/*
 * Plays a canvas-drawn cupid gift on the shared surface view as a chain of animations. Each step's
 * end calls onAnimationEnd, which reads state, queues the next step and sets state to the step now
 * awaited. The cupid rises to the centre, moves to the top right while tilting, draws its bow and
 * fires a separate arrow sprite. Hearts are then emitted, the cupid flies off the top and the
 * hearts fade before hide is called.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.graphics.Rect;
import android.view.ViewGroup;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.animations.AlphaAnimation;
import com.ixnetor.community.surface_animation.animations.Animation;
import com.ixnetor.community.surface_animation.animations.AnimationListener;
import com.ixnetor.community.surface_animation.animations.AnimationSet;
import com.ixnetor.community.surface_animation.animations.AnimationUpdateListener;
import com.ixnetor.community.surface_animation.animations.GiftAnimation;
import com.ixnetor.community.surface_animation.animations.NopAnimation;
import com.ixnetor.community.surface_animation.animations.RotateAnimation;
import com.ixnetor.community.surface_animation.animations.ScaleAnimation;
import com.ixnetor.community.surface_animation.animations.TranslateAnimation;
import com.ixnetor.community.surface_animation.animations.ValueAnimation;
import com.ixnetor.community.surface_animation.base.BitmapSprite;
import com.ixnetor.community.surface_animation.decorator.ShaderDecorator;
import com.ixnetor.community.ui.biz.live.widget.gift.object.cupid.Cupid;
import com.ixnetor.community.ui.biz.live.widget.gift.utils.HeartGenerator;

public class GiftCupidAnimation extends GiftAnimation implements AnimationListener {

    /**
     * Steps run in the order 0, 2, 3, 4, 1, 5, 6. The value names the step whose end is being
     * awaited, not a position in time.
     */
    private int state = 0;
    private int topMargin;


    private Cupid cupid;
    private BitmapSprite arrow;
    private HeartGenerator heartGenerator;

    public GiftCupidAnimation(ViewGroup userBar) {
        super(userBar, AnimationBitmapLurCache.getInstance());
        // The arrow's target height and the base of the cupid's resting height: status bar height
        // plus 8dp.
        topMargin = SystemTool.getStatusBarHeight(YzApplication.context) + DensityUtil.dip2px(YzApplication.context, 8);
    }

    private void initCupid() {
        Rect rect = getUserBarBounds();
        cupid = new Cupid();
        // Centred horizontally, e.g. canvas 1080 and cupid 300 wide give x 390. It starts at the
        // user bar's top.
        cupid.setStartX((canvasWidth - cupid.getWidth()) / 2);
        cupid.setStartY(rect.top);

        // Repeat count -1 keeps this running for the whole gift. It has no listener, so it never
        // advances state.
        ScaleAnimation s = new ScaleAnimation(cupid.getWingsSprite(), 1, 1, 0.7f, 1);
        s.setFrames(getFrames(300));
        s.setRepeatCount(-1);
        worldSurfaceView.addSurfaceAnimation(s);
    }

    @Override
    protected void onUserBarShown() {
        initCupid();
        Animation translateAnimation = getCommonBottomToCenterAnimation(cupid);
        translateAnimation.setFrames(getFrames(300));
        // Only this animation's end starts the chain, at case 0.
        translateAnimation.setListener(this);

        ShaderDecorator shaderDecorator = new ShaderDecorator(cupid, canvasWidth, canvasHeight);

        shaderDecorator.setOffsetY(-getUserBarBounds().height());
        cupid.setDecorator(shaderDecorator);

        worldSurfaceView.addSprites(cupid);
        worldSurfaceView.addSurfaceAnimation(translateAnimation);
        worldSurfaceView.start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (state) {
            case 0:
                state = 2;
                // Target x keeps 20px from the right edge, e.g. 1080 - 300 - 20 = 760; target y is
                // topMargin plus 25dp.
                TranslateAnimation c = new TranslateAnimation(cupid, cupid.getLeft(), cupid.getTop(), canvasWidth - cupid.getWidth() - 20, topMargin + DensityUtil.dip2px(25));
                RotateAnimation r = new RotateAnimation(cupid, 0, 35, cupid.getBowSpriteSet().getRotatePivotX(), cupid.getBowSpriteSet().getRotatePivotY());
                c.setFrames(getFrames(700));
                r.setFrames(getFrames(700));
                AnimationSet animationSet = new AnimationSet();
                animationSet.playTogether(c, r);
                // The listener is on the set, so state moves on only after both the move and the
                // tilt finish.
                animationSet.setListener(this);
                worldSurfaceView.addSurfaceAnimation(animationSet);
                break;
            case 1:
                state = 5;
                // The end y is -height - top, e.g. top 100 and height 200 give -300, leaving the
                // cupid fully above the canvas.
                TranslateAnimation t1 = new TranslateAnimation(cupid, cupid.getLeft(), cupid.getTop(), cupid.getLeft(), -cupid.getHeight() - cupid.getTop());
                t1.setFrames(getFrames(400));
                NopAnimation nopAnimation = new NopAnimation();
                nopAnimation.setFrames(getFrames(1000));
                // The listener sits on the trailing pause, not the set, so state 5 starts 1000ms
                // after the 400ms exit.
                nopAnimation.setListener(this);
                animationSet = new AnimationSet();
                animationSet.playSequencial(t1, nopAnimation);
                worldSurfaceView.addSurfaceAnimation(animationSet);
                break;
            case 2:
                state = 3;
                // Bends the bow from -28 to -32 degrees over 300ms, then holds for 300ms before
                // firing.
                ValueAnimation valueAnimation = new ValueAnimation(-28, -32);
                valueAnimation.setFrames(getFrames(300));
                valueAnimation.setAnimationUpdateListener(new AnimationUpdateListener() {
                    @Override
                    public void onUpdate(ValueAnimation valueAnimation) {
                        cupid.updateBowCurrentDegree(valueAnimation.getCurrent(), true);
                    }
                });

                NopAnimation nopAnimation1 = new NopAnimation();
                nopAnimation1.setFrames(getFrames(300));
                animationSet = new AnimationSet();
                animationSet.playSequencial(valueAnimation, nopAnimation1);
                animationSet.setListener(this);
                worldSurfaceView.addSurfaceAnimation(animationSet);
                break;
            case 3:
                state = 4;
                float f = 0.1f;
                // The arrow starts 10% of the way from its place in the bow toward its target.
                // E.g. absolute left 700 and 8dp = 24px give offsetX 67.6 and a start x of 632.4.
                float offsetX = (cupid.getArrowSprite().getLeft() + cupid.getLeft() - DensityUtil.dip2px(8)) * f;
                float offsetY = (cupid.getArrowSprite().getTop() + cupid.getTop() - topMargin) * f;


                arrow = new BitmapSprite(
                        cupid.getArrowSprite().getLeft() + cupid.getLeft() - offsetX,
                        cupid.getTop() + cupid.getArrowSprite().getTop() - offsetY);
                arrow.setRotate(25f);
                // The bow's pivot is converted to coordinates relative to the arrow, so the
                // 25-degree arrow turns about the same point as the bow.
                arrow.setRotatePivotX((int) (cupid.getBowSpriteSet().getRotatePivotX() - cupid.getArrowSprite().getLeft()));
                arrow.setRotatePivotY((int) (cupid.getBowSpriteSet().getRotatePivotY() - cupid.getArrowSprite().getTop()));
                arrow.addBitmapPath("gift_effect/cupid/icon_cupid_arrow.png");

                TranslateAnimation t = new TranslateAnimation(arrow, arrow.getLeft(), arrow.getTop(), DensityUtil.dip2px(8), topMargin);
                t.setFrames(getFrames(80));

                AlphaAnimation alphaAnimation = new AlphaAnimation(arrow, arrow.getAlpha(), 0);
                alphaAnimation.setFrames(getFrames(100));

                animationSet = new AnimationSet();

                animationSet.playSequencial(t, alphaAnimation);
                animationSet.setListener(this);

                // The bow springs back from -32 to 0 in 50ms, alongside the arrow's flight. It has
                // no listener, so state advances when the arrow's fade ends.
                valueAnimation = new ValueAnimation(-32, 0);
                valueAnimation.setAnimationUpdateListener(new AnimationUpdateListener() {
                    @Override
                    public void onUpdate(ValueAnimation valueAnimation) {
                        cupid.updateBowCurrentDegree(valueAnimation.getCurrent(), false);
                    }
                });
                valueAnimation.setFrames(getFrames(50));
                // The arrow drawn inside the cupid is removed so that only the free arrow sprite
                // is seen moving.
                cupid.removeArrowSprite();
                worldSurfaceView.addSprites(arrow);
                worldSurfaceView.addSurfaceAnimation(animationSet);
                worldSurfaceView.addSurfaceAnimation(valueAnimation);
                break;
            case 4:
                state = 1;
                worldSurfaceView.removeSprite(arrow);
                // Created here and used again in case 5, which the sequence only reaches after
                // this step.
                heartGenerator = new HeartGenerator(canvasWidth, canvasHeight);

                worldSurfaceView.setParticalesGenerator(heartGenerator);
                NopAnimation n = new NopAnimation();
                n.setFrames(getFrames(700));
                n.setListener(this);
                worldSurfaceView.addSurfaceAnimation(n);
                break;
            case 5:
                state = 6;
                // Hearts begin fading, and the 500ms pause lets them fade before hide.
                heartGenerator.setStartChangeAlpha(true);
                n = new NopAnimation();
                n.setFrames(getFrames(500));
                n.setListener(this);
                worldSurfaceView.addSurfaceAnimation(n);
                break;
            case 6:
                // Final step; nothing more is queued after this.
                hide();
                break;
        }
    }

    @Override
    public boolean isLottieGift() {
        return false;
    }
}
