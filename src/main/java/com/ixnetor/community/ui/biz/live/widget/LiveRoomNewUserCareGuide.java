/*
 * Shows a one-time guide overlay for new users, drawn over a target view in the room. The overlay
 * adds itself to the activity's content frame and places its children by hand over the target's
 * on-screen position. The caller must call setAnchorTarget before the first layout, because
 * onLayout reads the position and view stored there. Any touch down removes the overlay, and so
 * does removeGuideCover.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;

public class LiveRoomNewUserCareGuide extends RelativeLayout {

    private Activity activity;
    private ImageView mImageView;

    private View targetView;
    private int[] targetPosition;
    private ViewGroup rootView;

    public LiveRoomNewUserCareGuide(Context context) {
        this(context, null);
    }

    public LiveRoomNewUserCareGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because the window's content frame and the status bar
        // height are both read through it.
        activity = (Activity) context;
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.liveroom_newuser_care_guide_view, this, true);
        mImageView = (ImageView) view.findViewById(R.id.icon_care_guide_iv);
    }


    public void setAnchorTarget(View view) {
        targetView = view;
        /**
         * 获得当前View在屏幕中的位置 左边x 顶部y
         */
        targetPosition = new int[2];
        // Screen coordinates include the status bar, so its height is subtracted to get a position
        // inside the content frame, which starts below it.
        targetView.getLocationOnScreen(targetPosition);
        targetPosition[1] = targetPosition[1] - ScreenUtils.getStatusHeight(activity);
        // Attaching the overlay happens here, so each call adds it to the content frame again.
        initViewBackGround();
    }

    /**
     * 功 能:初始化根View
     */
    private void initViewBackGround() {
        rootView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        rootView.addView(this);
    }

    public void removeGuideCover() {
        if (rootView != null)
            rootView.removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The cover goes away on the first finger down anywhere. The event still goes on
                // to the normal RelativeLayout handling.
                rootView.removeView(this);
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The inflated layout's single root is walked, and each known child is placed by id rather
        // than by layout rules.
        ViewGroup vg = (ViewGroup) getChildAt(0);
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            switch (child.getId()) {
                case R.id.icon_care_guide_iv:
                    // The icon's top-left corner sits 20dp left of and 15dp above the target's
                    // bottom-right corner. For a target at x=100 that is 200px wide, at density 2
                    // the left edge is 100+200-40=260.
                    int disHeight = DensityUtil.dip2px(activity, 15);
                    int disWidth = DensityUtil.dip2px(activity, 20);
                    child.layout(targetPosition[0] + targetView.getMeasuredWidth() - disWidth,
                            targetPosition[1] + targetView.getMeasuredHeight() - disHeight,
                            targetPosition[0] + targetView.getWidth() + mImageView.getMeasuredWidth() - disWidth,
                            targetPosition[1] + targetView.getMeasuredHeight() + mImageView.getMeasuredHeight() - disHeight);
                    break;

                case R.id.tv_follow_copy:
                    // The copy of the follow button is placed exactly over the target's real
                    // tv_follow, using that view's own status-bar-corrected screen position and
                    // measured size.
                    View tv_follow = targetView.findViewById(R.id.tv_follow);
                    int[] p = new int[2];
                    tv_follow.getLocationOnScreen(p);
                    p[1] = p[1] - ScreenUtils.getStatusHeight(activity);
                    child.layout(p[0], p[1], p[0] + tv_follow.getMeasuredWidth(), p[1] + tv_follow.getMeasuredHeight());
                    break;

            }
        }

    }


}
