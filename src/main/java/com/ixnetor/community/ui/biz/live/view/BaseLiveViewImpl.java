/*
 * Acts as the view layer of a live room screen, sitting between a presenter and a set of child
 * widgets. Room events arrive here (viewers entering or leaving, gifts, chat, tips, red envelopes,
 * end of live) and are passed to the top, center and bottom content views and to the panel views.
 * Generic view work (dialogs tracked by integer id, loading, navigation, resources, context) is
 * delegated to a wrapped BaseView. The presenter also comes from that BaseView. Widgets are
 * injected through setters after construction. Methods that dereference a widget without a null
 * check need that setter to have run first. The join-room, exit-room, reset and finish paths fan
 * out to every injected widget.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootFragment;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.ShareBean;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.adapter.RoomShareAdapter;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.fragment.LiveManagerFragment;
import com.ixnetor.community.ui.biz.live.widget.BaseCustomView;
import com.ixnetor.community.ui.biz.live.widget.GlobalGiftAnimationView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentBottomView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentCenterView;
import com.ixnetor.community.ui.biz.live.widget.LiveContentTopView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelAnchorView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelClearView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelContentView;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;
import com.ixnetor.community.ui.biz.live.widget.LiveWaitView;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveLookerView;
import com.ixnetor.community.ui.biz.live.widget.OverBroadcastLiveMasterView;
import com.ixnetor.community.ui.biz.live.widget.RoomActiveView;
import com.ixnetor.community.ui.biz.live.widget.RoomManagerPopupWindow;
import com.ixnetor.community.ui.biz.live.widget.RoomUserInformationCarDialog;
import com.ixnetor.community.ui.biz.verify.fragment.VerifyMobileFragment;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Abstract base for live room views; T is the presenter type that getRealPresent hands back to
 * subclasses.
 */
public abstract class BaseLiveViewImpl<T extends BaseLiveContract.BaseLivePresent> implements BaseLiveContract.BaseLiveView {
    /**
     * Host view that receives every delegated call, such as dialogs, navigation, resources,
     * context and presenter lookup; assigned once in the constructor.
     */
    private BaseView mBaseView;
    /**
     * The widget fields below stay null until their setters run; only reset, joinRoomSuccess,
     * onJoinRoom and onExitRoom tolerate a missing widget.
     */
    protected LiveContentTopView liveContentTopView;
    protected LiveContentCenterView liveContentCenterView;
    private LiveContentBottomView liveContentBottomView;
    /**
     * Dereferenced without checks by isGiftAnimationPlaying, viewerSendGift,
     * setTimeStampLogoVisibility and showWorldSurfaceViewAnimation, so it must be injected before
     * any of these runs.
     */
    protected LivePanelView livePanelView;
    private LivePanelClearView livePanelClearView;
    private LivePanelContentView livePanelContentView;
    private LivePanelAnchorView livePanelAnchorView;
    protected LiveWaitView liveWaitView;

    /**
     * Created on first use and kept, so later showManagerPopupWindow calls reuse the same window
     * with fresh data.
     */
    private RoomManagerPopupWindow popupWindow;
    /**
     * Reassigned on every showRoomUserInformationCard call; dismissInformationIfExist acts only on
     * the most recent card.
     */
    private RoomUserInformationCarDialog informationCarDialog;
    /**
     * Rebuilt on each showSharePop call, while roomShareAdapter below is built once and reused
     * across popups.
     */
    private ListPopupWindow sharePopupWindow;
    private RoomShareAdapter roomShareAdapter;
    /**
     * Supplied from outside through setAddFriendGiftDialog; this class only dismisses it when it
     * is showing.
     */
    private Dialog mAddFriendGiftDialog;
    private BaseLiveFragment baseLiveFragment;
    /**
     * initRoomActivity uses it without a null check, whereas dismissAllDialogsIfExist checks for
     * null first.
     */
    private RoomActiveView roomActiveView;


    @Override
    public BaseFragment getFragment() {
        return mBaseView.getFragment();
    }

    public void setRoomActiveView(RoomActiveView roomActiveView) {
        this.roomActiveView = roomActiveView;
    }

    /**
     * 根布局
     */
    private ViewGroup mLiveRootView;

    /**
     * Only stored and handed back by getLiveRootView; nothing else in this class reads it.
     */
    public void setLiveRootView(ViewGroup mLiveRootView) {
        this.mLiveRootView = mLiveRootView;
    }

    public ViewGroup getLiveRootView() {
        return mLiveRootView;
    }

    /**
     * Widgets are not passed in here; callers must inject them through the setters before room
     * events start arriving.
     */
    public BaseLiveViewImpl(BaseView baseView, BaseLiveFragment baseLiveFragment) {
        this.mBaseView = baseView;
        this.baseLiveFragment = baseLiveFragment;
    }

    /**
     * Implemented by the end-of-live views so setViewBackground can reach their background
     * ImageView without knowing the concrete type.
     */
    public interface BaseLiveViewInterface {
        ImageView getBackgroundView();
    }

    /**
     * 其他房间的全站礼物动画
     *
     * @param broadcastBean
     */
    public void showGlobalAnimation(BroadcastBean broadcastBean) {
        // All four checks must pass: info is present, the gift id is one of the three listed
        // values, the broadcast comes from another room, and no local gift animation is running.
        // Example: gid 20010 from room 5 while in room 8 with nothing playing starts the
        // animation; the same broadcast from room 8 is skipped. A null broadcastBean throws,
        // because only its info is checked.
        if (broadcastBean.info != null && (broadcastBean.info.gid == 20148 || broadcastBean.info.gid == 20020 || broadcastBean.info.gid == 20010) && broadcastBean.info.roomId != getRealPresent().getRoomId() && !isGiftAnimationPlaying()) {
            GlobalGiftAnimationView.startGlobalGiftAnimation(liveContentCenterView, broadcastBean);
        }
    }

    public void viewerComing(PushSomeoneEnterRoom pushSomeoneEnterRoom) {
        // Updates the top view's viewer area first, then appends the entry notice to the center
        // view's message flow.
        liveContentTopView.viewerComing(pushSomeoneEnterRoom);
        liveContentCenterView.addViewerComingNotice(pushSomeoneEnterRoom);
    }

    public T getRealPresent() {
        // Unchecked generic cast of the host's presenter. A presenter of another type is not
        // rejected here; the error appears only where the result is used as T.
        return (T) getPresenter();
    }

    /**
     * 提示信息
     *
     * @param isLocalTips
     */
    public void receiveTipsMsg(TipsMsg tipsMsg, boolean isLocalTips) {
        liveContentCenterView.receiveTipsMsg(tipsMsg, isLocalTips);
    }

    public void fillOnlineMember(List<RoomUser> usersEntity) {
        liveContentTopView.fillOnlineMember(usersEntity);
    }

    public void addDisplayView() {
        // Adding and removing the display view are handled by the owning fragment, not by the
        // widgets held here.
        baseLiveFragment.addDisplayView();
    }

    public void removeDisplayView() {
        baseLiveFragment.removeDisplayView();
    }

    /**
     * 是否在播放动画
     */
    public boolean isGiftAnimationPlaying() {
        // Requires livePanelView; showGlobalAnimation relies on this to avoid starting a global
        // animation on top of a local one.
        return livePanelView.isGiftAnimationPlaying();
    }


    /**
     * 用户退出
     */
    public void viewerExit(PushSomeOneExitRoom result) {
        liveContentTopView.viewViewerExit(result);
    }

    public void viewerSendGift(PushSendGift gift) {
        // Shows like-pop type 1 on the content panel before the panel view plays the gift itself.
        showLikedPop(1);
        livePanelView.someOneSendGift(gift);
    }


    /**
     * 送礼成功之后的变化
     */
    public void giftChange(PushGiftChange giftChange) {
        liveContentTopView.giftChange(giftChange);
    }

    /**
     * 更新活动进度
     *
     * @param processCode
     * @param total
     * @param now
     */
    public void updateActivityProgress(int processCode, int total, int now, int complete) {
        liveContentCenterView.updateActivityProgress(processCode, total, now, complete);
    }

    public void initRoomActivity() {
        // The room id must be set on the activity view before requestActivities so the request
        // targets the current room.
        roomActiveView.setRoomId(getRealPresent().getRoomId());
        roomActiveView.requestActivities();
    }

    /**
     * 推荐列表改变
     */
    public void changeRecommendLiveState(int live, int uid, String streamUrl) {
        liveContentCenterView.changeRecommendLiveState(live, uid, streamUrl);
    }

    /**
     * 座驾进场
     */
    public void showZuojiaEnter(PushZuojiaEnter enter, boolean isLoading) {
        liveContentCenterView.showZuojiaEnter(enter, isLoading);
    }


    public void showLikedPop(int type) {
        livePanelContentView.showPop(type);
    }


    /**
     * 更新寨券
     */
    public void updateZhaiquanCount(int num) {
        liveContentTopView.updateZhaiquanCount(num);
    }


    /**
     * 聊天信息
     */
    public void receiveChatMessage(TextRoomMessage textRoomMessage, boolean isFromLocal) {
        // Every message goes to the chat list. Only messages whose danmu flag equals 1 also scroll
        // as barrage text, so danmu 0 appears in the list alone.
        liveContentCenterView.receiveChatMessage(textRoomMessage, isFromLocal);
        if (textRoomMessage.danmu == 1) {
            livePanelContentView.newBarrageText(textRoomMessage);
        }
    }

    public void guirenChange(int uid) {
        liveContentTopView.guirenChange(uid);
    }

    public void delayShowZuojiaEnter() {
        liveContentCenterView.delayShowZuojiaEnter();
    }

    public void setFollowButtonVisible(boolean b) {
        liveContentTopView.setFollowButtonVisible(b);
    }


    /**
     * 键盘是否显示
     */
    public Boolean isKeyboardShow() {
        // Returns a boxed Boolean taken directly from the bottom view, which must already be
        // injected.
        return liveContentBottomView.isKeyboardShow();
    }


    /**
     * 退出直播间
     */
    public void close() {
        // Closing passes the presenter's own anchor flag back to it, so anchor and viewer closing
        // are told apart by the presenter.
        getRealPresent().close(getRealPresent().isAnchor());
    }

    public void showManagerPopupWindow(int managerLevel, RespRoomUserInfo userInfo) {
        // Lazily created once with mode argument 1; later calls skip construction and only refresh
        // the data before showing.
        if (popupWindow == null) {
            popupWindow = new RoomManagerPopupWindow(getContext(), 1);
        }
        popupWindow.setData(userInfo, managerLevel, this);
        popupWindow.show();
    }

    public void dismissManagerPopWinIfExist() {
        // Does nothing if the popup was never created.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void reset() {
        // Resets each widget through resetView, so widgets that were never injected are skipped,
        // then clears any global gift animation attached to the center view.
        resetView(liveContentTopView);
        resetView(liveContentCenterView);
        resetView(liveContentBottomView);
        resetView(livePanelContentView);
        resetView(livePanelAnchorView);
        resetView(livePanelClearView);
        resetView(livePanelView);
        GlobalGiftAnimationView.clear(liveContentCenterView);
    }

    public void resetView(BaseCustomView baseCustomView) {
        // This null guard lets reset run on an anchor or viewer layout that injected only some of
        // the widgets.
        if (baseCustomView != null) {
            baseCustomView.reset();
        }
    }

    public void setLiveContentCenterView(LiveContentCenterView liveContentCenterView) {
        this.liveContentCenterView = liveContentCenterView;
    }

    public void setLiveWaitView(LiveWaitView liveWaitView) {
        this.liveWaitView = liveWaitView;
    }


    public void setLiveContentBottomView(LiveContentBottomView liveContentBottomView) {
        this.liveContentBottomView = liveContentBottomView;
    }


    public void setFollowed(boolean followed) {
        liveContentTopView.setFollowed(followed);
    }


    public void dismissInformationIfExist() {
        if (informationCarDialog != null) {
            informationCarDialog.dismiss();
        }
    }

    public void showRoomUserInformationCard(RespRoomUserInfo userInfo, BaseLiveContract.BaseLiveView view, boolean isAnchor, int roomId, int roomLevel,boolean isChatRoom) {
        // A fresh card is built per call. Its action callback asks the presenter to open the
        // manager popup for the same user and room level, then closes the card so the two never
        // stack.
        informationCarDialog = new RoomUserInformationCarDialog(getContext());
        informationCarDialog.setData(userInfo, view, getRealPresent(), isAnchor, roomId, roomLevel,isChatRoom,v -> {
            BaseLiveViewImpl.this.getRealPresent().showManagerPopupWindow(userInfo, roomLevel);
            informationCarDialog.dismiss();
        });
        informationCarDialog.show();
    }


    public void setLivePanelClearView(LivePanelClearView livePanelClearView) {
        this.livePanelClearView = livePanelClearView;
    }


    public void setLivePanelContentView(LivePanelContentView livePanelContentView) {
        this.livePanelContentView = livePanelContentView;
    }


    public void setLivePanelAnchorView(LivePanelAnchorView livePanelAnchorView) {
        this.livePanelAnchorView = livePanelAnchorView;
    }


    public void setLivePanelView(LivePanelView livePanelView) {
        this.livePanelView = livePanelView;
    }

    public void keyboardShow() {
        liveContentBottomView.showKeyboard();
    }

    @Override
    public void keyboardHide() {
        liveContentBottomView.hideKeyboard();
    }

    @Override
    public void onKeyboardChange(boolean isShowing) {
        // The barrage always learns of the change. The top and center views are restored only on
        // hide; their keyboard-shown state is applied through setViewMode case 7.
        livePanelContentView.barrageInKeyboardChange(isShowing);
        if (!isShowing) {
            liveContentTopView.changeOnKeyboard(false);
            liveContentCenterView.changeOnKeyboard(false);
        }
    }

    public void verifyChangeIcon() {
        liveContentBottomView.verifyChangeIcon();
    }

    public void setLiveContentTopView(LiveContentTopView liveContentTopView) {
        this.liveContentTopView = liveContentTopView;
    }

    public void showSharePop(RespJoinRoom joinRoom, RespUserConfig respUserConfig) {
        // Does nothing when joinRoom is null; beyond this check the join data is not read.
        if (joinRoom != null) {
            sharePopupWindow = new ListPopupWindow(getContext(), 0);
            // The five share entries are built on the first call only; the third ShareBean
            // argument is the share type code later handed to the presenter.
            if (roomShareAdapter == null) {
                List<ShareBean> bean = new ArrayList<>();
                bean.add(new ShareBean(getResString(R.string.string_qq), R.drawable.icon_live_share_qq, 6));
                bean.add(new ShareBean(getResString(R.string.string_wechat), R.drawable.icon_live_share_wechat, 3));
                bean.add(new ShareBean(getResString(R.string.string_qzone), R.drawable.icon_live_share_qzone, 7));
                bean.add(new ShareBean(getResString(R.string.string_pyq), R.drawable.icon_live_share_wechat_moments, 4));
                bean.add(new ShareBean(getResString(R.string.string_weibo), R.drawable.icon_live_share_weibo, 5));
                roomShareAdapter = new RoomShareAdapter(getContext(), bean);
            }
            sharePopupWindow.setAdapter(roomShareAdapter);
            sharePopupWindow.setBackgroundColor(getResColor(R.color.transparent_80));
            // A tap resolves the entry at that position and passes its share type, along with the
            // user config, to presenter.share.
            sharePopupWindow.setOnItemClickListener((parent, view, position, id) -> getRealPresent().share(respUserConfig, roomShareAdapter.getItem(position).shareType));
            // Header image added above the share list: full width (-1 is MATCH_PARENT), wrap
            // height (-2 is WRAP_CONTENT), horizontally centred with a 20dp top margin.
            ImageView iamgeView = new ImageView(BaseApplication.context);
            iamgeView.setImageResource(R.mipmap.icon_spread_anchor_titile);
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(-1, -2);
            linearLayout.topMargin = DensityUtil.dip2px(BaseApplication.context, 20);
            linearLayout.gravity = Gravity.CENTER_HORIZONTAL;
            iamgeView.setLayoutParams(linearLayout);
            // Paired with setViewMode(1) below: opening hides the bottom bar and chat list, and
            // any dismissal restores them through mode 0.
            sharePopupWindow.setOnDismissListener(() -> setViewMode(0));
            sharePopupWindow.addHeadView(iamgeView);
            setViewMode(1);
            sharePopupWindow.show();
            // Called after show, so the bottom view starts listening only once the popup is
            // actually visible.
            liveContentBottomView.listenShareAndStat();
        }
    }


    public void joinRoomSuccess(RespJoinRoom joinRoom) {
        // Fans the join result out to each injected widget in a fixed order, skipping any that are
        // still null.
        if (liveContentTopView != null) {
            liveContentTopView.joinRoomSuccess(joinRoom);
        }
        if (liveContentCenterView != null) {
            liveContentCenterView.joinRoomSuccess(joinRoom);
        }
        if (liveContentBottomView != null) {
            liveContentBottomView.joinRoomSuccess(joinRoom);
        }
        if (livePanelContentView != null) {
            livePanelContentView.joinRoomSuccess(joinRoom);
        }
        if (livePanelClearView != null) {
            livePanelClearView.joinRoomSuccess(joinRoom);
        }
        if (livePanelAnchorView != null) {
            livePanelAnchorView.joinRoomSuccess(joinRoom);
        }
        if (livePanelView != null) {
            livePanelView.joinRoomSuccess(joinRoom);
        }
    }

    /**
     * Needs a non-null host activity. The keep-screen-on flag is set before the widgets are
     * notified and stays set until onExitRoom clears it.
     */
    public void onJoinRoom() {
        /**
         * 防止屏幕休眠
         */
        getBaseActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (liveContentTopView != null) {
            liveContentTopView.onJoinRoom();
        }
        if (liveContentCenterView != null) {
            liveContentCenterView.onJoinRoom();
        }
        if (liveContentBottomView != null) {
            liveContentBottomView.onJoinRoom();
        }
        if (livePanelContentView != null) {
            livePanelContentView.onJoinRoom();
        }
        if (livePanelClearView != null) {
            livePanelClearView.onJoinRoom();
        }
        if (livePanelAnchorView != null) {
            livePanelAnchorView.onJoinRoom();
        }
        if (livePanelView != null) {
            livePanelView.onJoinRoom();
        }
    }

    public void onExitRoom() {
        // Clears the flag set in onJoinRoom, then tells every injected widget in the same order
        // used on join.
        getBaseActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (liveContentTopView != null) {
            liveContentTopView.onExitRoom();
        }
        if (liveContentCenterView != null) {
            liveContentCenterView.onExitRoom();
        }
        if (liveContentBottomView != null) {
            liveContentBottomView.onExitRoom();
        }
        if (livePanelContentView != null) {
            livePanelContentView.onExitRoom();
        }
        if (livePanelClearView != null) {
            livePanelClearView.onExitRoom();
        }
        if (livePanelAnchorView != null) {
            livePanelAnchorView.onExitRoom();
        }
        if (livePanelView != null) {
            livePanelView.onExitRoom();
        }
    }

    @Override
    public void showChooseStreamingQualityDialog() {

    }

    public void showPlayFailedDialog(String msg) {

    }

    public void goRoomManagerSetting() {
        // Opens the manager settings with this view as host and the presenter's current room id.
        LiveManagerFragment.start(this, getRealPresent().getRoomId());
    }

    @Override
    public void showLoading(String s) {
        mBaseView.showLoading(s);
    }

    @Override
    public void showLoading() {
        // Registers the dialog under DialogID.LOADING so hideLoading can cancel it by id. The
        // string overload instead uses the host's own loading, which hideLoading does not cancel.
        CustomDialog loadingDialog = CustomDialogUtils.showCommonLoadingDialog(getContext());
        showDialog(loadingDialog, DialogID.LOADING);
        LogUtils.i("showDialog：" + DialogID.LOADING);
    }

    @Override
    public void hideLoading() {
        cancelDialog(DialogID.LOADING);
        LogUtils.i("cancelDialog：" + DialogID.LOADING);
    }

    @Override
    public void showError() {
        // Errors only hide the host's loading indicator; nothing is shown to the user here.
        mBaseView.hideLoading();
    }

    @Override
    public void showBtnLoading(TextView view) {
        mBaseView.showBtnLoading(view);
    }

    @Override
    public void showBtnLoading() {
        mBaseView.showBtnLoading();
    }

    @Override
    public void dismissBtnDialog() {
        mBaseView.dismissBtnDialog();
    }

    @Override
    public void startFragment(Class<? extends RootFragment> aClass) {
        mBaseView.startFragment(aClass);
    }

    @Override
    public void startFragment(FragmentIntent fragmentIntent) {
        mBaseView.startFragment(fragmentIntent);
    }

    @Override
    public void startFragmentForResult(FragmentIntent fragmentIntent, int i) {
        mBaseView.startFragmentForResult(fragmentIntent, i);
    }

    @Override
    public void startActivity(Intent intent) {
        mBaseView.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {
        mBaseView.startActivityForResult(intent, i);
    }

    @Override
    public Context getContext() {
        return mBaseView.getContext();
    }


    @Override
    public BasePresenter getPresenter() {
        return mBaseView.getPresenter();
    }


    @Override
    public void finish() {
        // Anchors reset every widget first. Then all room dialogs are dismissed before the host
        // finishes, so none remain attached to a closing screen.
        if (getRealPresent().isAnchor()) {
            reset();
        }
        dismissAllDialogsIfExist();
        mBaseView.finish();
    }


    @Override
    public String getResString(int id) {
        return mBaseView.getResString(id);
    }

    @Override
    public int getResColor(int id) {
        return mBaseView.getResColor(id);
    }


    @Override
    public int getIncrementDialogId() {
        return mBaseView.getIncrementDialogId();
    }

    @Override
    public void showDialog(Dialog dialog, int id) {
        mBaseView.showDialog(dialog, id);
    }

    @Override
    public void showDialog(Dialog dialog, int id, Subscription subscription) {
        mBaseView.showDialog(dialog, id, subscription);
    }

    @Override
    public void cancelDialog(int id) {
        mBaseView.cancelDialog(id);
    }

    @Override
    public void showRemoveUserFromRoomDialog(RespRoomUserInfo userInfo) {
        // Fills the #NAME# placeholder with the target's nickname; userInfo.user must not be null.
        String content = getResString(R.string.tips_name_will_being_remove).replace("#NAME#", userInfo.user.nickname);
        CustomDialog removeDialog = CustomDialogUtils.showTextTwoButtonDialog(false,
                getContext(),
                getResString(R.string.tips_remove_confirm),
                content,
                getResString(R.string.cancel),
                getResString(R.string.confirm),
                v -> cancelDialog(DialogID.REMOVE_USER_FORM_ROOM),
                v -> {
                    // The kick request starts and the confirm dialog closes right away without
                    // waiting; the outcome is handled asynchronously in onSuccess.
                    getRealPresent().kickOutUser(userInfo.user.uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean res) {
                            // -20069: the user cannot be kicked out of the room
                            if (res.code == -20069) {
                                showCannotKickOutTheUserDialog(res.msg);
                            } else {
                                // Any code other than -20069, including success, is reported
                                // through the response's own toast.
                                res.toastSuccessOrDetails();
                            }
                        }
                    });
                    cancelDialog(DialogID.REMOVE_USER_FORM_ROOM);
                }, 0xff000000, getResColor(R.color.primary_color), 0xffffffff);
        showDialog(removeDialog, DialogID.REMOVE_USER_FORM_ROOM);
    }

    /**
     * Switches groups of widgets by mode. 0 shows and 1 hides the bottom bar and chat list. 2
     * hides the viewer and broadcast area and opens the family view, while 3 reverses that. 4
     * hides and 5 shows the bottom bar only. 7 puts the center and top views into keyboard-shown
     * state. Any other value changes nothing.
     */
    public void setViewMode(int viewMode) {
        switch (viewMode) {
            case 0:
                liveContentBottomView.setVisibility(View.VISIBLE);
                liveContentCenterView.live_chat_recyclerview.setVisibility(View.VISIBLE);
                break;
            case 1:
                liveContentBottomView.setVisibility(View.GONE);
                liveContentCenterView.live_chat_recyclerview.setVisibility(View.GONE);
                break;
            case 2:
                liveContentTopView.setViewerAndBroadcastDisplay(false);
                liveContentTopView.broadcast_view.setFamilyOpen(true);
                liveContentCenterView.setFamliyAndRecommendDisplay(false);
                break;
            case 3:
                liveContentTopView.setViewerAndBroadcastDisplay(true);
                liveContentTopView.broadcast_view.setFamilyOpen(false);
                liveContentCenterView.setFamliyAndRecommendDisplay(true);
                break;
            case 4:
                liveContentBottomView.setVisibility(View.GONE);
                break;
            case 5:
                liveContentBottomView.setVisibility(View.VISIBLE);
                break;

            case 7:
                liveContentCenterView.changeOnKeyboard(true);
                liveContentTopView.changeOnKeyboard(true);
                break;

        }
    }

    //弹框提示，点击后退出房间
    public void showSingleButtonDialogAndExit(String dialogMessage) {
        // Shown only while a context exists. The button closes the dialog and asks the presenter
        // to exit the room; only a viewer then finishes the screen.
        if (getContext() != null) {
            CustomDialog customDialog = CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.tips), dialogMessage, v -> {
                cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
                getRealPresent().exitRoom();
                if (!getRealPresent().isAnchor()) {
                    finish();
                }
            });
            showDialog(customDialog, DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
        }
    }

    public void showCannotKickOutTheUserDialog(String tips) {
        if (getContext() != null) {
            // Uses a null title, so only the server's tips text and the single button appear; the
            // button just closes the dialog.
            showDialog(
                    CustomDialogUtils.showTextSingleButtonDialog(
                            getContext(),
                            null,
                            tips,
                            ResourceUtils.getResource().getString(R.string.live_cannot_kick_out_btn),
                            v -> cancelDialog(DialogID.LIVE_CANNOT_KICK_OUT))
                    , DialogID.LIVE_CANNOT_KICK_OUT);
        }
    }

    public BaseActivity getBaseActivity() {
        return mBaseView.getBaseActivity();
    }

    /**
     * Exposes the wrapped host view itself, not this delegate.
     */
    public BaseView getBaseViewImplByFragment() {
        return mBaseView;
    }

    public void heatChange(HeatRank heatRank) {
        liveContentTopView.updateHeatView(heatRank);
    }

    public void hideKeyboard() {
        liveContentBottomView.hideKeyboard();
    }

    public void setGuirenDialogState(boolean toShowOrHide) {
        liveContentTopView.setGuirenDialogState(toShowOrHide);
    }

    public void setHeatDialogState(boolean toShowOrHide) {
        liveContentTopView.setHeatDialogState(toShowOrHide);
    }


    public void setSendGiftDialogState(boolean toShowOrHide) {
        liveContentBottomView.manualSetGiftDialogState(toShowOrHide);
    }

    public void setShareSpreadDialogState(boolean toShowOrHide) {
        liveContentBottomView.setShareSpreadDialogState(toShowOrHide);
    }

    /*外部生命周期的变化*/
    @Override
    public void setAllDialogsState(boolean toShowOrHide) {
        // The four child dialogs follow the given state. Only when hiding are the add-friend gift
        // dialog and the four red-envelope dialogs also closed; showing again does not reopen
        // them.
        setGuirenDialogState(toShowOrHide);
        setHeatDialogState(toShowOrHide);
        setSendGiftDialogState(toShowOrHide);
        setShareSpreadDialogState(toShowOrHide);
        if (!toShowOrHide) {
            setSendGiftDialogState(toShowOrHide);
            if (mAddFriendGiftDialog != null && mAddFriendGiftDialog.isShowing()) {
                mAddFriendGiftDialog.dismiss();
            }
            cancelDialog(DialogID.ROOM_HONGBAO_NOT_BIND_PHONE);
            cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
            cancelDialog(DialogID.ROOM_HONGBAO_TO_GET);
            cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
        }
    }

    /*程序销毁的时候调用的dialog的销毁*/
    public void dismissAllDialogsIfExist() {
        // Requires the top and bottom views to be injected, since they are called without null
        // checks, unlike roomActiveView below.
        liveContentTopView.dismissGuirenDialogIfExist();
        liveContentTopView.dismissHeatDialogIfExist();
        liveContentBottomView.dismissShareSpreadDialogIfExist();
        dismissInformationIfExist();
        dismissManagerPopWinIfExist();
        if (roomActiveView != null) {
            roomActiveView.releaseDialog();
        }
        // Id-based cancels rely on the host: each one affects only a dialog registered under that
        // id through showDialog.
        cancelDialog(DialogID.LIVE_NETWORD_ERROR_EXIT);
        cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
        cancelDialog(DialogID.LIVE_CANNOT_KICK_OUT);

        setSendGiftDialogState(false);
        if (mAddFriendGiftDialog != null && mAddFriendGiftDialog.isShowing()) {
            mAddFriendGiftDialog.dismiss();
        }

        // Repeats the red-envelope cancels from setAllDialogsState and also closes the loading
        // dialog, so finish leaves no room dialog open.
        cancelDialog(DialogID.LOADING);
        cancelDialog(DialogID.ROOM_HONGBAO_NOT_BIND_PHONE);
        cancelDialog(DialogID.ROOM_HONGBAO_CANNOT_SEND);
        cancelDialog(DialogID.ROOM_HONGBAO_TO_GET);
        cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
    }

    public void setTimeStampLogoVisibility(int visibility) {
        livePanelView.setTimeStampLogoVisibility(visibility);
    }

    @Override
    public void resetOnNewIntent() {
        // A new intent reuses this screen, so every room dialog is cleared before the new room
        // state arrives.
        dismissAllDialogsIfExist();
    }

    public void resetViewPresetModel(final BaseLiveContract.BaseLiveView baseLiveView, final BaseLiveContract.BaseLivePresent baseLivePresent, final BaseLiveContract.BaseLiveModel baseLiveModel){
    }

    /**
     * Walks the view tree in pre-order: a view that is both a ViewGroup and a BaseCustomView is
     * rebound to the given view, presenter and model before its children are visited. Views that
     * are not ViewGroups are skipped entirely, even if they are BaseCustomViews.
     */
    private void depthTraversal(View view, BaseLiveContract.BaseLiveView baseLiveView, BaseLiveContract.BaseLivePresent baseLivePresent, BaseLiveContract.BaseLiveModel baseLiveModel) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (view instanceof BaseCustomView) {
                final BaseCustomView baseCustomView = (BaseCustomView) view;
                baseCustomView.resetViewPresetModel(baseLiveView, baseLivePresent, baseLiveModel);
            }
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                final View childView = viewGroup.getChildAt(i);
                depthTraversal(childView, baseLiveView, baseLivePresent, baseLiveModel);
            }
        }
    }

    public void showWorldSurfaceViewAnimation(boolean isOpen) {
        livePanelView.showWorldSurfaceViewAnimation(isOpen);
    }


    public View getEndLiveView(EndLive endLive) {
        View view;
        // Causes 1 and 2 use the forced-end layout with a back button and the server's message.
        // Any other cause shows a summary: the anchor version when the presenter reports an
        // anchor, otherwise the viewer version. Example: cause 2 gives the forced-end layout;
        // cause 0 for an anchor gives OverBroadcastLiveMasterView.
        if (endLive.cause == 1 || endLive.cause == 2) {
            view = LayoutInflater.from(BaseApplication.context).inflate(R.layout.view_endlive_force_end, null);
            ImageView back = (ImageView) view.findViewById(R.id.iv_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            TextView t = (TextView) view.findViewById(R.id.tv_main_tips);
            t.setText(endLive.msg);
        } else {
            if (getRealPresent().isAnchor()) {
                OverBroadcastLiveMasterView anchor = new OverBroadcastLiveMasterView(BaseApplication.context);
                anchor.setRoomNameAndRoomFace(endLive.nickname, endLive.face);
                anchor.setAddAttention(endLive.likenum);
                anchor.setCircuseeNum(endLive.looknum);
                anchor.setAddZhaiTicket(endLive.bonds);
                anchor.setBroadcastLiveDuration(endLive.times);
                anchor.setViewOnClickListener(new OverBroadcastLiveMasterView.ViewOnClickListener() {
                    @Override
                    public void viewOnClick() {
                        finish();
                    }
                });
                // true marks the end-live bitmap as already blurred, so it is displayed as-is.
                setViewBackground(anchor, endLive.loadingbitmap, true);
                view = anchor;
            } else {
                OverBroadcastLiveLookerView looker = new OverBroadcastLiveLookerView(BaseApplication.context);
                looker.setBaseView(this);
                looker.setRoomId(endLive.roomId);
                looker.setRoomNameAndRoomFace(endLive.nickname, endLive.face);
                looker.setConcernAnchorText(endLive.liked);
                looker.setYzCircuseeNum(endLive.looknum);
                looker.setViewOnClickListener(new OverBroadcastLiveLookerView.ViewOnClickListener() {
                    @Override
                    public void viewOnClick() {
                        finish();
                    }
                });

                Bitmap endLiveBitmap = null;
                boolean isLoaingBitmapBlued = false;
                // Only subclasses that are also viewer views can supply a loading bitmap and its
                // blur state; others pass null, which falls back to the default background.
                if (this instanceof ViewerContract.ViewerView) {
                    ViewerContract.ViewerView vv = (ViewerContract.ViewerView) this;
                    endLiveBitmap=vv.getLoadingBitmap(endLive.loadingbitmap);
                    isLoaingBitmapBlued=vv.isLoaingBitmapBlued();

                }
                setViewBackground(looker, endLiveBitmap, isLoaingBitmapBlued);
                view = looker;
            }

            // Making the summary clickable with a log-only listener stops taps from falling
            // through to views underneath it.
            view.setClickable(true);
            view.setOnClickListener(v -> LogUtils.debug("devuser, endLiveClick"));
        }

        return view;
    }

    /**
     * A null bitmap uses the default background resource. An already blurred bitmap is shown
     * directly. Any other bitmap is first blurred with radius 10 through ImageUtil.
     */
    private void setViewBackground(BaseLiveViewInterface baseLiveFragmentViewInterface, Bitmap loadingBitmap, boolean isLoaingBitmapBlued) {
        if (loadingBitmap != null) {
            if (isLoaingBitmapBlued) {
                baseLiveFragmentViewInterface.getBackgroundView().setImageBitmap(loadingBitmap);
            } else {
                Bitmap bitmap = ImageUtil.getBlurBitmap(loadingBitmap, 10);
                baseLiveFragmentViewInterface.getBackgroundView().setImageBitmap(bitmap);
            }
        } else {
            baseLiveFragmentViewInterface.getBackgroundView().setImageResource(R.mipmap.broadcast_live_bg);
        }
    }


    public void setAddFriendGiftDialog(Dialog addFriendGiftDialog) {
        this.mAddFriendGiftDialog = addFriendGiftDialog;
    }

    @Override
    public void setHongbaoBtnExist(boolean hongbaoBtnExist) {
        liveContentBottomView.setHongbaoExist(hongbaoBtnExist);
    }

    @Override
    public void showToBindPhoneDialog() {
        // Skipped when there is no host activity. Confirming closes the dialog before opening
        // VerifyMobileFragment, so it is not left behind under the new page.
        if (getBaseActivity() != null) {
            CustomDialog hongbaoToBindPhone = CustomDialogUtils.showTextTwoButtonDialog(
                    getBaseActivity(),
                    null,
                    ResourceUtils.getString(R.string.bind_phone_number_when_got_chengzuan),
                    ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.go_to_bind),
                    v11 -> cancelDialog(DialogID.ROOM_HONGBAO_NOT_BIND_PHONE),
                    v11 -> {
                        cancelDialog(DialogID.ROOM_HONGBAO_NOT_BIND_PHONE);
                        startFragment(VerifyMobileFragment.class);
                    },
                    Color.argb(255, 7, 145, 255),
                    Color.argb(255, 255, 102, 0),
                    Color.WHITE);
            showDialog(hongbaoToBindPhone, DialogID.ROOM_HONGBAO_NOT_BIND_PHONE);
        }
    }

    @Override
    public void receiveHongbaoAvailable(PushHongbaoAvailable hongbaoAvailable) {
        liveContentCenterView.receiveHongbaoMsg(hongbaoAvailable);
    }

    @Override
    public void showGoToOtherRoomDialog(int roomID, String nickname) {

        if (getBaseActivity() != null) {
            // The placeholder token is "#nickname" with no closing #, unlike "#NAME#" in the
            // remove dialog.
            String content = ResourceUtils.getString(R.string.go_to_other_room_dialog_content).replace("#nickname", nickname);
            CustomDialog goToOtherRoomDialog = CustomDialogUtils.showGoToOtherRoomDialog(
                    mBaseView.getBaseActivity(),
                    content,
                    v1 -> cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM),
                    v1 -> {
                        cancelDialog(DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
                        //是自己的房间则提示主播已结束直播，否则进入该房间
                        if (AccountInfoUtils.isMe(roomID)) {
                            YzToastUtils.show(R.string.room_hongbao_anchor_has_end_live);
                        } else {
                            // The target room is described by its id alone; the remaining
                            // goNormalRoom arguments are passed as null, 0 and false.
                            RoomLiveEntity build = new RoomLiveEntity.Builder().roomId(roomID).build();
                            BusinessHelper.getInstance().goNormalRoom(this, build, null, null, null, 0, false);
                        }
                    });
            showDialog(goToOtherRoomDialog, DialogID.ROOM_HONGBAO_GO_TO_OTHER_ROOM);
        }
    }

    @Override
    public void setGetHongbaoViewState(RespHongbaoList respHongbaoList) {
        liveContentCenterView.setGetHongbaoViewState(respHongbaoList);
    }

    /**
     * 位置发生变化时，更新气泡的位置
     */
    @Override
    public void updateBezierViewLocation() {
        livePanelContentView.updateBezierViewLocation();
    }

    @Override
    public void showSendGiftHint(View targetView) {
        // The target view is handed on so the content panel can place the hint relative to it.
        livePanelContentView.showSendGiftHintView(targetView);
    }

    public void dismissSendGiftHint() {
        livePanelContentView.dismissSendGiftHintView();
    }

    @Override
    public void showGiftsDialogView() {
        // Opens the gift picker owned by the bottom view, which must already be injected.
        liveContentBottomView.showGift();
    }
}
