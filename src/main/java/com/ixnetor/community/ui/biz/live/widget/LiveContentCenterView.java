/*
 * Builds and drives the middle area of the live room page: the chat message list, the sliding
 * family member list with its open button, the recommended family anchor card, the red envelope
 * counter badge, the room activity progress view, the mount entry banner and the countdown view.
 * The base class pushes room events into it: join results, chat, tips, viewer entry, envelope
 * pushes, keyboard changes and anchor mode. The family list state (opened, has family, has
 * recommended anchor) lives in the shared FamilyMemberHelper singleton. The open and close
 * animators report back through one listener that updates the list visibility and the host view
 * mode. reset clears all per-room state so the panel can be reused for another room.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ListView;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ClickUtil;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.FamilyMemberHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.adapter.FamilyAdapter;
import com.ixnetor.community.ui.biz.live.adapter.LiveChatRecyclerAdapter;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.widget.ZuojiaEnterView;
import com.ixnetor.community.ui.widget.diamondhongbao.DiamondHongbaoDialog;
import com.ixnetor.community.ui.widget.diamondhongbao.RoomHongbaoAvailableNumberView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * <pre>
 * ※文件作用 : 播放页面中间区域可变显示的内容比如聊天窗口等
 * </pre>
 */

public class LiveContentCenterView extends BaseCustomView implements View.OnClickListener {
    public YzLiveChatRecyclerView live_chat_recyclerview;

    public FamilyMemberView view_family_recommend;
    public YzImageView      yiv_open_family;
    private LiveCountdownView        live_countdown_view;

    private FamilyMemberHelper familyMemberHelper;
    /**
     * Both animators slide recycler_family_member along translationX between its left edge and a
     * point 90dp further right. Their listeners are wrapped by the helper, so it can track whether
     * the list is opened.
     */
    private ObjectAnimator     translationOpen, translationClose;
    private ZuojiaEnterView    view_zuojia_enter;
    /**
     * Count of red envelopes this panel knows are available. Each push raises it by one, a list
     * response replaces it with the list size, and reset zeroes it. It decides whether the badge
     * shows a number and what a badge click does.
     */
    private int mHongbaoNumber;

    private LiveChatRecyclerAdapter chatAdapter;

    private RxManage mRxManage;
    private RoomActiveView              room_active_view;
    private RoomHongbaoAvailableNumberView view_hongbao_available;

    /**
     * Shared by the open and close animators. At animation start the list is made visible so it
     * can be seen sliding. If the helper reports the list as not yet opened, the family list is
     * fetched with false as the first argument, unlike the true passed from initFamilyView.
     */
    private FamilyMemberHelper.AnimFinishListener animFinishListener = new FamilyMemberHelper.AnimFinishListener() {
        @Override
        public void onAnimatorStart() {
            recycler_family_member.setVisibility(VISIBLE);
            if (!familyMemberHelper.isFamilyOpened()) {
                familyMemberHelper.getFamilyList(false, yiv_open_family, familyAdapter, recycler_family_member,
                                                        model.getJoinRoomResult());
            }
        }

        @Override
        public void onOpenFinish() {
            view.setViewMode(2);//打开家族列表
        }

        @Override
        public void onCloseFinish() {
            // After sliding out, the list is hidden and the host switches to view mode 3, the same
            // mode setAnchorMode(-1) uses when collapsing.
            recycler_family_member.setVisibility(GONE);
            view.setViewMode(3);
        }
    };
    private FamilyAdapter   familyAdapter;
    private ListView        recycler_family_member;
    private InterceptViewGroup intercept_group;

    public LiveContentCenterView(@NonNull Context context) {
        super(context);
    }

    public LiveContentCenterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        // A singleton, so the family flags read throughout this class are shared with any other
        // code that calls getInstance.
        familyMemberHelper = FamilyMemberHelper.getInstance();
        // The layout must be inflated into this view before any findChildViewById lookup below, or
        // those lookups have nothing to find.
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_panel_center, this);
        view_zuojia_enter = (ZuojiaEnterView) findChildViewById(R.id.view_zuojia_enter);
        room_active_view = (RoomActiveView) findChildViewById(R.id.room_active_view);
        recycler_family_member = (ListView) findChildViewById(R.id.recycler_family_member);
        yiv_open_family = (YzImageView) findChildViewById(R.id.yiv_open_family);
        view_family_recommend = (FamilyMemberView) findChildViewById(R.id.view_family_recommend);
        live_chat_recyclerview = (YzLiveChatRecyclerView) findChildViewById(R.id.live_chat_recyclerview);
        view_hongbao_available = (RoomHongbaoAvailableNumberView) findChildViewById(R.id.view_hongbao_available);
        //聊天输出框
        chatAdapter = new LiveChatRecyclerAdapter(present, live_chat_recyclerview);

        LinearLayoutManager chatLinearManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps the newest chat lines pinned to the bottom. The item
        // animator is removed so that bursts of inserted messages do not animate one by one.
        chatLinearManager.setStackFromEnd(true);
        live_chat_recyclerview.setItemAnimator(null);
        chatLinearManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_chat_recyclerview.setLayoutManager(chatLinearManager);
        live_chat_recyclerview.setAdapter(chatAdapter);


        //家族主播
        view_family_recommend.setPresenter(present);
        live_countdown_view = (LiveCountdownView) findChildViewById(R.id.live_countdown_view);
        familyAdapter = new FamilyAdapter(getContext());
        recycler_family_member.setAdapter(familyAdapter);


        // The open position is the list's current left edge and the closed position adds 90dp
        // converted to pixels. On a density of 2.0 with a left of 0, the list moves between 180px
        // (closed) and 0px (open).
        int orignLeft = recycler_family_member.getLeft();
        int closeLeft = orignLeft + DensityUtil.dip2px(getContext(), 90.0F);
        translationOpen = ObjectAnimator.ofFloat(recycler_family_member, "translationX",
                                                    closeLeft, orignLeft);
        translationOpen.setDuration(300);
        translationOpen.setInterpolator(new LinearInterpolator());

        translationClose = ObjectAnimator.ofFloat(recycler_family_member, "translationX",
                                                     orignLeft, closeLeft);
        translationClose.setDuration(300);
        translationClose.setInterpolator(new LinearInterpolator());


        translationOpen.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));
        translationClose.addListener(familyMemberHelper.getFamilyAnimatoristener(animFinishListener));
        yiv_open_family.setOnClickListener(this);
        view_family_recommend.setOnClickListener(v -> familyAnchorClickActs(view_family_recommend));
        // Making the whole panel clickable with this as its listener sends taps on empty space to
        // onClick with v == this, which sends a like for viewers.
        setClickable(true);
        setOnClickListener(this);
        familyAdapter.setItemOnClickListener(new FamliyItemClickListener());

        // Private live rooms never show the room activity view.
        if (present.isPrivateLive()) {
            room_active_view.setVisibility(GONE);
        }
        view_hongbao_available.setOnClickListener(v -> clickHongbao());
        mRxManage = new RxManage();

        intercept_group = (InterceptViewGroup) findChildViewById(R.id.intercept_group);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom joinRoom) {

        // The chat adapter gets the room even when the join code is not 1. Only code 1 continues,
        // and rooms with livingType 1 skip the family setup.
        super.joinRoomSuccess(joinRoom);
        chatAdapter.setmEnterRoomResult(joinRoom.room);
        if (joinRoom.code != 1) {
            return;
        }
        if (joinRoom.room.livingType == 1) {
            //不做上方操作
        } else {
            initFamilyView();
        }

    }

    /**
     * Mode -1 is used while streaming: the family list is collapsed and hidden, the chat and
     * activity views switch to anchor layout, and intercept_group stops intercepting. Mode 1
     * restores viewer layout and shows the family button and recommended anchor only when the
     * helper flags allow it. Any other value changes nothing.
     */
    public void setAnchorMode(int anchorMode) {
        switch (anchorMode) {
            case -1:
                view.setViewMode(3);//直播时自动收起
                yiv_open_family.setVisibility(GONE);
                view_family_recommend.setVisibility(GONE);
                recycler_family_member.setVisibility(INVISIBLE);
                live_chat_recyclerview.setAnchorMode(true);
                room_active_view.setAnchorMode(true);
                intercept_group.setIntercept(false);
                break;

            case 1:
                if (familyMemberHelper.isHasFamily()) {
                    yiv_open_family.setVisibility(VISIBLE);
                    if (familyMemberHelper.isHasRecommendAnchor()) {
                        view_family_recommend.setVisibility(VISIBLE);
                    }

                }
                live_chat_recyclerview.setAnchorMode(false);
                room_active_view.setAnchorMode(false);
                intercept_group.setIntercept(true);
                break;
        }
    }

    /***
     * 初始化家族列表
     */
    private void initFamilyView() {
        // resetState runs first so the previous room's family flags are cleared. The recommended
        // anchor and the family list load only for rooms whose join result has hasfamily == 1.
        if (familyMemberHelper != null) {
            familyMemberHelper.resetState();
            //加入房间以后显示标识,不然不显示
            if (respJoinRoom != null && respJoinRoom.room.hasfamily == 1) {
                familyMemberHelper.getRecommendAnchor(view_family_recommend, respJoinRoom);
                familyMemberHelper.getFamilyList(true, yiv_open_family, familyAdapter, recycler_family_member,
                                                        respJoinRoom);
            }
        }
    }

    public void receiveChatMessage(final TextRoomMessage textRoomMessage, boolean isFromLocal) {
        chatAdapter.addChatMsg(textRoomMessage, isFromLocal);
    }

    /**
     * Viewers see every entry notice, but the anchor skips users whose isdisplay is 1. A null
     * event is ignored.
     */
    public void addViewerComingNotice(PushSomeoneEnterRoom enterRoom) {
        if (enterRoom != null) {
            if (isAnchor()) {
                if (enterRoom.user.isdisplay != 1) {
                    chatAdapter.addViewComingNotice(enterRoom);
                }
            } else {
                chatAdapter.addViewComingNotice(enterRoom);
            }
        }
    }

    /**
     * Acts only when the update is for the anchor shown in the recommendation card. Going live
     * (live == 1) marks the helper as having a recommended anchor, and the card appears unless the
     * keyboard is up or the family list is open. Any other live value hides the card.
     */
    public void changeRecommendLiveState(int live, int uid, String streamUrl) {
        if (view_family_recommend != null && view_family_recommend.getUid() == uid) {
            view_family_recommend.changeLiveState(live, streamUrl);
            if (live == 1) {
                familyMemberHelper.setHasRecommendAnchor(true);
                if (!view.isKeyboardShow() && !familyMemberHelper.isFamilyOpened()) {
                    view_family_recommend.setVisibility(VISIBLE);
                }

            } else {
                familyMemberHelper.setHasRecommendAnchor(false);
                view_family_recommend.setVisibility(INVISIBLE);
            }
        }
    }

    public void updateActivityProgress(int processCode, int total, int now, int complete) {
        // The activity progress bar shows only for process codes 1 and -1. The numbers are passed
        // on whether or not the bar is shown.
        room_active_view.visibilityProgressActive(processCode == 1 ||
                                                          processCode == -1 ? VISIBLE : GONE);
        room_active_view.setProcess(total, now, complete);
    }


    @Override
    public void reset() {
        super.reset();
        yiv_open_family.setVisibility(INVISIBLE);
        view_family_recommend.setVisibility(INVISIBLE);
        recycler_family_member.setVisibility(INVISIBLE);
        view_zuojia_enter.clean();
        familyAdapter.reset();
        chatAdapter.reset();
        mHongbaoNumber = 0;
        view_hongbao_available.setHomgbaoNumber(0);
        view_hongbao_available.setTag(null);
        view_hongbao_available.setVisibility(GONE);
        if (mRxManage != null) {
            mRxManage.unsubscribe();
        }
        mRxManage = new RxManage();
        room_active_view.reset();
    }

    public void showZuojiaEnter(PushZuojiaEnter data, boolean isLoading) {
        // The entry banner gets the join result from the model, not from respJoinRoom.
        view_zuojia_enter.showZuojiaEnter(data, model.getJoinRoomResult(), isLoading);
    }


    public LiveCountdownView getLiveCountdownView() {
        return live_countdown_view;
    }

    public void delayShowZuojiaEnter() {
        view_zuojia_enter.delayShowZuojiaEnter(model.getJoinRoomResult());
    }

    public void receiveTipsMsg(TipsMsg tipsMsg, boolean isLocalTips) {
        chatAdapter.addTipsNotice(tipsMsg, isLocalTips);
    }

    /**
     * Each push shows the badge and counts up, but the number is only drawn from the second
     * envelope on. For example, the first push leaves the count at 1 with no number drawn, and the
     * second sets it to 2 and draws 2. The tag always holds the latest push, which a
     * single-envelope click uses.
     */
    public void receiveHongbaoMsg(PushHongbaoAvailable pushHongbaoAvailable) {
        if (pushHongbaoAvailable != null) {
            view_hongbao_available.setVisibility(VISIBLE);
            mHongbaoNumber++;
            if (mHongbaoNumber > 1) {
                view_hongbao_available.setHomgbaoNumber(mHongbaoNumber);
            }
            view_hongbao_available.setTag(pushHongbaoAvailable);
            chatAdapter.addHongbaoAvailableNotice(pushHongbaoAvailable);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the family button open the list. Clicks on the panel itself send a like, but
        // only for viewers.
        if (v.getId() == R.id.yiv_open_family) {
            openFamilyList();
        } else if (v == this) {
            if (!present.isAnchor()) {
                present.like();
            }
        }
    }

    public void openFamilyList() {
        // Ignored while the list is already open or the open slide is running. The button and
        // recommendation card are hidden before the list slides in over their place.
        if (!familyMemberHelper.isFamilyOpened() && !translationOpen.isRunning()) {
            setFamliyAndRecommendDisplay(false);
            translationOpen.start();
        }
    }

    /**
     * Each of the two views shows only when display is true and its helper flag is set. Otherwise
     * it becomes INVISIBLE, so it keeps its layout space.
     */
    public void setFamliyAndRecommendDisplay(boolean display) {
        yiv_open_family.setVisibility(display && familyMemberHelper.isHasFamily() ? VISIBLE : INVISIBLE);
        view_family_recommend.setVisibility(display && familyMemberHelper.isHasRecommendAnchor() ? VISIBLE : INVISIBLE);
    }

    /**
     * True only when the list is open, no close slide is running, and the raw screen point of the
     * touch lies outside the list. Callers can then close the list on such a touch.
     */
    public boolean isTouchOutSideFamilyList(MotionEvent ev) {
        return familyMemberHelper.isFamilyOpened() && translationClose != null && !translationClose.isRunning()
                       && !familyMemberHelper.isTouchPointInView(recycler_family_member, (int) ev.getRawX(), (int) ev.getRawY());
    }

    public void closeFamilyList() {
        translationClose.start();
    }

    public void delayPerformDisplay(final boolean dispaly, long time) {
        // The delayed call is posted through the family list view's handler.
        recycler_family_member.postDelayed(() -> setFamliyAndRecommendDisplay(dispaly), time);
    }

    /**
     * Routes taps on family list rows to the same handling as the recommendation card.
     */
    private class FamliyItemClickListener implements FamilyAdapter.ItemOnClickListener {

        @Override
        public void itemOnClick(View clickView) {
            familyAnchorClickActs((FamilyMemberView) clickView);
        }
    }

    /**
     * Ignores fast repeat taps and calls made before a room is joined. A member whose uid equals
     * the current roomId is also ignored, since that is the room being watched.
     */
    private void familyAnchorClickActs(final FamilyMemberView clickView) {
        if (ClickUtil.isFastDoubleClick() || respJoinRoom == null || respJoinRoom.room == null) {
            return;
        }

        if (clickView.getUid() == respJoinRoom.room.roomId) {
            return;
        }

        // A living member is a room to jump to, but an anchor who is streaming only gets a toast,
        // because they cannot leave their own stream.
        if (clickView.isLiving()) {
            if (isAnchor()) {
                YzToastUtils.show(getContext().getString(R.string.anchor_living_click_other));
            } else {
                BusinessHelper.getInstance().goNormalRoom(view, clickView.getRoomEntity(), null, clickView.getFaceDrawable(), null, 0, false);
            }

        } else if (AccountInfoUtils.isMe(clickView.getUid())) {
            // Tapping yourself while not live asks for confirmation. Confirming starts a normal
            // stream and finishes the current page.
            view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(),
                                                                         ResourceUtils.getString(R.string.tips_sure_to_start_live),
                                                                         v -> {
                                                                             view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);
                                                                         },
                                                                         (OnClickListener) v -> {
                                                                             view.cancelDialog(DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);//开始直播
                                                                             StartStreamFragment.startNormalStreaming(view.getBaseViewImplByFragment());
                                                                             view.finish();
                                                                         }), DialogID.LIVE_FAMILY_ANCHOR_START_LIVE);

        } else {
            // Any other member opens that user's name card.
            if (present != null) {
                present.requestRoomInfoAndShowNameCard(clickView.getUid(), present.isPrivateLive());
            }
        }
    }

    /**
     * While the keyboard is up, the family list, envelope badge, activity view, family button and
     * recommendation card are hidden. When it goes down, each comes back only if its condition
     * still holds: an envelope count above 0, an existing activity, or the matching helper flag.
     */
    public void changeOnKeyboard(boolean keyboardShow) {
        if (keyboardShow) {
            recycler_family_member.setVisibility(GONE);
            view_hongbao_available.setVisibility(GONE);
        } else {
            if (mHongbaoNumber > 0) {
                view_hongbao_available.setVisibility(VISIBLE);
            }
        }
        if (room_active_view.isRoomActiveExist()) {
            room_active_view.setVisibility(keyboardShow ? GONE : VISIBLE);
        }
        if (familyMemberHelper != null) {
            if (familyMemberHelper.isHasFamily()) {
                yiv_open_family.setVisibility(keyboardShow ? GONE : VISIBLE);
            }
            if (familyMemberHelper.isHasRecommendAnchor()) {
                view_family_recommend.setVisibility(keyboardShow ? GONE : VISIBLE);
            }
        }
    }

    @Override
    public void onExitRoom() {
        super.onExitRoom();
        room_active_view.onExitRoom();
    }

    /**
     * Does nothing without a host activity. With more than one envelope, it loads the room's
     * envelope list behind a loading dialog. Otherwise it claims the single envelope kept in the
     * badge tag.
     */
    private void clickHongbao() {
        if (view.getBaseActivity() != null) {
            if (mHongbaoNumber > 1) {
                view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getBaseActivity()), DialogID.LOADING,
                        HttpUtils.requestHongbaoList(present.getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoList>() {
                            @Override
                            public void onSuccess(RespHongbaoList bean) {
                                view.cancelDialog(DialogID.LOADING);
                                // On code 1 the badge here and the host's own envelope state are
                                // refreshed from the list before the picker dialog opens. Other
                                // codes show the response's own message. The loading dialog is
                                // closed on both success and failure.
                                switch (bean.code) {
                                    case 1:
                                        setGetHongbaoViewState(bean);
                                        view.setGetHongbaoViewState(bean);

                                        DiamondHongbaoDialog diamondHongbaoDialog = new DiamondHongbaoDialog(view, present);
                                        diamondHongbaoDialog.setHongbaoListData(bean);
                                        view.showDialog(diamondHongbaoDialog, DialogID.ROOM_HONGBAO_TO_GET);
                                        break;

                                    default:
                                        bean.toastDetail();
                                        break;
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                view.cancelDialog(DialogID.LOADING);
                            }
                        }));
            } else {
                // The first argument tells the presenter whether the envelope belongs to the room
                // currently shown.
                PushHongbaoAvailable push = (PushHongbaoAvailable) view_hongbao_available.getTag();
                if (push != null) {
                    present.toGetHongbao(push.roomid == present.getRoomId(), push);
                }
            }
        }

    }

    /**
     * A non-empty list sets the count to its size and always draws the number. With exactly one
     * entry, that entry is converted into a push and stored as the tag, so the next click takes
     * the single-envelope path. For example, a list of 3 draws 3 and leaves the tag unchanged. A
     * null or empty list zeroes the count and hides the badge.
     */
    public void setGetHongbaoViewState(RespHongbaoList respHongbaoList) {
        if (respHongbaoList != null && respHongbaoList.list != null && !respHongbaoList.list.isEmpty()) {
            mHongbaoNumber = respHongbaoList.list.size();
            view_hongbao_available.setVisibility(VISIBLE);
            view_hongbao_available.setHomgbaoNumber(mHongbaoNumber);
            if (mHongbaoNumber == 1) {
                RespHongbaoList.ListBean bean = respHongbaoList.list.get(0);
                view_hongbao_available.setTag(bean.transToPushHongbao());
            }
        } else {
            mHongbaoNumber = 0;
            view_hongbao_available.setVisibility(GONE);
        }
    }
}
