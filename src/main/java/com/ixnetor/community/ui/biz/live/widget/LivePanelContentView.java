/*
 * Hosts the live room overlay, inflating the top, center and bottom content views, the barrage
 * view, a bubble animation view and a container for a send-gift hint, and coordinating them.
 * dispatchTouchEvent screens touches to drop the hint, hide the keyboard or close the family list
 * before normal dispatch. In anchor rooms AnchorModeHelper decides interception and calls back
 * switchAnchorMode. That callback pushes the mode to the child views, moves the barrage and
 * toggles the close button through LivePanelViewCallBack. The room join and exit hooks start and
 * stop the bubbles.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.helper.live.room.AnchorModeHelper;
import com.ixnetor.community.ui.biz.live.widget.bezierview.BezierView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.keyboardswitch.CustomRootLayout;

/**
 * 直播面板内容
 */
public class LivePanelContentView extends BaseCustomView implements AnchorModeHelper.AnchorModeSwitchListener {
    private LiveContentTopView content_top;
    private LiveContentBottomView content_bottom;
    private LiveContentCenterView content_center;
    private CustomRootLayout mCustomRootLayout;
    private AnchorModeHelper anchorModeHelper;
    /**
     * Must be set before switchAnchorMode runs with mode -1 or 1, which calls it without a null
     * check.
     */
    private LivePanelViewCallBack mCallBack;
    /**
     * Barrage bottom margins for the two modes, computed once in init and applied by
     * setBarrageViewMarginBottom.
     */
    private int mAnchorModeBottomMargin;
    private int mNormalModeBottomMargin;
    private YzBarrageView barrage_view;
    private BezierView bezier_view;
    /**
     * Built lazily on the first keyboard change and reused afterwards.
     */
    private RelativeLayout.LayoutParams keyboardShowingParams;
    private RelativeLayout.LayoutParams keyboardHiddenParams;
    /**
     * Read once during init; decides whether AnchorModeHelper handles touch interception.
     */
    private boolean mIsAnchor;
    private ViewGroup container_send_gift_hint;

    public void setCallBack(LivePanelViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    public interface LivePanelViewCallBack {
        void setCloseViewVisibility(int visibility);
    }

    public LivePanelContentView(@NonNull Context context) {
        super(context);
    }

    public LivePanelContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        init();
    }


    private void init() {
        // The helper is created before inflation. initPop reads content_bottom, so it runs only
        // after the children are looked up.
        anchorModeHelper = new AnchorModeHelper(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel_content, this);
        content_top = (LiveContentTopView) findChildViewById(R.id.content_top);
        content_bottom = (LiveContentBottomView) findChildViewById(R.id.content_bottom);
        content_center = (LiveContentCenterView) findChildViewById(R.id.content_center);
        barrage_view = (YzBarrageView) findChildViewById(R.id.barrage_view);
        mCustomRootLayout = (CustomRootLayout) findChildViewById(R.id.content_custom_root);
        mIsAnchor = isAnchor();
        initPop();
        // Half the screen height in anchor mode, for example 960 px on a screen 1920 px tall,
        // against a fixed 200 dp in normal mode.
        mAnchorModeBottomMargin = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
        mNormalModeBottomMargin = DensityUtil.dip2px(getContext(), 200);
        container_send_gift_hint = (ViewGroup) findChildViewById(R.id.container_send_gift_hint);
    }

    //添加气泡动画
    public void showPop(int type) {
        bezier_view.addBezierView(type);
    }

    @Override
    public void reset() {
        super.reset();
        // Clears queued bubbles and running barrage items along with the base reset.
        bezier_view.clear();
        barrage_view.cancelAllBarrage();
    }

    private void initPop() {
        bezier_view = (BezierView) findChildViewById(R.id.bezier_view);
        final View v = content_bottom.findViewById(R.id.img_close_bottom);
        // The close button's screen position is valid only after layout. The listener waits for
        // the first pre-draw and removes itself so it runs once. It returns true so drawing
        // continues.
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                updateBezierViewLocation();
                return true;
            }
        });
    }

    /**
     * Places the bubble start point at the top centre of the bottom close button, in the bubble
     * view's own coordinates. For example, a button at x 900 with width 60, over a bubble view at
     * x 0, gives x 930; y is the button's top minus the bubble view's top. Starts the animation if
     * it is not already running.
     */
    public void updateBezierViewLocation() {
        View v = content_bottom.findViewById(R.id.img_close_bottom);
        int[] pos1 = new int[2];
        v.getLocationOnScreen(pos1);

        int[] pos2 = new int[2];
        bezier_view.getLocationOnScreen(pos2);

        pos1[0] = pos1[0] + v.getWidth() / 2 - pos2[0];
        pos1[1] = pos1[1] - pos2[1];
        bezier_view.setStartPos(pos1);
        if (!bezier_view.isRunning()) {
            bezier_view.start();
        }
    }

    /**
     * Builds a new hint on each call and centres it horizontally over anchorView. measure(0, 0)
     * asks for an unspecified size to get the text's natural width. An anchor at x 500 with width
     * 100 and a hint 200 wide gives a left margin of 500 + 50 - 100 = 450. Hints pile up until
     * dismissSendGiftHintView removes them all.
     */
    public void showSendGiftHintView(View anchorView) {
        YzTextView textView = new YzTextView(getContext());
        textView.setText(R.string.room_send_gift_hint);
        textView.setBackgroundResource(R.drawable.icon_send_gift_pop_hint);
        textView.setGravity(Gravity.CENTER);
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        LogUtils.debug("wangwu, showSendGiftHintView -> (" + location[0] + "," + location[1] + ")");
        int anchorViewWidth = anchorView.getMeasuredWidth();
        LogUtils.debug("wangwu, showSendGiftHintView -> targetViewWidth : " + anchorViewWidth);
        textView.measure(0,0);
        int viewWidth = textView.getMeasuredWidth();
        int marginLeft = location[0] + anchorViewWidth / 2 - viewWidth / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        textView.setLayoutParams(params);
        container_send_gift_hint.addView(textView);
    }

    public void dismissSendGiftHintView() {
        if (container_send_gift_hint.getChildCount() != 0) {
            container_send_gift_hint.removeAllViews();
        }
    }

    /**
     * True when the touch y lies more than 50 dp above the top of v in window coordinates. With a
     * top of 1500 and 50 dp as 150 px, any y below 1350 gives true. A null view always gives
     * false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int top = l[1];
            if (event.getY() < top - DensityUtil.dip2px(getContext(), 50)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtils.i("dispatchTouchEvent:" + ev.getAction());

        // Only ACTION_DOWN is inspected, and the event is always passed on to super afterwards, so
        // children still get the touch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dismissSendGiftHintView();
                // With the keyboard up, a touch well above the bottom content hides the keyboard
                // and asks the center view to redisplay after 300 ms. With the keyboard down, a
                // touch outside the family list closes that list.
                if (view.isKeyboardShow()) {
                    if (isShouldHideInput(content_bottom, ev)) {
                        view.keyboardHide();
                        content_center.delayPerformDisplay(true, 300);
                    }
                } else {
                    if (content_center.isTouchOutSideFamilyList(ev)) content_center.closeFamilyList();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only anchor rooms route interception through AnchorModeHelper; all other rooms use the
        // default.
        return mIsAnchor ? anchorModeHelper.handleTouchEvent(ev, this) : super.onInterceptTouchEvent(ev);
    }

    @Override
    public void switchAnchorMode(int anchorMode) {
        content_center.setAnchorMode(anchorMode);
        content_top.setAnchorMode(anchorMode);
        content_bottom.setAnchorMode(anchorMode);
        setBarrageViewMarginBottom(anchorMode);
        // Only -1 and 1 change the close view: -1 hides it and 1 shows it. Any other value only
        // reaches the children.
        switch (anchorMode) {
            case -1:
                mCallBack.setCloseViewVisibility(GONE);
                break;
            case 1:
                mCallBack.setCloseViewVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public View getAnimationView() {
        return this;
    }


    public void newBarrageText(TextRoomMessage textRoomMessage) {
        barrage_view.newBarrageText(textRoomMessage);
    }

    /**
     * Edits the barrage's current params in place: -1 uses the half-screen margin, 1 the 200 dp
     * one, and any other value keeps the margin. requestLayout applies the change.
     */
    private void setBarrageViewMarginBottom(int anchorMode) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrage_view.getLayoutParams();
        switch (anchorMode) {
            case -1:
                layoutParams.bottomMargin = mAnchorModeBottomMargin;
                break;
            case 1:
                layoutParams.bottomMargin = mNormalModeBottomMargin;
                break;
        }
        barrage_view.requestLayout();
    }

    /**
     * 键盘弹出或收起时调整弹幕位置
     */
    public void barrageInKeyboardChange(boolean isShow) {
        // Swaps whole params objects, both full width and 260 dp tall. They are centred vertically
        // while the keyboard shows and bottom-aligned 200 dp up when it hides. Replacing the
        // params drops any margin set by setBarrageViewMarginBottom.
        if (isShow) {
            if (null == keyboardShowingParams) {
                keyboardShowingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                        (getContext(), 260));
                keyboardShowingParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            barrage_view.setLayoutParams(keyboardShowingParams);
        } else {
            if (null == keyboardHiddenParams) {
                keyboardHiddenParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px
                        (getContext(), 260));
                keyboardHiddenParams.bottomMargin = DensityUtil.dip2px(getContext(), 200);
                keyboardHiddenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            barrage_view.setLayoutParams(keyboardHiddenParams);

        }
        barrage_view.requestLayout();
    }

    @Override
    public void onJoinRoom() {
        // The bubble animation runs only while in a room; exiting stops it and removes any
        // send-gift hint.
        bezier_view.start();
    }

    @Override
    public void onExitRoom() {
        bezier_view.stop();
        dismissSendGiftHintView();
    }
}
