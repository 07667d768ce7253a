/*
 * Drives a live room screen for both the anchor and the viewer side: it joins a room, reacts to
 * pushed room events, and leaves or ends the live. Joining registers the room observers and the
 * socket room, then starts the join, red-packet config and red-packet list requests, whose
 * subscriptions are kept in manage. On a successful join, mRespJoinRoom holds the room snapshot
 * that most push handlers update in place and that sharing, exiting and the end-live page read.
 * Leaving cancels those subscriptions and registrations; for the anchor presenter it also sends
 * the exit request and builds the end-live page from the reply.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxManage;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.eventbus.NetworkEvent;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CandyHelper;
import com.ixnetor.community.helper.HandlerRoomBusiness;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.live.room.DefaltRoomImObserver;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHBDetailFragment;
import com.ixnetor.community.ui.biz.hongbao.fragment.DiamondHongbaoFragment;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.widget.diamondhongbao.DiamondHongbaoDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;

import rx.Subscription;

public abstract class BaseLivePresentImpl<M extends BaseLiveContract.BaseLiveModel, V extends BaseLiveContract.BaseLiveView> extends BaseLiveContract.BaseLivePresent<M, V>
    implements HandlerRoomBusiness.RoomImObserver {


    /**
     * Process-wide state shared by every instance: 2 after an anchor joins with event
     * registration, 1 after a viewer does, and reset to 0 by exitRoom(true), forceToOffline and
     * onDestroy.
     */
    public static int sLiveState = 0;
    /**
     * Guards endLive so the end-live page and the exit run only once per join; joinRoom resets it
     * to false.
     */
    private              boolean            isExitRoom     = false;

    /**
     * Join reply snapshot. It is null before a successful join and is set back to null on exit, so
     * every reader checks it first. Push handlers change its room fields directly.
     */
    protected RespJoinRoom mRespJoinRoom;
    /**
     * Running like count, seeded from room.num on join and advanced by like(PushLike) to decide
     * which like pops use the special style.
     */
    private   int  mPopNum;
    /**
     * Kept apart from manage so each refresh can cancel only the previous list request; exitRoom
     * and forceToOffline also cancel it.
     */
    private   RxManage mGetHongbaoListManage;
    /**
     * Set only when the config reply has code 1; goToSendHongbao does nothing while it is null.
     */
    private   RespHongbaoConfig.HongbaoConfig mHongbaoConfig;
    /**
     * Written by onHiddenChanged; while it is true, onResume does not show the game.
     */
    protected boolean mHidden;
    /**
     * True once the anchor's live has already ended, either by a pushed EndLive or by a successful
     * exit reply. exitRoom then skips the ending request and its loading dialog.
     */
    private boolean mForceAnchorEndLive = false;

    public static int getLiveState() {
        return sLiveState;
    }

    @Override
    public void setMV(M model, V view) {
        super.setMV(model, view);
        LogUtils.i("class --- >" + getClass().getSimpleName() + " model:" + this.model + " view:" + this.view);
    }

    @Override
    public void like() {

    }

    /**
     * Handles a pushed end of live. After the first call, later calls in the same join return at
     * once. For the anchor it first marks the live as ended, so the exitRoom call made through
     * endLiveRealActs does not send a second ending request. If a join snapshot exists, its room
     * id, nickname, face and liked flag overwrite whatever the push carried. The model's loading
     * bitmap is added before the page is shown.
     */
    @Override
    public void endLive(EndLive endLive) {
        if (isExitRoom) {
            return;//防止重复调用
        }
        isExitRoom = true;
        if (isAnchor()) {
            mForceAnchorEndLive = true;
        }
        // A null push still produces an end page, filled from the snapshot or left empty.
        if (endLive == null) {
            endLive = new EndLive();
        }
        LogUtils.debug("chenhj, EndLive -> " + endLive);
        if (mRespJoinRoom != null) {
            endLive.roomId = mRespJoinRoom.room.roomId;
            endLive.nickname = mRespJoinRoom.room.nickname;
            endLive.face = mRespJoinRoom.room.face;
            endLive.liked = mRespJoinRoom.room.liked;
        }
        endLive.loadingbitmap = model.getLoadingBitmap();
        endLiveRealActs(endLive, true);
    }

    /**
     * Shows the end-live page. Only an anchor presenter adds it to the live root view. Every other
     * case closes the game, adds the page to the viewer's showing container and hides the close
     * button. execExitRoom is false when the caller has already done the exit teardown, as in
     * exitRoom's reply and the failure fallback. The keyboard and all dialogs are dismissed last,
     * after the page has been added.
     */
    protected void endLiveRealActs(EndLive endLive, boolean execExitRoom) {
        /**
         * 主播这返回结束页界面
         */
        if (isAnchor() && this instanceof AnchorContract.AnchorPresent) {
            view.getLiveRootView().addView(view.getEndLiveView(endLive));
        }
        else {
            CandyHelper.getInstance().closeGame();
            // Relies on the view implementing ViewerView whenever this is not an anchor presenter;
            // any other view type makes this cast throw ClassCastException.
            ViewerContract.ViewerView viewerView = (ViewerContract.ViewerView) view;
            viewerView.getShowingContainer().addView(viewerView.getEndLiveView(endLive));
            viewerView.setCloseViewVisibility(View.INVISIBLE);
        }
        if (execExitRoom) {
            exitRoom();
        }
        view.hideKeyboard();
        view.dismissAllDialogsIfExist();
    }

    /**
     * Fallback end page used when the anchor's exit request fails or is rejected. Only the room id
     * is known here, and the exit is not run again because exitRoom has already torn everything
     * down.
     */
    private void endLiveAnchorOnFail() {
        EndLive endLive = new EndLive();
        if (isAnchor()) {
            endLive.roomId = model.getRoomId();
        }
        endLiveRealActs(endLive, false);
    }

    /**
     * With showTips it asks for confirmation under the EXIT_ROOM id. On confirm, a viewer's screen
     * finishes at once. The anchor instead goes through exitRoom and stays on screen so the
     * end-live page can appear. Without tips the screen finishes straight away and the keyboard is
     * hidden if it is showing.
     */
    @Override
    public void close(boolean showTips) {
        if (showTips) {
            view.showDialog(CustomDialogUtils.showTextTwoButtonDialog(view.getContext(), ResourceUtils
                .getString(R.string.tips_sure_to_exit_live), v -> view.cancelDialog(DialogID.EXIT_ROOM), v -> {
                view.cancelDialog(DialogID.EXIT_ROOM);
                if (!isAnchor()) {
                    view.finish();
                }
                else {
                    exitRoom();
                }
            }), DialogID.EXIT_ROOM);
        }
        else {
            view.finish();
            if (view.isKeyboardShow()) {
                view.hideKeyboard();
            }
        }
    }

    @Override
    public void fillViewerList(int counts) {
        // Passes counts to the model's online-viewer request and fills the member list only when
        // the reply reports success; other replies and failures change nothing.
        model.getAllOnlineViewer(counts).subscribeUiHttpRequest(new RxCallbackSubscriber<RespRoomAllViewer>() {
            @Override
            public void onSuccess(RespRoomAllViewer bean) {
                if (bean.httpRequestSuccess()) {
                    view.fillOnlineMember(bean.users);
                }
            }
        });
    }

    /**
     * Picks the share content by role: entries with stype 1 are for the anchor and stype 2 for a
     * viewer. The loop keeps overwriting share, so the last matching entry wins. Viewer content is
     * built from the room's face picture, id and nickname in the join snapshot. If no entry
     * matches, a network-error toast is shown instead.
     */
    @Override
    public void share(RespUserConfig userConfig, int shareType) {

        ShareContentWebpage share = null;
        for (RespUserConfig.LiveshareEntity shareEntity : userConfig.liveshare) {
            if (isAnchor()) {//主播看到的应该是主播的分享
                if (shareEntity.stype == 1) {
                    share = ShareContentHelper.getAnchorShareContent(shareEntity);
                }
            }
            else {//观众自然就是观众的分享
                if (shareEntity.stype == 2) {
                    share = ShareContentHelper
                        .getViewerShareContent(shareEntity, UiTool.getMiddleSizePic(mRespJoinRoom.room.face), "" +
                            mRespJoinRoom.room.roomId, mRespJoinRoom.room.nickname);
                }
            }
        }

        if (share != null) {
            YzShareManager.getInstance().share(view, share, shareType, "" + mRespJoinRoom.room.owner, 2);
        }
        else {
            YzToastUtils.showNetWorkError();
        }

    }

    /**
     * Entry point for the first join: it prepares the game helper with user info, then joins with
     * event registration and a live-state update.
     */
    public void JoinRoom() {
        CandyHelper.getInstance().initUserInfo(view.getContext());
        joinRoom(true);
    }

    /**
     * Passing false re-runs the registrations and requests without registering events again,
     * calling onJoinRoom or changing sLiveState. The order is: local tips, then initRoomActivity,
     * then the default observer (which forwards only enter and zuojia pushes), then the socket
     * room registration, and finally the HTTP requests. The presenter itself is registered for the
     * remaining room pushes only after the join reply succeeds.
     */
    public void joinRoom(boolean registerEventAndSetLiveState) {

        // Both flags are cleared so that endLive and exitRoom act again for this new join.
        isExitRoom = false;
        mForceAnchorEndLive = false;
        if (registerEventAndSetLiveState) {
            registerEvent();
            view.onJoinRoom();
            // Example: an anchor model sets 2, a viewer model sets 1; forceToOffline acts only
            // while this value is non-zero.
            sLiveState = isAnchor() ? 2 : 1;
        }
        //初始化本地提示
        initLocalTips();
        //第一步,初始化房间Activity
        view.initRoomActivity();
        //第二步,注册房间监听
        HandlerRoomBusiness.registerObserver(getRoomId(), defaltRoomImObserver);
        //第三步,注册应答服务器
        MySocketService.registerRoom(getRoomId(), model.getmLiveType(), getRoomKey());
        //第四步,执行网络请求
        Subscription subscribe = model.JoinRoom(getRoomKey())
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
                @Override
                public void onSuccess(RespJoinRoom bean) {

                    // On success the snapshot is stored first, and only then is the presenter
                    // registered for the room's pushes. A rejected reply goes to
                    // joinRoomFail(false, bean), which does nothing in this class but can be
                    // overridden.
                    if (bean.httpRequestSuccess()) {
                        JoinRoomSuccess(bean);
                        HandlerRoomBusiness.registerObserver(getRoomId(), BaseLivePresentImpl.this);
                    }
                    else {
                        joinRoomFail(false, bean);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    // Network or parse failures pass exceptionError true, which makes joinRoomFail
                    // show the network-error toast.
                    joinRoomFail(true, null);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        // Kept in manage so exitRoom and forceToOffline cancel it if the reply has not arrived
        // yet.
        manage.add(subscribe);

        //根据红包配置决定是否显示红包按钮
        Subscription redPacketSubs = HttpUtils.requestRedPacketConfig().subscribeUiHttpRequest(new
            HttpRxCallbackSubscriber<RespHongbaoConfig>() {
                @Override
                public void onSuccess(RespHongbaoConfig bean) {
                    // Code 1 shows the send button only when isopen is 1, and keeps the config for
                    // goToSendHongbao. Any other code hides the button and toasts the detail. A
                    // request failure also hides the button.
                    switch (bean.code) {
                        case 1:
                            view.setHongbaoBtnExist(bean.config.isopen == 1);
                            mHongbaoConfig = bean.config;
                            break;
                        default:
                            view.setHongbaoBtnExist(false);
                            bean.toastDetail();
                            break;
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.setHongbaoBtnExist(false);
                }
            });
        manage.add
            (redPacketSubs);
        //第五步,显示红包是否可领取
        Subscription hongbaoListSubs = HttpUtils.requestHongbaoList
            (getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoList>() {

            // The LOADING dialog is cancelled on any reply, whichever request opened it. Code 1
            // goes through showNewUserOrNormalHongbao so a new viewer can get a local entry. Other
            // codes and failures clear the view state with null.
            @Override
            public void onSuccess(RespHongbaoList bean) {
                view.cancelDialog(DialogID.LOADING);
                switch (bean.code) {
                    case 1:
                        showNewUserOrNormalHongbao(bean);
                        break;
                    default:
                        view.setGetHongbaoViewState(null);
                        break;
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.setGetHongbaoViewState(null);
            }
        });
        manage.add
            (hongbaoListSubs);
    }

    /**
     * Teardown runs in this order: cancel the tracked requests, cancel the list refresh,
     * unregister the socket room, then remove the room observers. The exit request is built first,
     * but a subscribe call is made only in two cases. The anchor presenter subscribes when the
     * live has not already ended. A non-anchor subscribes and ignores the reply. An anchor whose
     * presenter is not an AnchorPresent, or whose live has already ended, makes no subscribe call.
     * isActivityFinished also unregisters events, tells the view, and sets sLiveState to 0.
     */
    public void exitRoom(boolean isActivityFinished) {

        manage.unsubscribe();
        // A new RxManage replaces the one just unsubscribed, so later manage.add calls, for
        // example from reEnterRoom or a rejoin, go into a fresh container.
        manage = new RxManage();
        if (mGetHongbaoListManage != null) {
            mGetHongbaoListManage.unsubscribe();
        }
        MySocketService.unregisterRoom();
        HandlerRoomBusiness.unregisterObserver(getRoomId());
        ObservableWrapper<RespLeaveRoom> wrapper = HttpUtils.requestExitRoom(getRoomId(),
            model.getmLiveType(), getRoomKey());
        if (isAnchor()) {//主播结束直播
            if (this instanceof AnchorContract.AnchorPresent) {//如果已经第一次直播结束了，就不需要再请求了
                if (!mForceAnchorEndLive) {
                    view.showDialog(CustomDialogUtils
                        .showCommonLoadingDialog(view.getContext(), ResourceUtils.getString(R.string.ending_live)),
                        DialogID.LOADING);

                    // On a successful reply the live is marked ended, and the reply is converted
                    // to an EndLive using the snapshot and loading bitmap. Nickname and face from
                    // the snapshot are then added, and the page is shown without running the exit
                    // again. A rejected reply toasts its detail and shows the fallback page. The
                    // snapshot is cleared only after this, because the conversion reads it.
                    wrapper.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespLeaveRoom>() {
                        @Override
                        public void onSuccess(RespLeaveRoom bean) {
                            view.cancelDialog(DialogID.LOADING);

                            if (bean.httpRequestSuccess()) {
                                mForceAnchorEndLive = true;
                                EndLive endLive = bean.transToEndLive(mRespJoinRoom, model.getLoadingBitmap());
                                //补充一些耦合类资料
                                if(mRespJoinRoom != null && mRespJoinRoom.room != null){
                                    endLive.nickname = mRespJoinRoom.room.nickname;
                                    endLive.face = mRespJoinRoom.room.face;
                                }
                                makeEndLive(endLive, false);
                            }
                            else {
                                bean.toastDetail();
                                endLiveAnchorOnFail();
                            }
                            mRespJoinRoom = null;
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            view.cancelDialog(DialogID.LOADING);
                            YzToastUtils.showNetWorkError();
                            endLiveAnchorOnFail();
                        }
                    });
                }
            }
        }
        else {//非主播直接退出
            // A viewer drops the snapshot at once; the exit reply is sent but its content is not
            // used.
            mRespJoinRoom = null;
            wrapper.subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                }
            });
        }
        if (isActivityFinished) {
            unregisterEvent();
            view.onExitRoom();
            sLiveState = 0;
        }
    }


    /**
     * Only exception failures show a toast here; rejected replies are passed in as joinRoom for
     * overriding classes to handle.
     */
    public void joinRoomFail(boolean exceptionError, RespJoinRoom joinRoom) {
        if (exceptionError) {
            YzToastUtils.showNetWorkError();
        }
    }

    /**
     * Stores the snapshot before notifying the model and view, so code they run can already read
     * it. mPopNum is seeded from room.num: a room with num 20 makes the next pushed like the
     * special pop. Viewers also get the followed state from room.liked.
     */
    public void JoinRoomSuccess(RespJoinRoom bean) {
        mRespJoinRoom = bean;
        model.joinRoomSuccess(bean);
        view.joinRoomSuccess(bean);
        view.fillOnlineMember(bean.users);
        if (bean != null && bean.room != null) {
            mPopNum = bean.room.num;

        }
        if (!model.isAnchor()) {
            view.setFollowed(mRespJoinRoom.room.liked);
        }

    }

    /**
     * A green tip is always added. When the device is not on WiFi, a mobile-network tip worded for
     * the current role follows it.
     */
    private void initLocalTips() {
        view.receiveTipsMsg(TipsMsg.getGreenTips(), true);
        if (!SystemTool.isWiFi(view.getContext())) {
            view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
        }
    }

    /**
     * Sends the chat text through an HTTP request for the current room. A successful reply that
     * carries cv updates the cached account and posts UpdateAccountEvent(603). Code -100 opens the
     * diamond-not-enough dialog, other codes toast their detail, and request failures show the
     * network toast. The subscription is not added to manage, so exitRoom does not cancel it.
     */
    @Override
    public void sendText(String msg, int sendWay) {
        HttpUtils.requestSendMsg(model.getRoomId(), sendWay, msg).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendText>() {
            @Override
            public void onSuccess(RespSendText bean) {
                if (bean.httpRequestSuccess()) {
                    if (bean.cv != null) {
                        AccountInfoUtils.updateAccount(bean.cv);
                        EventBus.get().post(new UpdateAccountEvent(603));
                    }
                }
                else {
                    if (bean.code == -100) {
                        view.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(view.getBaseActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                            }
                        }, view.getContext().getResources().getString(R.string.diamond_insufficient_cannot_barrage)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                    }
                    else {
                        bean.toastDetail();
                    }
                }

            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        });
    }

    /**
     * 当前登录用户在房间中的管理级别
     *
     * @return 2：主播，1：房管，0：普通用户或未加入房间
     */
    public int roomMangerLevel() {

        // Without a snapshot even the anchor gets 0, so the level only means something after the
        // join reply. A viewer counts as a manager when the snapshot's liveControl flag is set.
        if (mRespJoinRoom != null) {
            if (isAnchor()) {
                return 2;
            }
            else if (mRespJoinRoom.room.liveControl) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public boolean isAnchor() {
        return model.isAnchor();
    }

    @Override
    public int getRoomId() {
        return model.getRoomId();
    }

    /**
     * Each of these only builds the request for the current room and the given user; the caller
     * subscribes and handles the reply.
     */
    @Override
    public ObservableWrapper<BaseBean> setBeManager(int uId) {
        return HttpUtils.requestSetRoomManager(getRoomId(), uId);
    }

    @Override
    public ObservableWrapper<BaseBean> gag(int uId) {
        return HttpUtils.requestGag(getRoomId(), uId);
    }

    @Override
    public ObservableWrapper<BaseBean> kickOutUser(int uId) {
        return HttpUtils.requestKitUser(getRoomId(), uId);
    }

    @Override
    public void showManagerPopupWindow(RespRoomUserInfo userInfo, int manageLevel) {
        view.showManagerPopupWindow(manageLevel, userInfo);
    }

    @Override
    public void exitRoom() {
        exitRoom(true);
    }

    /**
     * Needs both the snapshot and its room. It becomes false again after exitRoom or
     * forceToOffline clear the snapshot.
     */
    @Override
    public boolean hasSuccessJoinRoom() {
        return mRespJoinRoom != null && mRespJoinRoom.room != null;
    }

    /**
     * Sending is allowed only when a cached current user exists with level 1 or higher; with no
     * cached user the answer is false.
     */
    @Override
    public boolean canSendDanmu() {
        RespSyncMe.UserEntity userEntity = AccountInfoUtils.getCurrentUser();
        return userEntity == null ? false : userEntity.level >= 1;
    }

    /**
     * Camera-related defaults: the base presenter has no flash light, so this reports failure, and
     * switchCamera below does nothing.
     */
    @Override
    public boolean setFlashLight(boolean turnOn) {
        return false;
    }

    @Override
    public void switchCamera() {

    }

    /**
     * Each like in the push shows one pop. The pop is special (1) when the running count before
     * that like is a multiple of 10; otherwise it is 0. Example: mPopNum is 18 and num is 3. The
     * counts checked are 18, 19 and 20, giving pops 0, 0 and 1, and mPopNum becomes 21. Before the
     * join succeeds the push is ignored and the count is not advanced.
     */
    @Override
    public void like(PushLike pushLike) {
        int like = pushLike.num;
        if (hasSuccessJoinRoom()) {
            int totalLike = mPopNum;
            mPopNum += pushLike.num;
            while (like-- > 0) {
                if (totalLike % 10 == 0) {
                    view.showLikedPop(1);
                }
                else {
                    view.showLikedPop(0);
                }
                totalLike += 1;
            }
        }
    }

    @Override
    public boolean isBeautyFilterOn() {
        return false;
    }

    @Override
    public boolean isFlashLightOn() {
        return false;
    }

    /**
     * Passes isLoading(), which is always false in this class unless a subclass overrides it, so
     * the view can adjust the entrance display.
     */
    @Override
    public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter) {
        view.showZuojiaEnter(zuojiaEnter, isLoading());
    }

    /**
     * Forwards the recommended live's state, user id and stream URL unchanged.
     */
    @Override
    public void recommendLiveStateChange(PushRecommendStateChange stateChange) {
        view.changeRecommendLiveState(stateChange.live, stateChange.uid, stateChange.streamUrl);
    }

    /**
     * Only records the gag flag in the snapshot; no view update happens here, and the push is
     * ignored before the join succeeds.
     */
    @Override
    public void YouBeGag(PushSomeoneBeGag someoneBeGag) {
        if (hasSuccessJoinRoom()) {
            mRespJoinRoom.room.gag = true;
        }
    }

    /**
     * Shows an official warning dialog with the server's message. Only the anchor gets a confirm
     * button label; viewers get null for it. Tapping the listener dismisses the dialog by the
     * WARN_ANCHOR id.
     */
    @Override
    public void warningAnchor(BaseRoomResponse baseRoomResponse) {
        CustomDialog warningDialog = CustomDialogUtils.showLiveWarningDialog(view.getContext(), view.getResString(R
            .string.yz_offcial_note), baseRoomResponse.msg, isAnchor() ? ResourceUtils.getString(R.string.confirm)
            : null, new View.OnClickListener() {
            @Override
                    public void onClick(View v) {
                    view.cancelDialog(DialogID.WARN_ANCHOR);
                    }
            });
        view.showDialog(warningDialog, DialogID.WARN_ANCHOR);
    }

    /**
     * This and the following role pushes are empty hooks here; a subclass must override them to
     * react.
     */
    @Override
    public void liveStateChange(LiveStateChange liveStateChange) {

    }

    @Override
    public void youCanceledBeManager(BaseRoomResponse baseMessage) {


    }

    @Override
    public void kickYouOut(BaseRoomResponse baseRoomMessage) {
    }

    /**
     * Default used by zuojiaEnter; returns false so entrances are shown as not loading.
     */
    public boolean isLoading() {
        return false;
    }

    @Override
    public void youBeAManager(BaseRoomResponse baseRoomResponse) {

    }

    @Override
    public void viewerSendGift(PushSendGift gift) {
        view.viewerSendGift(gift);
    }

    /**
     * Copies the three guard values into the snapshot before telling the view. Activity progress
     * is updated only when the push carries act. The whole push is ignored before the join
     * succeeds.
     */
    @Override
    public void giftChange(PushGiftChange giftStateChange) {
        if (hasSuccessJoinRoom()) {
            mRespJoinRoom.room.monGuard = giftStateChange.monGuard;
            mRespJoinRoom.room.weekGuard = giftStateChange.weekGuard;
            mRespJoinRoom.room.dayGuard = giftStateChange.dayGuard;
            view.giftChange(giftStateChange);
            if (giftStateChange.act != null) {
                LogUtils.debug("chenhj, gift -> " + giftStateChange.act.processcode + " - " + giftStateChange.act.total +
                    " - " + giftStateChange.act.num + " - " + giftStateChange.act.complete);
                view.updateActivityProgress(giftStateChange.act.processcode, giftStateChange.act.total,
                    giftStateChange.act.num, giftStateChange.act.complete);
            }
        }
    }

    /**
     * Unlike the exit handler, the view is told about the newcomer even without a snapshot; only
     * the viewer count needs the snapshot. Calls arrive both directly and through
     * defaltRoomImObserver.
     */
    @Override
    public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom enterRoom) {
        if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
            mRespJoinRoom.room.num = enterRoom.num;
        }

        view.viewerComing(enterRoom);
    }

    @Override
    public void roomMessage(TextRoomMessage roomMessage) {
        view.receiveChatMessage(roomMessage, false);
    }

    /**
     * Ignored before the join succeeds; otherwise the snapshot's count is replaced by the pushed
     * total and the view is told.
     */
    @Override
    public void someoneExitRoom(PushSomeOneExitRoom exitRoom) {
        if (hasSuccessJoinRoom()) {
            mRespJoinRoom.room.num = exitRoom.num;
            view.viewerExit(exitRoom);
        }
    }

    /**
     * The user-info request is subscribed first so that its subscription can be given to
     * showDialog together with the loading dialog. The reply and the failure both close LOADING.
     * The name card gets the manager level as computed when the reply arrives. The subscription is
     * also tracked in manage, so exiting cancels it.
     */
    @Override
    public void requestRoomInfoAndShowNameCard(int uid, boolean isPrivateLive) {
        Subscription userInfoSubs = HttpUtils.getRoomUserInfo(getRoomId(), uid)
            .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomUserInfo>() {
                @Override
                public void onSuccess(RespRoomUserInfo bean) {
                    view.cancelDialog(DialogID.LOADING);
                    view.showRoomUserInformationCard(bean, view, model.isAnchor(), model.getRoomId(),
                        roomMangerLevel(), isPrivateLive);
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.cancelDialog(DialogID.LOADING);
                }
            });
        view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING, userInfoSubs);
        manage.add(userInfoSubs);

    }

    @Override
    public void roomTips(HandlerRoomBusiness.RoomImObserver observer, TipsMsg tipsMessage) {
        view.receiveTipsMsg(tipsMessage, false);
    }

    @Override
    public void heatChange(HeatRank heatRank) {
        if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
            mRespJoinRoom.room.hotResult = heatRank;
        }
        view.heatChange(heatRank);
    }

    /**
     * Joins again with a code and handles the reply the same way as joinRoom. It does not register
     * observers, the socket room or the red-packet requests again.
     */
    @Override
    public void reEnterRoom(String code) {
        Subscription subscribe = model.reJoinRoom(code).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespJoinRoom>() {
            @Override
            public void onSuccess(RespJoinRoom bean) {
                if (bean.httpRequestSuccess()) {
                    JoinRoomSuccess(bean);
                }
                else {
                    joinRoomFail(false, bean);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                joinRoomFail(true, null);
            }
        });
        manage.add(subscribe);
    }

    /**
     * Live type 1 from the model counts as a private live; every other value does not.
     */
    @Override
    public boolean isPrivateLive() {
        return model.getmLiveType() == 1;
    }

    public void resetOnNewIntent() {
        view.resetOnNewIntent();
    }

    /**
     * Records the hidden state for onResume, and toggles dialogs and the surface animation to the
     * opposite of hidden.
     */
    public void onHiddenChanged(boolean hidden) {
        mHidden = hidden;
        view.setAllDialogsState(!hidden);
        view.showWorldSurfaceViewAnimation(!hidden);
    }

    /**
     * Only networkType 2 adds a tip, the same mobile-network tip used at join; other types are
     * only logged.
     */
    public void networkChange(NetworkEvent event) {
        LogUtils.debug("chenhj, NetworkEvent -> receiveEvent" + event.networkType);
        if (event.networkType == 2) {
            view.receiveTipsMsg(TipsMsg.getNetworkGPRSTips(isAnchor()), true);
        }
    }

    /**
     * Unlike endLive, there is no once-per-join guard and nothing is filled from the snapshot;
     * only the loading bitmap is added before the page is shown.
     */
    public void makeEndLive(EndLive endLive, boolean execExitRoom) {
        if (endLive == null) {
            endLive = new EndLive();
        }
        endLive.loadingbitmap = model.getLoadingBitmap();
        LogUtils.debug("chenhj, makeEndLive ->" + endLive);
        endLiveRealActs(endLive, execExitRoom);
    }

    /**
     * Registered at join time before any reply arrives. It forwards only enter and zuojia pushes
     * to the presenter, passing itself as the observer argument.
     */
    private DefaltRoomImObserver defaltRoomImObserver = new DefaltRoomImObserver() {
        @Override
        public void someOneEnterRoom(HandlerRoomBusiness.RoomImObserver observer, PushSomeoneEnterRoom enterRoom) {
            BaseLivePresentImpl.this.someOneEnterRoom(this, enterRoom);
        }

        @Override
        public void zuojiaEnter(HandlerRoomBusiness.RoomImObserver observer, PushZuojiaEnter zuojiaEnter) {
            BaseLivePresentImpl.this.zuojiaEnter(this, zuojiaEnter);
        }
    };

    /**
     * Room key used for the socket registration, the join request and the exit request.
     */
    public abstract String getRoomKey();


    /**
     * Only the followed and non-followed states change the snapshot's liked flag; other states, or
     * a missing snapshot, leave it as it is.
     */
    protected void setFollow(FollowEvent e) {
        if (mRespJoinRoom != null && mRespJoinRoom.room != null) {
            if (e.state == FollowEvent.STATE_FOLLOWED) {
                mRespJoinRoom.room.liked = true;
            }
            else if (e.state == FollowEvent.STATE_NON_FOLLOW) {
                mRespJoinRoom.room.liked = false;
            }
        }
    }

    /**
     * Resets the live state even when exitRoom was never called, so a destroyed presenter does not
     * leave a non-zero state behind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sLiveState = 0;
    }

    /**
     * Does nothing until the config reply has supplied mHongbaoConfig.
     */
    @Override
    public void goToSendHongbao() {
        if (mHongbaoConfig != null) {
            DiamondHongbaoFragment.startFragment(view, getRoomId(), mHongbaoConfig);
        }
    }

    /**
     * With hadJoined true, it requests the packet and ties the request to a loading dialog. Every
     * reply refreshes the packet icon before its code is handled. With hadJoined false, the anchor
     * gets a dismissible notice instead. A viewer gets the go-to-other-room dialog only when a
     * snapshot exists. The icon is refreshed in both cases. A request failure only closes the
     * loading dialog.
     */
    @Override
    public void toGetHongbao(boolean hadJoined, final PushHongbaoAvailable pushHongbaoAvailable) {
        if (hadJoined) {
            //请求领取红包
            view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING,
                HttpUtils.requestGetRedPacket(pushHongbaoAvailable.roomid, pushHongbaoAvailable.key)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRedPacket>() {
                @Override
                public void onSuccess(RespRedPacket bean) {
                    view.cancelDialog(DialogID.LOADING);

                    refreshHongbaoIconNumber();
                    // Codes -20073, -20008, -20004 and 1 all open the packet dialog with status
                    // values -10, the reply's status, 4 and -1. Code -20005 opens the detail list,
                    // and -70004 asks the user to bind a phone. Code -20075 shows a dialog whose
                    // second button opens the gifts panel. Code -20068 and any other code toast
                    // the reply's detail.
                    switch (bean.code) {
                        case -20005:
                            toHongbaoGetDetail(pushHongbaoAvailable);
                            break;
                        case -70004:
                            view.showToBindPhoneDialog();
                            break;
                        case -20073:
                            DiamondHongbaoDialog diamondHongbaoDialog0 = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                            diamondHongbaoDialog0.setGetHongbaoData(bean.nickname, bean.face, bean.num, pushHongbaoAvailable.key, -10);
                            view.showDialog(diamondHongbaoDialog0, DialogID.ROOM_HONGBAO_TO_GET);
                            break;
                        case -20008:
                            DiamondHongbaoDialog diamondHongbaoDialog1 = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                            diamondHongbaoDialog1.setGetHongbaoData(bean.nickname, bean.face, bean.num, pushHongbaoAvailable.key, bean.status);
                            view.showDialog(diamondHongbaoDialog1, DialogID.ROOM_HONGBAO_TO_GET);
                            break;
                        case -20004:
                            DiamondHongbaoDialog diamondHongbaoDialog2 = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                            diamondHongbaoDialog2.setGetHongbaoData(bean.nickname, bean.face, bean.num, pushHongbaoAvailable.key, 4);
                            view.showDialog(diamondHongbaoDialog2, DialogID.ROOM_HONGBAO_TO_GET);
                            break;
                        case -20075:
                            CustomDialog dialog2 = CustomDialogUtils.showCannotSendHongbaoDialog(view.getContext(),
                                isAnchor(), TipsMsg.getHongbaoSendTips(false), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view.cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
                                        view.showGiftsDialogView();
                                    }
                                });
                            view.showDialog(dialog2, DialogID.ROOM_HONGBAO_CANNOT_SEND);
                            break;
                        case -20068:
                            bean.toastDetail();
                            break;
                        case 1:
                            DiamondHongbaoDialog diamondHongbaoDialog = new DiamondHongbaoDialog(view, BaseLivePresentImpl.this);
                            diamondHongbaoDialog.setGetHongbaoData(bean.nickname, bean.face, bean.num, pushHongbaoAvailable.key, -1);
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
        }
        else {
            if (isAnchor()) {
                Dialog tempDialog = CustomDialogUtils.showTextSingleButtonDialog(view.getBaseActivity(), null,
                    ResourceUtils.getString(R.string.room_anchor_cannot_go_to_other_room), new View
                        .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            view.cancelDialog(DialogID.ROOM_HONGBAO_SINGLE_BUTTON_DIALOG);
                        }
                    });
                tempDialog.setCanceledOnTouchOutside(true);
                tempDialog.setCancelable(true);
                view.showDialog(tempDialog, DialogID.ROOM_HONGBAO_SINGLE_BUTTON_DIALOG);
            }
            else {
                if(mRespJoinRoom != null && mRespJoinRoom.room != null) {
                    showGoToOhterRoomDialog(pushHongbaoAvailable.roomid);
                }
            }
            refreshHongbaoIconNumber();
        }
    }

    /**
     * 刷新可领取红包列表
     */
    final void refreshHongbaoIconNumber() {
        // Cancels the previous refresh so only the latest list reply updates the icon. A new
        // RxManage holds the new request so exitRoom and forceToOffline can cancel it. Code 1
        // passes the list unchanged, with no new-user entry added as on the join path; other codes
        // toast the detail.
        if (mGetHongbaoListManage != null) {
            mGetHongbaoListManage.unsubscribe();
        }

        mGetHongbaoListManage = new RxManage();
        mGetHongbaoListManage.add(HttpUtils.requestHongbaoList(getRoomId()).subscribeUiHttpRequest(new
            HttpRxCallbackSubscriber<RespHongbaoList>() {
                @Override
                public void onSuccess(RespHongbaoList bean) {
                    switch (bean.code) {
                        case 1:
                            view.setGetHongbaoViewState(bean);
                            break;
                        default:
                            bean.toastDetail();
                            break;
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                }
            }));
    }


    /**
     * Loads the detail list for the packet key behind a loading dialog. Code 1 opens the detail
     * fragment, -1 shows the network toast, and other codes toast their detail. The request is not
     * tracked in manage.
     */
    final void toHongbaoGetDetail(PushHongbaoAvailable pushHongbaoAvailable) {
        view.showDialog(CustomDialogUtils.showCommonLoadingDialog(view.getContext()), DialogID.LOADING);
        HttpUtils.requestRedPacketDetailList(pushHongbaoAvailable.key).subscribeUiHttpRequest(new
            HttpRxCallbackSubscriber<RespHongbaoDetailList>() {
                @Override
                public void onSuccess(RespHongbaoDetailList bean) {
                    view.cancelDialog(DialogID.LOADING);

                    switch (bean.code) {
                        case 1:
                            DiamondHBDetailFragment.startFragment(view, bean);
                            break;

                        case -1:
                            YzToastUtils.showNetWorkError();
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
                    YzToastUtils.showNetWorkError();
                }
            });
    }


    /**
     * Needs the snapshot for the current room's nickname; without it nothing is shown.
     */
    @Override
    public void showGoToOhterRoomDialog(int roomid) {
        if(mRespJoinRoom != null && mRespJoinRoom.room != null) {
            view.showGoToOtherRoomDialog(roomid, mRespJoinRoom.room.nickname);
        }
    }

    /**
     * A push reaches the view when its msgid is empty, or when it belongs to another room and its
     * key is not "-1000", the key used for the local new-user entry. Example: with roomId 5, a
     * push for room 5 with a non-empty msgid is dropped, while one for room 7 with key "abc" is
     * shown.
     */
    @Override
    public void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable) {
        if (TextUtils.isEmpty(pushHongbaoAvailable.msgid)
            || (pushHongbaoAvailable.roomid != getRoomId() && !pushHongbaoAvailable.key.equals("-1000"))) {
            view.receiveHongbaoAvailable(pushHongbaoAvailable);
        }
    }

    /**
     * Runs only while a room is active, that is while sLiveState is non-zero. It does the same
     * cancellations and unregistrations as exitRoom and clears the snapshot. Unlike
     * exitRoom(true), it sends no exit request and does not call unregisterEvent.
     */
    @Override
    public void forceToOffline() {
        if(getLiveState() != 0){
            manage.unsubscribe();
            manage = new RxManage();
            if (mGetHongbaoListManage != null) {
                mGetHongbaoListManage.unsubscribe();
            }
            mRespJoinRoom = null;
            MySocketService.unregisterRoom();
            HandlerRoomBusiness.unregisterObserver(getRoomId());
            view.onExitRoom();
            sLiveState = 0;
        }
    }


    /**
     * When the list is null or empty and a viewer model reports a new-user packet, it builds a
     * one-item list with rkey "-1000" for the current room. Otherwise the reply goes to the view
     * unchanged, even if it is null or empty.
     */
    private void showNewUserOrNormalHongbao(RespHongbaoList bean) {
        if (bean == null || bean.list == null || bean.list.isEmpty()) {
            if (model instanceof ViewerContract.ViewerModel) {
                    if (((ViewerContract.ViewerModel) model).isNewUserHongbao()) {
                        bean = new RespHongbaoList();
                        bean.list = new ArrayList<>();
                        RespHongbaoList.ListBean listBean = new RespHongbaoList.ListBean();
                        listBean.rkey = "-1000";
                        listBean.room = getRoomId();
                        bean.list.add(listBean);
                    }
            }
        }
        view.setGetHongbaoViewState(bean);
    }

    /**
     * The game is closed on every pause and shown again on resume, unless the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        CandyHelper.getInstance().closeGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        //页面隐藏时不显示游戏
        if(!mHidden) {
            CandyHelper.getInstance().showGame(getRoomId());
        }
    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        CandyHelper.getInstance().closeGame();
    }

    /**
     * Unlike onResume, this shows the game without checking mHidden.
     */
    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        CandyHelper.getInstance().showGame(getRoomId());
    }
}
