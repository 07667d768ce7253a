/*
 * Drives the top bar of a live room: the anchor card with its follow button, a horizontal list of
 * online viewers, a broadcast strip, a bond count with a floating increment label, and a heat
 * rank. joinRoomSuccess fills everything from the joined room and installs a paging scroll
 * listener. After that, push events (viewer enter and exit, gift change) update the views and copy
 * the new values into the inherited respJoinRoom.room, so dialogs opened later start from current
 * numbers. Reaching the end of the viewer list asks the presenter for another page, and
 * fillOnlineMember lets the next request go through at once. The guiren and heat dialogs are kept
 * in fields so the host can later show, hide or dismiss them.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.AnimatorUtils;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.ViewerAdapter;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.HeatDegreeDialogFragment;
import com.ixnetor.community.ui.widget.HPLinearLayoutManager;
import com.ixnetor.community.ui.widget.RoomHomepageBroadcastView;
import com.ixnetor.community.ui.widget.decoration.HorizontalDecoration;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

/**
 * 功能：直播间容器中顶部View，包括主播的信息、在线列表、广播、热力值
 */
public class LiveContentTopView extends BaseCustomView implements ViewerAdapter.ItemOnClickListener, HeatDegreeDialogFragment.LiveContentTopCallBack {

    private AnchorFaceView anchor_view;
    public RoomHomepageBroadcastView broadcast_view;
    public RecyclerView recycler_view_viewer;
    private TextView tv_zhai_quan_count;
    private TextView tv_zhai_quan_anim;
    private HeatNumView heat_num_view;

    /**
     * Rise-and-fade animator last started by DelayHandler; each increment setter cancels it before
     * resetting the label so an older animation stops moving the label.
     */
    private Animator currentAnimator;
    /**
     * Built by its no-arg constructor in init, so it posts to the looper of the thread that runs
     * init; it holds the 1000 ms pause before the increment label animates.
     */
    private DelayHandler delayHandler;
    private ViewerAdapter viewerAdapter;

    /**
     * Set by fillOnlineMember when a page arrives and cleared whenever a page request is allowed;
     * while true the next request skips the 5 second wait.
     */
    private boolean isRequestSucceed; // 请求是否成功
    /**
     * Kept after show so setGuirenDialogState and dismissGuirenDialogIfExist can reach the same
     * instance.
     */
    private GuirenDialogFragment mGuirenDialog;
    /**
     * Kept after show so viewer count pushes, setHeatDialogState and dismissHeatDialogIfExist
     * reach the open instance.
     */
    private HeatDegreeDialogFragment mHeatDialog;

    public LiveContentTopView(@NonNull Context context) {
        super(context);
    }

    public LiveContentTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_content_top, this);
        anchor_view = (AnchorFaceView) findChildViewById(R.id.anchor_view);
        tv_zhai_quan_count = (TextView) findChildViewById(R.id.tv_zhai_quan_count);
        tv_zhai_quan_anim = (TextView) findChildViewById(R.id.tv_zhai_quan_anim);
        heat_num_view = (HeatNumView) findChildViewById(R.id.heat_num_view);
        broadcast_view = (RoomHomepageBroadcastView) findChildViewById(R.id.broadcast_view);
        recycler_view_viewer = (RecyclerView) findChildViewById(R.id.recycler_view_viewer);

        // The adapter is built with the RecyclerView before the layout manager and decoration are
        // attached; item clicks come back through itemOnClick.
        viewerAdapter = new ViewerAdapter(getContext(), recycler_view_viewer);
        LinearLayoutManager linearLayoutManager = new HPLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setStackFromEnd(false);
        recycler_view_viewer.setLayoutManager(linearLayoutManager);
        recycler_view_viewer.addItemDecoration(new HorizontalDecoration(getContext()));
        recycler_view_viewer.setAdapter(viewerAdapter);
        viewerAdapter.setItemOnClickListener(this);
        anchor_view.setOnClickListener(v -> {
            // The fast double click guard stops a second tap from sending a duplicate name card
            // request.
            if (!ClickUtil.isFastDoubleClick()) {
                present.requestRoomInfoAndShowNameCard(getRoomId(), present.isPrivateLive());
            }
        });
        // The anchor never sees the follow button; only viewers get the follow listener.
        if (isAnchor()) {
            anchor_view.setFollowButtonVisible(false);
        } else {
            anchor_view.setFollowListener(v -> {  //点击关注主播
                // Before a join succeeds respJoinRoom is null, so follow taps are ignored.
                if (null != respJoinRoom) {
                    HttpUtils.followRoom(present.getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            if (result.httpRequestSuccess()) {
                                setFollowed(true);
                                // Mirrors the follow into the cached room so later reads of liked
                                // agree with the hidden button.
                                respJoinRoom.room.liked = true;
                                YzToastUtils.show(R.string.flow_suc);
                            } else {           //   -11022: "已经被关注",
                                // Code -11022 still hides the follow button, and the server detail
                                // toast is shown in every failure branch.
                                if (-11022 == result.code) {
                                    setFollowed(true);
                                }
                                result.toastDetail();
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
                }
            });
        }
        tv_zhai_quan_count.setOnClickListener(v -> {
            // The room id is turned into a String by concatenation with an empty string.
            mGuirenDialog = GuirenDialogFragment.newInstance("" + model.getRoomId(), false, false, view.getBaseViewImplByFragment());
            mGuirenDialog.show(((Fragment) view.getBaseViewImplByFragment()).getChildFragmentManager(), "GuirenDialogFragment");
        });
        heat_num_view.setOnClickListener(v -> {
            if (null != respJoinRoom) {
                // The heat dialog needs the joined room, so taps before a join do nothing; passing
                // this makes updateHeatResult receive rank changes made inside the dialog.
                mHeatDialog = HeatDegreeDialogFragment.newInstance("" + model.getRoomId(), view.getBaseViewImplByFragment(), present, isAnchor(), respJoinRoom.room, this);
                mHeatDialog.show(((Fragment) view.getBaseViewImplByFragment()).getChildFragmentManager(), "HeatDegreeDialogFragment");
            }
        });

        delayHandler = new DelayHandler();
        // Private rooms never show the heat rank.
        if (present.isPrivateLive()) {
            heat_num_view.setVisibility(GONE);
        }

    }

    public void setFollowed(boolean followed) {
        // A followed anchor hides the button, so true hides it and false shows it.
        anchor_view.setFollowButtonVisible(!followed);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        super.joinRoomSuccess(joinRoom);
        if (!isAnchor()) {
            anchor_view.setFollowButtonVisible(!joinRoom.room.liked);
        }
        anchor_view.setLevel(joinRoom.room.level);
        anchor_view.setOnlineLev(joinRoom.room.lev);
        anchor_view.setMasterName(joinRoom.room.nickname, joinRoom.room.level);
        anchor_view.setAnchorFace(UiTool.getSrcPic(joinRoom.room.face));
        anchor_view.setPeopleNumber(joinRoom.room.num);
        updateZhaiquanCount(joinRoom.room.bonds);
        updateHeatView(joinRoom.room.hotResult);
        viewerAdapter.setRespJoinRoom(joinRoom);
        // A new listener is installed on each join, so its lastRequestTime starts at 0 and the
        // first end-of-list request after joining is allowed.
        setOnRecyclerViewScrollListener();
        LogUtils.i("子控件：" + getChildCount());
    }

    public void setOnRecyclerViewScrollListener() {
        // setOnScrollListener replaces any listener set before, so repeated joins do not stack
        // page requests.
        recycler_view_viewer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Time of the last allowed page request, private to this listener instance.
            private long lastRequestTime = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recycler_view_viewer.getLayoutManager();
                // Paging is checked only when a scroll comes to rest, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = lm.findLastCompletelyVisibleItemPosition();
                    int itemCount = lm.getItemCount();
                    View v = lm.findViewByPosition(lm.findLastVisibleItemPosition());
                    // A request needs the final adapter item to be completely visible and the last
                    // visible view to be missing or at top 0. The current item count is sent as
                    // the offset: with 20 viewers shown and item 19 completely visible,
                    // fillViewerList(20) is called.
                    if ((v == null || v.getTop() == 0) && lastVisibleItem == itemCount - 1 && isCanRequest()) {
                        present.fillViewerList(viewerAdapter.getItemCount());
                    }
                }
            }

            // Throttle: a request is allowed when the last page has arrived or more than 5000 ms
            // have passed since the last allowed request. Allowing it records the time and clears
            // the flag. Example: allowed at t=0 with no reply yet, refused at t=3000, allowed
            // again at t=5001.
            public boolean isCanRequest() {
                boolean canRequest = false;
                if (isRequestSucceed || System.currentTimeMillis() - lastRequestTime > 5000) {
                    lastRequestTime = System.currentTimeMillis();
                    isRequestSucceed = false;
                    canRequest = true;
                }
                return canRequest;
            }
        });
    }

    public void updateZhaiquanCount(int num) {
        String text = String.valueOf(num);
        tv_zhai_quan_count.setText(text);
    }

    /**
     * A null rank, or no joined room yet, leaves both the view and the cache unchanged; otherwise
     * the rank is stored in room.hotResult so a heat dialog opened later starts from it.
     */
    public void updateHeatView(HeatRank heatRank) {
        if (null != heatRank && null != respJoinRoom && null != respJoinRoom.room) {
            respJoinRoom.room.hotResult = heatRank;
            heat_num_view.setRankNumber(heatRank);
        }
    }

    /**
     * Gold gifts show "+num" with a coin icon at full opacity and no offset. Removing the pending
     * messages before delay(1000) means that when gifts arrive quickly the 1 s hold restarts and
     * only the last value floats away.
     */
    private void setZhaiBiIncrement(int num) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        ViewUtils.setDrawableLeft(tv_zhai_quan_anim, R.mipmap.icon_currency_coin);
        tv_zhai_quan_anim.setText("+" + num);
        tv_zhai_quan_anim.setVisibility(VISIBLE);
        ViewCompat.setTranslationY(tv_zhai_quan_anim, 0);
        ViewCompat.setAlpha(tv_zhai_quan_anim, 1);
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.delay(1000);
    }

    /**
     * Bond gifts show the per-gift changebonds with a leading space and no icon, reset the same
     * way as gold and held for 1000 ms before animating.
     */
    private void setQuanIncrementAnim(PushGiftChange pushGiftChange) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        tv_zhai_quan_anim.setVisibility(GONE);
        ViewUtils.setDrawableLeft(tv_zhai_quan_anim, null);
        tv_zhai_quan_anim.setText(" +" + pushGiftChange.changebonds);
        tv_zhai_quan_anim.setVisibility(VISIBLE);
        ViewCompat.setTranslationY(tv_zhai_quan_anim, 0);
        ViewCompat.setAlpha(tv_zhai_quan_anim, 1);

        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.delay(1000);

    }

    /**
     * The displayed total is the num sent by the server, not a local count; it is also copied into
     * the cached room and into an open heat dialog.
     */
    public void viewerComing(PushSomeoneEnterRoom pushSomeoneEnterRoom) {
        viewerAdapter.viewerAdd(pushSomeoneEnterRoom.user);
        anchor_view.setPeopleNumber(pushSomeoneEnterRoom.num);
        if (null != respJoinRoom && null != respJoinRoom.room) {
            respJoinRoom.room.num = pushSomeoneEnterRoom.num;
        }
        if (null != mHeatDialog) {
            mHeatDialog.updateAnchorCircusNum(pushSomeoneEnterRoom.num);
        }
    }

    public void fillOnlineMember(List<RoomUser> usersEntity) {
        // Appends a fetched page and marks the request as done, so the throttle allows the next
        // end-of-list request at once.
        viewerAdapter.viewerAdd(usersEntity);
        isRequestSucceed = true;
    }

    public void guirenChange(int uid) {
    }

    public void viewViewerExit(PushSomeOneExitRoom leaveRoomResult) {
        // Removes the viewer by uid and applies the server's new total in the same three places as
        // viewerComing.
        viewerAdapter.viewerOut(leaveRoomResult.uid);
        anchor_view.setPeopleNumber(leaveRoomResult.num);
        if (null != respJoinRoom && null != respJoinRoom.room) {
            respJoinRoom.room.num = leaveRoomResult.num;
        }
        if (null != mHeatDialog) {
            mHeatDialog.updateAnchorCircusNum(leaveRoomResult.num);
        }
    }

    /**
     * Compares the month, week and day guards with the cached room and, for each that differs,
     * stores it and calls the adapter with type 1, 2 or 3. Gold takes precedence over bonds for
     * the floating label. Example: gold 0, bonds 120, changebonds 20 floats " +20" and sets the
     * count to 120. Without a joined room the push is ignored.
     */
    public void giftChange(PushGiftChange pushGiftChange) {
        if (null != respJoinRoom && null != respJoinRoom.room) {
            if (respJoinRoom.room.monGuard != pushGiftChange.monGuard) {
                respJoinRoom.room.monGuard = pushGiftChange.monGuard;
                viewerAdapter.guardChange(pushGiftChange.monGuard, 1);
                LogUtils.debug("guardChange, 他的月贵人发生了改变");
            }
            if (respJoinRoom.room.weekGuard != pushGiftChange.weekGuard) {
                respJoinRoom.room.weekGuard = pushGiftChange.weekGuard;
                viewerAdapter.guardChange(pushGiftChange.weekGuard, 2);
                LogUtils.debug("guardChange, 他的周贵人发生了改变");
            }
            if (respJoinRoom.room.dayGuard != pushGiftChange.dayGuard) {
                respJoinRoom.room.dayGuard = pushGiftChange.dayGuard;
                viewerAdapter.guardChange(pushGiftChange.dayGuard, 3);
                LogUtils.debug("guardChange, 他的日贵人发生了改变");
            }

            if (pushGiftChange.gold > 0) {
                setZhaiBiIncrement(pushGiftChange.gold);
            } else if (pushGiftChange.bonds > 0) {
                setQuanIncrementAnim(pushGiftChange);
                // bonds is the new total, unlike changebonds, which is the increment shown by the
                // label.
                this.updateZhaiquanCount(pushGiftChange.bonds);
            }
        }
    }

    public void setFollowButtonVisible(boolean visible) {
        anchor_view.setFollowButtonVisible(visible);
    }

    @Override
    public void reset() {
        // Clears anchor, viewers, bond text and heat, and makes the viewer list visible again in
        // case setViewerAndBroadcastDisplay(false) hid it.
        super.reset();
        anchor_view.reset();
        viewerAdapter.cleanAll();
        recycler_view_viewer.setVisibility(View.VISIBLE);
        tv_zhai_quan_count.setText("");
        heat_num_view.reset();
    }

    /**
     * Set anchor mode which means only anchor entering room
     *
     * @param anchorMode -1 for anchor mode, 1 for player mode
     */
    public void setAnchorMode(int anchorMode) {
        // -1 puts the anchor card in anchor mode, narrows the list margin to 10 dp and hides the
        // broadcast; 1 does the opposite with 45 dp. Any other value leaves the views unchanged.
        switch (anchorMode) {
            case -1:
                anchor_view.setAnchorMode(true);
                resetViewerRecycleMarginRight(true);
                broadcast_view.setVisibility(GONE);
                break;
            case 1:
                anchor_view.setAnchorMode(false);
                resetViewerRecycleMarginRight(false);
                broadcast_view.setVisibility(VISIBLE);
                break;
        }
    }

    public void setViewerAndBroadcastDisplay(boolean display) {
        // INVISIBLE keeps the list's space in the layout. Passing true restores only the list; the
        // broadcast's visibility is then left to setAnchorMode.
        recycler_view_viewer.setVisibility(display ? VISIBLE : INVISIBLE);
        if (!display) {
            broadcast_view.setVisibility(INVISIBLE);
        }
    }


    /**
     * Every message starts the animation; the message's what value is never read.
     */
    private class DelayHandler extends Handler {

        public void delay(long mills) {
            sendEmptyMessageDelayed(0x123, mills);
        }

        @Override
        public void handleMessage(Message msg) {
            // The height is read when the message fires, so the label rises by one anchor card
            // height while its alpha goes from 1 to 0 over 1000 ms, then is hidden.
            float distance = anchor_view.getHeight();
            currentAnimator = AnimatorUtils.playTogether(1000, new AccelerateDecelerateInterpolator(),
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            tv_zhai_quan_anim.setVisibility(GONE);
                        }
                    }, AnimatorUtils.createTranslateYAnimator(tv_zhai_quan_anim, 0, -distance),
                    AnimatorUtils.createAlphaAnimator(tv_zhai_quan_anim, 1, 0)
            );
        }
    }

    @Override
    public void itemOnClick(RoomUser usersEntity) {
        // Opens the name card for the tapped viewer's uid, with the same double click guard as the
        // anchor card.
        if (!ClickUtil.isFastDoubleClick()) {
            present.requestRoomInfoAndShowNameCard(usersEntity.uid, present.isPrivateLive());
        }
    }

    /**
     * 根据当前页面状态,手动设置Dialog的状态(根据手动设置Fragment的生命周期)
     *
     * @param toShowOrHide true or false 表示Dialog的显示或者隐藏
     */
    public void setGuirenDialogState(boolean toShowOrHide) {
        if (null != mGuirenDialog) {
            mGuirenDialog.manualSetDiaLogState(toShowOrHide);
        }
    }

    /**
     * 销毁贵人的Dialog
     */
    public void dismissGuirenDialogIfExist() {
        // The field is not cleared after dismiss, so later calls act on the same instance.
        if (null != mGuirenDialog) {
            mGuirenDialog.dismiss();
        }
    }

    /**
     * 根据当前页面状态,手动设置Dialog的状态(根据手动设置Fragment的生命周期)
     *
     * @param toShowOrHide true or false 表示Dialog的显示或者隐藏
     */
    public void setHeatDialogState(boolean toShowOrHide) {
        if (null != mHeatDialog) {
            mHeatDialog.manualSetDiaLogState(toShowOrHide);
        }
    }

    /**
     * 销毁热力值的Dialog
     */
    public void dismissHeatDialogIfExist() {
        if (null != mHeatDialog) {
            mHeatDialog.dismiss();
        }
    }

    //Dialog回调,更新热力值
    @Override
    public void updateHeatResult(HeatRank heatRank) {
        updateHeatView(heatRank);
    }

    //播放模式被切换时，调整观众列表的右边距
    private void resetViewerRecycleMarginRight(boolean anchorMode) {
        // The cast needs the RecyclerView to sit in a RelativeLayout; dp values are converted to
        // pixels before they are set as the right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recycler_view_viewer.getLayoutParams();
        if (anchorMode) {
            params.rightMargin = DensityUtil.dip2px(10);
        } else {
            params.rightMargin = DensityUtil.dip2px(45);
        }
        recycler_view_viewer.setLayoutParams(params);
    }

    public void changeOnKeyboard(boolean keyboardShow) {
        // The whole top bar is gone while the keyboard is open and comes back when it closes.
        setVisibility(keyboardShow ? GONE : VISIBLE);
    }

    /**
     * 打开房间前初始化本地主播信息
     */
    public void initLocalAnchorMsg(RoomLiveEntity roomEntity) {
        // Fills the card from the room list entry before joining. faceimg is preferred over face,
        // an empty nickname keeps the current name, and the people count shows 0 until
        // joinRoomSuccess sets the real number.
        if (null != roomEntity) {
            anchor_view.setLevel(roomEntity.getLevel());
            if (!TextUtils.isEmpty(roomEntity.getNickname())) {
                anchor_view.setMasterName(roomEntity.getNickname(), roomEntity.getLevel());
            }
            if (!TextUtils.isEmpty(roomEntity.getFaceimg())) {
                anchor_view.setAnchorFace(UiTool.getSrcPic(roomEntity.getFaceimg()));
            } else {
                anchor_view.setAnchorFace(UiTool.getSrcPic(roomEntity.getFace()));
            }
            anchor_view.setPeopleNumber(0L);
        }
    }

    @Override
    public void onJoinRoom() {
        // Broadcast messages are received only between onJoinRoom and onExitRoom.
        broadcast_view.startReceiveRadio();
    }

    @Override
    public void onExitRoom() {
        super.onExitRoom();
        // Stops the broadcast and clears the anchor card and viewer list so a later room starts
        // empty.
        broadcast_view.stopReceiveRadio();
        anchor_view.onExitRoom();
        viewerAdapter.cleanAll();
    }
}
