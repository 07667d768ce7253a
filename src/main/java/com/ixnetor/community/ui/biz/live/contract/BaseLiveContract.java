/*
 * Declares the contract between the shared live-room layers. BaseLiveView lists the UI operations
 * a presenter can call, including callbacks that take room push entities such as
 * PushSomeoneEnterRoom and PushSendGift as plain arguments. BaseLivePresent lists the room actions
 * the UI can request. BaseLiveModel holds room data such as the id, live type and join result, and
 * returns server calls as ObservableWrapper values. The presenter is generic over both model and
 * view so that anchor and viewer subclasses can narrow them.
 */
package com.ixnetor.community.ui.biz.live.contract;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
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
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;

import java.util.List;

public interface BaseLiveContract{

    /**
     * Extends BaseView, so any implementation can also be passed wherever the common base view is
     * expected.
     */
    interface BaseLiveView extends BaseView {
        ViewGroup getLiveRootView();

        void setLiveRootView(ViewGroup mLRootView);

        void goRoomManagerSetting();

        /**
         * 热度排行榜变化
         */
        void heatChange(HeatRank r);

        /**
         * 改变直播间ui设置
         */
        void setViewMode(int mode);

        View getDisplayView();

        /**
         * 切换直播暂停状态，显示暂停View和直播view
         */
        void changeRecommendLiveState(int id, int isManager, String liveurl);

        void close();

        void showToBindPhoneDialog();

        /**
         * 键盘状态变化
         */
        void onKeyboardChange(boolean status);

        /**
         * 隐藏键盘
         */
        void keyboardHide();

        /**
         * 退出房间
         */
        void onExitRoom();

        /**
         * 进入房间
         */
        void onJoinRoom();

        /**
         * 礼物更新
         *
         * @param c
         */
        void giftChange(PushGiftChange c);

        /**
         * 设置添加好友的窗口
         *
         * @param dialog
         */
        void setAddFriendGiftDialog(Dialog dialog);

        /**
         * 设置所有对话框的状态
         *
         * @param enable
         */
        void setAllDialogsState(boolean enable);

        /**
         * 显示礼物对话框
         */
        void showGiftsDialogView();

        /**
         * 设置是否已关注
         */
        void setFollowed(boolean followed);

        /**
         * Entry, exit and gift pushes each arrive as their own entity type rather than as a shared
         * message type.
         */
        void viewerComing(PushSomeoneEnterRoom p);

        // 观众退出直播间
        void viewerExit(PushSomeOneExitRoom p);

        //观众送礼物
        void viewerSendGift(PushSendGift p);

        /**
         * 加入房间成功
         */
        void joinRoomSuccess(RespJoinRoom result);

        // 观众获取信息后更新界面
        void fillOnlineMember(List<RoomUser> users);

        void initRoomActivity();

        //重置直播间ActivityNewIntent
        void resetOnNewIntent();

        void showManagerPopupWindow(int which,RespRoomUserInfo manager);

        /**
         * 主播离开直播间，主要针对观看直播
         */
        View getEndLiveView(EndLive endLive);

        void dismissAllDialogsIfExist();

        void hideKeyboard();

        void receiveChatMessage(TextRoomMessage t, boolean isSelf);

        /**
         * Returns a boxed Boolean, unlike the other state queries, so a value may be null.
         */
        Boolean isKeyboardShow();

        void receiveTipsMsg(TipsMsg tipsMsg, boolean isSelf);

        void showLikedPop(int num);

        void showSendGiftHint(View anchorView);

        void showGoToOtherRoomDialog(int roomId,String url);

        BaseView getBaseViewImplByFragment();

        void updateActivityProgress(int progress,int total,int levelProgress,int level);

        void receiveHongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable);

        void setHongbaoBtnExist(boolean exist);

        void setGetHongbaoViewState(RespHongbaoList respHongbaoList);

        void updateBezierViewLocation();

        void showWorldSurfaceViewAnimation(boolean fromSelf);
        void showRoomUserInformationCard(RespRoomUserInfo user, BaseLiveView v, boolean isAnchor, int anchorId,
                int followedFlag, boolean isBeManager);

        void showZuojiaEnter(PushZuojiaEnter enter, boolean isRoomAnchor);

        void showChooseStreamingQualityDialog();

        void showRemoveUserFromRoomDialog(RespRoomUserInfo userInfo);
    }

    /**
     * Abstract presenter over BasePresenter, typed on a BaseLiveModel and BaseLiveView pair.
     */
    abstract class BaseLivePresent<T extends BaseLiveModel, K extends BaseLiveView> extends BasePresenter<T, K> {


        public abstract boolean isPrivateLive();

        public abstract int getRoomId();

        public abstract boolean isAnchor();

        public abstract void showManagerPopupWindow(RespRoomUserInfo item, int which);



        public abstract void share(RespUserConfig config, int type);

        public abstract void showGoToOhterRoomDialog(int roomId);

        /**
         * 关闭当前直播间，如果主播已经开启直播，则需要结束直播
         */
        public abstract void close(boolean isAnchorInitiative);

        /**
         * 退出房间
         */
        public abstract void exitRoom();

        /**
         * 发送文字
         *
         * @param text 文字
         * @param from 从底部键盘还是输入框发出
         */
        public abstract void sendText(String text, int from);


        public abstract void goToSendHongbao();

        public abstract void toGetHongbao(boolean isHasHongbao, PushHongbaoAvailable pushHongbaoAvailable);

        public abstract void switchCamera();

        public abstract boolean setFlashLight(boolean isOn);

        public abstract boolean isFlashLightOn();

        /**
         * 发送点赞消息
         *
         */
        public abstract void like();

        public abstract void fillViewerList(int listSize);

        /**
         * The manager, gag and kick actions return an ObservableWrapper of BaseBean rather than a
         * finished result, so the caller subscribes to receive the response.
         */
        public abstract ObservableWrapper<BaseBean> setBeManager(int type);

        public abstract ObservableWrapper<BaseBean> gag(int type);

        public abstract ObservableWrapper<BaseBean> kickOutUser(int type);

        public abstract boolean hasSuccessJoinRoom();

        public abstract boolean canSendDanmu();

        public abstract boolean isBeautyFilterOn();

        /**
         * @param userid        被点击的用户
         * @param isManagerView 是否是管理员权限查看
         */
        public abstract void requestRoomInfoAndShowNameCard(int userid,boolean isManagerView);
    }

    /**
     * Model side of the contract, exposing the room id, live type, loading bitmap and join result,
     * plus server calls wrapped as ObservableWrapper.
     */
    interface BaseLiveModel extends BaseModel {

        /**
         * listSize is the only input for fetching the online viewers.
         */
        ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int listSize);

        int getmLiveType();

        int getRoomId();

        Bitmap getLoadingBitmap();

        RespJoinRoom getJoinRoomResult();

        void joinRoomSuccess(RespJoinRoom result);

        /**
         * Join and rejoin take the same room key and return the same RespJoinRoom wrapper type;
         * joinRoomSuccess takes a RespJoinRoom back, and getJoinRoomResult returns one.
         */
        ObservableWrapper<RespJoinRoom> JoinRoom(String roomKey);

        ObservableWrapper<RespJoinRoom> reJoinRoom(String roomKey);

        boolean isAnchor();

    }


}
