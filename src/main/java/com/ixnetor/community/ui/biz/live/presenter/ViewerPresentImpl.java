package com.ixnetor.community.ui.biz.live.presenter;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

/**
 * A viewer in a room: joins and leaves it, sends likes, and moves to the room above or below
 * when the vertical pager is swiped.
 */
public class ViewerPresentImpl extends ViewerContract.ViewerPresent<ViewerModelImpl, ViewerViewImpl>
        implements RoomVerticalPagerAdapter.OnVerticalPageSelectedListener {
    private boolean exitedRoom = true;

    @Override
    public String getRoomKey() {
        return model.getRoomKey();
    }

    public Bitmap getLoadingBitmap() {
        return model.getLoadingBitmap();
    }

    public boolean canListScroll() {
        return model.canListScroll();
    }

    @Override
    public void joinRoom(boolean registerEventAndSetLiveState) {
        exitedRoom = false;
        view.initLocalAnchorMsg(model.getRoomEntity());
        view.showLoadingViewState(1, model.getLoadingBitmap());
        super.joinRoom(registerEventAndSetLiveState);
    }

    @Override
    public void JoinRoomSuccess(RespJoinRoom bean) {
        super.JoinRoomSuccess(bean);
        view.anchorStateChange(0);
    }

    @Override
    public void exitRoom(boolean isActivityFinished) {
        exitedRoom = true;
        super.exitRoom(isActivityFinished);
    }

    @Override
    public boolean hasExitedRoom() {
        return exitedRoom;
    }

    /**
     * The room screen is going away for good: nothing of this room may stay on screen.
     */
    @Override
    public void withFinish() {
        view.dismissAllDialogsIfExist();
    }

    @Override
    public void like() {
        if (hasSuccessJoinRoom()) {
            manage.add(HttpUtils.sendLike(getRoomId()).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendLike>() {
                @Override
                public void onSuccess(RespSendLike bean) {
                    if (!bean.httpRequestSuccess()) {
                        bean.toastDetail();
                    }
                }
            }));
        }
    }

    /**
     * Leaves this room and enters the one swiped to; the panel is kept and refilled.
     */
    @Override
    public void onVerticalPageSelected(int position, boolean toNext) {
        RoomLiveEntity room = RoomSlideHelper.getInstance().getRoom(position);
        if (room == null || room.getRoomId() == getRoomId()) {
            return;
        }
        if (!exitedRoom) {
            exitRoom(false);
        }
        view.reset();
        model.reset(model.getmLiveType(), room, null, null, model.getRoomList(), model.getLivePositionInList() + (toNext ? 1 : -1));
        joinRoom(false);
        view.preloadOffscreenAnchorAvatar(model.getPreAnchorFaceUrl(), model.getNextAnchorFaceUrl());
    }
}
