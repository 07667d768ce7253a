/*
 * Drives a viewer in a room. The first joinRoom makes the player surface and player, shows the
 * entering cover and joins through the base class. A successful join fetches the play URL and
 * starts the player, whose callbacks switch the cover. exitRoom stops the player. A vertical swipe
 * exits, resets the view and model to the new room and joins again with the same player.
 */
package com.ixnetor.community.ui.biz.live.presenter;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.helper.live.player.PlayerStateListener;
import com.ixnetor.community.helper.live.player.QiniuPlayer;
import com.ixnetor.community.helper.live.room.RoomSlideHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;
import com.ixnetor.community.ui.biz.live.view.ViewerViewImpl;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;

/**
 * A viewer in a room: joins and leaves it, plays its stream, sends likes, and moves to the room
 * above or below when the vertical pager is swiped.
 */
public class ViewerPresentImpl extends ViewerContract.ViewerPresent<ViewerModelImpl, ViewerViewImpl>
        implements RoomVerticalPagerAdapter.OnVerticalPageSelectedListener, PlayerStateListener {
    /**
     * Starts true because no room is joined yet; joinRoom clears it and exitRoom sets it.
     */
    private boolean exitedRoom = true;
    /**
     * Created in the join that first attaches the display view, and reused for every room reached
     * by swiping.
     */
    private QiniuPlayer player;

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
        // The surface stays attached across swipes, so only the first join creates and binds a
        // player.
        if (!view.isAddedDisplayView()) {
            view.addDisplayView();
            player = new QiniuPlayer();
            player.init(view.getContext());
            player.setStateListener(this);
            player.setDisplayView((SurfaceView) view.getDisplayView());
        }
        view.initLocalAnchorMsg(model.getRoomEntity());
        // Wait type 1, with this room's cover picture, while the join request runs.
        view.showLoadingViewState(1, model.getLoadingBitmap());
        super.joinRoom(registerEventAndSetLiveState);
    }

    @Override
    public void JoinRoomSuccess(RespJoinRoom bean) {
        super.JoinRoomSuccess(bean);
        // After a swipe, reset has set the model's key to null, so null is the key sent for rooms
        // reached by swiping.
        manage.add(HttpUtils.getRoomPlayUrl(getRoomId(), model.getmLiveType(), getRoomKey())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomPlayUrl>() {
                    @Override
                    public void onSuccess(RespRoomPlayUrl bean) {
                        if (bean.httpRequestSuccess()) {
                            // From here playback state comes back through the player callbacks
                            // below.
                            player.play(bean.url);
                        } else {
                            bean.toastDetail();
                        }
                    }
                }));
    }

    /** A room that has ended shows its end page; other refusals show the server's reason. */
    @Override
    public void joinRoomFail(boolean exceptionError, RespJoinRoom joinRoom) {
        super.joinRoomFail(exceptionError, joinRoom);
        // A response with a result opens the end page; a refusal without one shows the server's
        // message; a null response gets only the base handling.
        if (joinRoom != null && joinRoom.result != null) {
            makeEndLive(joinRoom.result.transToEndLive(getRoomId()), true);
        } else if (joinRoom != null) {
            joinRoom.toastDetail();
        }
    }

    /** A big gift sent in another room. */
    @Subscribe
    public void onEventMainThread(BroadcastBean broadcastBean) {
        view.showGlobalAnimation(broadcastBean);
    }

    @Override
    public void kickYouOut(BaseRoomResponse baseRoomMessage) {
        view.showSingleButtonDialogAndExit(baseRoomMessage.msg);
    }

    @Override
    public void onPlayerLoading() {
        // Wait type 3 is shown while the player buffers.
        view.showLoadingViewState(3, model.getLoadingBitmap());
    }

    @Override
    public void onPlayerPlaying() {
        // State 0 makes the view hide the wait cover.
        view.anchorStateChange(0);
    }

    @Override
    public void onPlayerError(String message, int code) {
        view.showPlayFailedDialog(message);
    }

    @Override
    public void onPlayerReConnect() {
        // A reconnect shows the same wait type 3 as buffering.
        view.showLoadingViewState(3, model.getLoadingBitmap());
    }

    @Override
    public void firstFrameTime(long time, boolean success) {
    }

    @Override
    public void exitRoom(boolean isActivityFinished) {
        // The flag is set before the player stops, so hasExitedRoom already reports true while the
        // base exit runs.
        exitedRoom = true;
        player.resetAndExit();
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
        // A like is sent only after a successful join, so earlier taps are dropped; only server
        // refusals are reported here.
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
        // A null room, or the room already shown (for example when the pager settles back on the
        // current page), changes nothing.
        if (room == null || room.getRoomId() == getRoomId()) {
            return;
        }
        // The exit runs only while still in the room, so a viewer who has already left is not
        // exited twice.
        if (!exitedRoom) {
            exitRoom(false);
        }
        view.reset();
        // Keeps the live type and the list, passes a null picture and key, and moves the position
        // one step, which may leave the list range; faceAt wraps it.
        model.reset(model.getmLiveType(), room, null, null, model.getRoomList(), model.getLivePositionInList() + (toNext ? 1 : -1));
        // Joins with registerEventAndSetLiveState false; the surface and player from the first
        // join are reused.
        joinRoom(false);
        // Neighbours of the new position, so their avatars are ready before the next swipe.
        view.preloadOffscreenAnchorAvatar(model.getPreAnchorFaceUrl(), model.getNextAnchorFaceUrl());
    }
}
