/*
 * Shows a guide overlay that copies the position of an anchor view, places a column button over it
 * with a circle centered on it, and animates an arrow. setAnchor must run before the first layout
 * pass, because onLayout reads the stored anchor and its location. A touch down anywhere on the
 * overlay removes it from the root it was added to.
 */
package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

/**
 * 热门直播列表切换引导
 */

public class HotLivePageColumnChangeGuide extends RelativeLayout{

    private View mAnchor;
    /**
     * Anchor's screen x and y, with y reduced by the status bar height; filled by setAnchor and
     * read by onLayout.
     */
    private int[] mLocation;
    private ViewGroup mRoot;
    private YzImageView mArrow;
    private YzImageView mCircleIcon;
    private YzImageView mColumnBtn;

    public HotLivePageColumnChangeGuide(Context context) {
        this(context, null);
    }

    public HotLivePageColumnChangeGuide(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_hotlive_column_change_guide, this,true);
        mColumnBtn = (YzImageView) view.findViewById(R.id.column_change_btn);
        mArrow = (YzImageView) view.findViewById(R.id.icon_arrow);
        mCircleIcon = (YzImageView) view.findViewById(R.id.icon_circle);
    }

    /**设置锚点并将引导层加入页面根布局*/
    public void setAnchor(View view, Activity activity) {

        this.mAnchor = view;
        mLocation = new int[2];
        mAnchor.getLocationOnScreen(mLocation);
        // Subtracting the status bar height gives a y measured from below the status bar; for
        // example, screen y 300 with a 60 px status bar gives 240.
        mLocation[1] = mLocation[1] - ScreenUtils.getStatusHeight(activity);
        // The root is found by id inside the activity's decor view, and adding the overlay to it
        // places the overlay over the page.
        mRoot = (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.live_page_root);
        mRoot.addView(this);
        initAnimator();
    }

    private void initAnimator() {
        // Both axes run the same keyframes 0, 50, 0, 50, 0 over 4000 ms. The arrow therefore moves
        // 50 px diagonally out and back twice, about 1000 ms per leg.
        Animator animatorY = ObjectAnimator.ofFloat(mArrow, "translationY", 0, 50, 0, 50, 0);//上下震动
        Animator animatorX = ObjectAnimator.ofFloat(mArrow, "translationX", 0, 50, 0, 50, 0);//左右震动

        AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.playTogether(animatorX, animatorY); //设置动画
        animatorSet.setDuration(4000); //设置动画时间
        animatorSet.start(); //启动
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                dismiss();
                break;
        }
        // Returning true consumes every touch, so views under the overlay do not receive it.
        return true;
    }

    /**设置好锚点的位置即列表按钮的位置*/
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: an anchor at (100, 240) measuring 80x40 puts the button at (100,240)-(180,280);
        // a 60x60 circle around center (140,260) is laid out at (110,230)-(170,290).
        mColumnBtn.layout(mLocation[0], mLocation[1],
                mLocation[0] + mAnchor.getMeasuredWidth(), mLocation[1] + mAnchor.getMeasuredHeight());

        int centerY = mLocation[1] + mAnchor.getMeasuredHeight()/2;
        int centerX = mLocation[0] + mAnchor.getMeasuredWidth()/2;
        mCircleIcon.layout(centerX - mCircleIcon.getMeasuredWidth()/2, centerY - mCircleIcon.getMeasuredHeight()/2,
                centerX + mCircleIcon.getMeasuredWidth()/2, centerY + mCircleIcon.getMeasuredHeight()/2);
    }

    private void dismiss(){
        // The null check makes a touch before setAnchor do nothing.
        if (mRoot != null)
            mRoot.removeView(this);
    }
}
