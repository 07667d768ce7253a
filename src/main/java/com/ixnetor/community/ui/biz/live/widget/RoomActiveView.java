/*
 * Shows the live room's activities as a paged carousel plus an optional red-bag progress row, and
 * keeps both refreshed. requestActivities fetches the list, binds it to the view pager, and posts
 * two kinds of callbacks on this view's own main-thread handler: an auto-switch that pages
 * forward, and a reload after the smallest activity countdown. Visibility changes, attach, detach
 * and pager touches pause or resume the auto-switch, while reset and onExitRoom clear every
 * pending callback. The complete value stored by setProcess decides when the red-bag dialog opens,
 * and lastDisplayBagId keeps it from reopening for the same value.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespRoomActivities;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.RoomActivitiesAdapter;
import com.ixnetor.community.ui.widget.InterceptViewPager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class RoomActiveView extends BaseCustomView implements View.OnClickListener, InterceptViewPager.VPCallback {
    /**
     * Seconds until the next reload; requestActivities leaves it at Integer.MAX_VALUE when no
     * activity has a countdown.
     */
    int countdownTime;
    ActiveProgressBar act_progressbar;
    YzImageView iv_act_pic;
    LinearLayout ll_progress_container;
    /**
     * Passed to RoomHongbaoDialog when it is built.
     */
    String hongbaoTitle = null;
    public String webUrl;
    /**
     * Per-instance main-thread handler, so removeCallbacksAndMessages(null) clears only this
     * instance's pending reloads and page switches.
     */
    private Handler handler;
    private TextView tv_act_text;
    private ImageView iv_hongbao_comming;
    /**
     * The complete value the dialog was last opened for; a repeat of the same value opens nothing
     * unless forced.
     */
    private int lastDisplayBagId = -1;
    private int roomId;
    private RoomHongbaoDialog dialog;
    /**
     * Last complete value handed to setProcess, -1 until then; a value above 0 opens the red-bag
     * dialog.
     */
    private int complete = -1;
    // Reloads the activities once the nearest countdown has run out
    Runnable mCountDownRunnable = () -> requestActivities();
    /**
     * Holds only the most recently posted auto-switch, so actionDown can remove that one.
     */
    private Runnable mAutoSwitchRunnable;
    private RoomActivitiesAdapter mActivitiesAdapter;
    /**
     * Written by requestActivities and RoomActiveSubscriber; setAnchorMode acts only while it is
     * true.
     */
    boolean mHasRoomActive;
    private RoomActIndicator vp_indicator;
    private InterceptViewPager vp_activities;

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Overrides View.getHandler, so callbacks can be posted even before the view is attached; the
     * handler is created on first use.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public RoomActiveView(Context context) {
        super(context);
    }

    public RoomActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        init();
    }


    /**
     * Inflates the layout into this view, so every id looked up below must exist in
     * view_active_view.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_active_view, this);
        iv_act_pic = (YzImageView) findViewById(R.id.iv_act_pic);
        act_progressbar = (ActiveProgressBar) findViewById(R.id.act_progressbar);
        ll_progress_container = (LinearLayout) findViewById(R.id.ll_progress_container);
        tv_act_text = (TextView) findViewById(R.id.tv_act_text);
        iv_hongbao_comming = (ImageView) findViewById(R.id.iv_hongbao_comming);
        iv_act_pic.setActualImageScaleType(6);
        iv_act_pic.setOnClickListener(this);
        ll_progress_container.setOnClickListener(this);
        vp_activities = (InterceptViewPager) findViewById(R.id.vp_activities);
        vp_activities.setCallback(this);
        vp_indicator = (RoomActIndicator) findViewById(R.id.vp_indicator);
    }



    /**
     * Each call replaces all pending callbacks, so it serves both as the first load and as the
     * countdown reload.
     */
    public void requestActivities() {
        HttpUtils.requestRoomActivities(present.getRoomId())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomActivities>() {
                    @Override
                    public void onSuccess(RespRoomActivities result) {
                        // With no activities, every pending callback is dropped, including the
                        // reload, so polling stops until something calls this again.
                        if (!result.httpRequestHasData() || result.activitys == null || result.activitys.isEmpty()) {
                            mHasRoomActive = false;
                            setVisibility(GONE);
                            getHandler().removeCallbacksAndMessages(null);
                        } else {
                            mHasRoomActive = true;
                            if (!present.isPrivateLive()) {
                                setVisibility(VISIBLE);
                            }

                            // Takes the smallest countdown while skipping -1: for [30, -1, 12] it
                            // ends at 12, and when every entry is -1 it stays at MAX_VALUE so no
                            // reload is posted.
                            int tempCountDown = Integer.MAX_VALUE;
                            for (int i = 0; i < result.activitys.size(); i++) {
                                int itemCountDown = result.activitys.get(i).countdown;
                                if (itemCountDown != -1) {
                                    if (itemCountDown < tempCountDown) tempCountDown = itemCountDown;
                                }
                            }
                            countdownTime = tempCountDown;
                            // The adapter is built once; later loads only swap its data. Page
                            // listeners are cleared first so the adapter is the only one.
                            if (mActivitiesAdapter == null) {
                                mActivitiesAdapter = new RoomActivitiesAdapter(result.activitys, view);
                                mActivitiesAdapter.setRoomActIndicator(vp_indicator);
                                mActivitiesAdapter.setViewPager(vp_activities);
                                vp_activities.clearOnPageChangeListeners();
                                vp_activities.addOnPageChangeListener(mActivitiesAdapter);
                                vp_activities.setAdapter(mActivitiesAdapter);
                                // Opens at page size*100, for example 300 for three activities,
                                // rather than page 0.
                                vp_activities.setCurrentItem(result.activitys.size() * 100, false);
                            } else {
                                mActivitiesAdapter.setData(result.activitys);
                            }

                            long start = System.currentTimeMillis();
                            LogUtils.debug("devtag, roomactivit setCurrentItem -> costTime : " + (System.currentTimeMillis() - start));
                            // Clearing before reposting keeps repeated loads from stacking timers;
                            // it also drops a reload posted by RoomActiveSubscriber.
                            getHandler().removeCallbacksAndMessages(null);
                            // The first switch waits 10 s; later ones wait 5 s.
                            if (result.activitys.size() > 1) {
                                mAutoSwitchRunnable = new AutoSwitchRunnable();
                                getHandler().postDelayed(mAutoSwitchRunnable, 10000);
                            }
                            // A countdown of 12 posts the reload after 12000 ms.
                            if (countdownTime != Integer.MAX_VALUE) {
                                getHandler().postDelayed(mCountDownRunnable, countdownTime * 1000);
                            }
                            if (result.redbagAct != null && result.redbagAct.act != null&&result.redbagAct.processcode==1) {
                                ll_progress_container.setVisibility(VISIBLE);
                                LogUtils.i("获取图片");
                                hongbaoTitle =  result.redbagAct.act.title;
                                act_progressbar.setVisibility(VISIBLE);
                                act_progressbar.setBitmapProgress(UiTool.getSrcPic(result.redbagAct.act.icon), 1);
                                setProcess( result.redbagAct.act.total, result.redbagAct.act.num, result.redbagAct.act.complete);
                            } else {
                                ll_progress_container.setVisibility(GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        setVisibility(GONE);
                        getHandler().removeCallbacksAndMessages(null);
                    }
                });
    }

    public void visibilityProgressActive(int visibility) {
        ll_progress_container.setVisibility(visibility);
    }

    /**
     * Above 0, the dialog is offered and the coming icon replaces the remaining-count text;
     * otherwise the text shows.
     */
    private void setComplete(int complete) {
        if (complete > 0) {
            showGetHongbaoView(false);
            iv_hongbao_comming.setVisibility(VISIBLE);
            tv_act_text.setVisibility(GONE);
        } else {
            tv_act_text.setVisibility(VISIBLE);
            iv_hongbao_comming.setVisibility(GONE);
        }
    }

    /**
     * Also run by the dialog's dismiss listener; the null check makes a second call do nothing.
     */
    public void releaseDialog() {
        if (dialog != null) {
            dialog.release();
            dialog = null;
        }
    }

    /**
     * forceDisplay skips the same-value check. lastDisplayBagId is updated before the view check,
     * so a value skipped because view is missing is not shown again unless forced.
     */
    private void showGetHongbaoView(boolean forceDisplay) {
        if (lastDisplayBagId != complete || forceDisplay) {
            lastDisplayBagId = complete;
            releaseDialog();
        } else {
            return;
        }
        if (view == null || view.getContext() == null) {
            return;
        }
        dialog = new RoomHongbaoDialog(view, hongbaoTitle, complete, roomId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                releaseDialog();
            }
        });
        // The rain switch is on for viewers and off for the anchor.
        dialog.setHongbaoRainSwitch(!isAnchor());
        dialog.show();
    }

    /**
     * complete is stored before setComplete runs because showGetHongbaoView reads the field.
     * Progress is num*100/total only while complete is below 0 and total is non-zero: total 50,
     * num 20 gives 40, and the text shows 30 remaining; otherwise it is 100.
     */
    public void setProcess(int total, int num, int complete) {
        this.complete = complete;
        setComplete(complete);
        tv_act_text.setText(ResourceUtils.getString(R.string.hai_cha) + (total - num));
        tv_act_text.setSingleLine();
        int process = 100;
        if (complete < 0 && total != 0)
            process = num * 100 / total;
        act_progressbar.setBitmapProgress(null, process);
    }

    /**
     * Removes only the reload; auto-switching keeps running.
     */
    public void stopCountDown() {
        getHandler().removeCallbacks(mCountDownRunnable);
    }


    /**
     * The icon loads only when the context is a BaseActivity that is not destroyed; otherwise the
     * old icon stays.
     */
    public void changeIcon(String iconUrl) {
        if ( this.iv_act_pic != null && iv_act_pic.getContext() instanceof BaseActivity && !((BaseActivity) iv_act_pic.getContext()).isDestroy() )
        {
            ImageLoaderHelper.getInstance().showGifImage(iv_act_pic, UiTool.getSrcPic(iconUrl), -1, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_act_pic:
                // Nothing happens when no URL has arrived.
                if (StringUtils.isNotEmpty(webUrl)) {
                    GoWebHelper.getInstance().goWebWithShare(view, UiTool.fixCommonUrl(webUrl), 8, true);
                }
                break;
            case R.id.ll_progress_container:
                // Tapping the progress row refetches the state instead of trusting the stored
                // complete value.
                HttpUtils.requestRoomActivities(present.getRoomId())
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomActivities>() {
                    @Override
                    public void onSuccess(RespRoomActivities result) {
                            if (result.redbagAct != null
                                    && (result.redbagAct.processcode == 1 || result.redbagAct.processcode == -1)
                                    && result.redbagAct.act != null){
                                // When the server reports a red bag ready, the dialog opens even
                                // if it was shown for this value before.
                                if (result.redbagAct.act.complete > 0) {
                                    showGetHongbaoView(true);
                                } else if (complete > 0) {
                                    complete = result.redbagAct.act.complete;
                                    setProcess(result.redbagAct.act.total, result.redbagAct.act.num, result.redbagAct.act.complete);
                                } else {
                                    // Fills #Number# with the remaining count, for example total
                                    // 50 and num 35 give 15.
                                    String tips = getContext().getResources().getString(R.string.energy_no_full_need_more).replace("#Number#", ""+(result.redbagAct.act.total - result.redbagAct.act.num));
                                    YzToastUtils.show(tips);
                                }
                            }else  if (result.redbagAct != null && result.redbagAct.processcode == -2){
                                ll_progress_container.setVisibility(View.GONE);
                                YzToastUtils.show(R.string.activity_has_end);
                            }
                    }
                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reload and auto-switching are cancelled on detach.
        stopCountDown();
        actionDown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting leaves a single pending auto-switch, due in 5 s.
        if (getVisibility() == View.VISIBLE) {
            actionDown();
            actionUpOrCancel();
        }
    }

    /**
     * Without an active room the icon's visibility is left as it is.
     */
    public void setAnchorMode(boolean anchorMode) {
        if (mHasRoomActive) {
            if (anchorMode) {
                iv_act_pic.setVisibility(GONE);
            } else {
                iv_act_pic.setVisibility(VISIBLE);
            }
        }
    }

    public boolean isRoomActiveExist() {
        return mHasRoomActive;
    }

    /**
     * The adapter is cleared but kept, so the next requestActivities takes the setData path.
     */
    @Override
    public void onExitRoom() {
        super.onExitRoom();
        getHandler().removeCallbacksAndMessages(null);
        releaseDialog();
        ll_progress_container.setVisibility(View.GONE);
        act_progressbar.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (mActivitiesAdapter != null) {
            mActivitiesAdapter.clear();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE){
            actionDown();
        }else {
            actionUpOrCancel();
        }
    }

    @Override
    public void actionDown() {
        if (mAutoSwitchRunnable != null)
            getHandler().removeCallbacks(mAutoSwitchRunnable);
    }

    @Override
    public void actionUpOrCancel() {
        if (vp_activities.getAdapter() != null && vp_activities.getAdapter().getCount() > 1) {
            mAutoSwitchRunnable = new AutoSwitchRunnable();
            getHandler().postDelayed(mAutoSwitchRunnable, 5000);
        }
    }

    @Override
    public void reset() {
        super.reset();
        getHandler().removeCallbacksAndMessages(null);
        releaseDialog();
        ll_progress_container.setVisibility(View.GONE);
        act_progressbar.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (mActivitiesAdapter != null) {
            mActivitiesAdapter.clear();
        }
    }

    /**
     * Moves one page forward with animation and posts itself again every 5 s; it stops once the
     * next page would equal the count, so it never wraps.
     */
    private class AutoSwitchRunnable implements Runnable {

        @Override
        public void run() {
            if (mActivitiesAdapter != null) {
                int index = vp_activities.getCurrentItem();
                int size = mActivitiesAdapter.getCount();
                int next = index + 1;
                if (next != size) {
                    vp_activities.setCurrentItem(next, true);
                    LogUtils.debug("devtag, RoomActiveView -> " + next);
                    mAutoSwitchRunnable = new AutoSwitchRunnable();
                    getHandler().postDelayed(mAutoSwitchRunnable, 5000);
                }
            }
        }
    }
}
