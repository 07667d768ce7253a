/*
 * A 20 dp chip image that flies from a start point to an end point: setStartPosition places it at
 * once, setEndPosition stores the target, and startBeizerAnimation must come after both, since the
 * update listener reads the two stored points on every frame.
 */
package yz.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.ImageView;

import yz.utils.ContextHelper;
import yz.utils.DensityUtil;

/**
 * A betting chip that flies along a curve from the start point to the end point.
 */
public class NXHooldeView extends ImageView {
    private Point start = new Point();
    private Point end = new Point();

    public NXHooldeView(Context context) {
        super(context);
        setBackgroundResource(ContextHelper.getDrawable("cj_bet_suger"));
        int size = DensityUtil.dip2px(context, 20);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
    }

    public void setStartPosition(Point start) {
        this.start = start;
        setX(start.x);
        setY(start.y);
    }

    public void setEndPosition(Point end) {
        this.end = end;
    }

    /** A quadratic Bezier whose control point lies above the middle of the straight path. */
    public void startBeizerAnimation() {
        final float controlX = (start.x + end.x) / 2f;
        // The control point lies midway in x and 60 dp above the higher of the two points, which
        // bends the path upward.
        final float controlY = Math.min(start.y, end.y) - DensityUtil.dip2px(getContext(), 60);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // The Bezier point at t, less t times half the view's size: at t=0 the top-left
                // sits on the start point, at t=1 the centre sits on the end point, so x ends at
                // end.x - width/2.
                setX(u * u * start.x + 2 * u * t * controlX + t * t * end.x - t * getWidth() / 2f);
                setY(u * u * start.y + 2 * u * t * controlY + t * t * end.y - t * getHeight() / 2f);
            }
        });
        animator.start();
    }
}
