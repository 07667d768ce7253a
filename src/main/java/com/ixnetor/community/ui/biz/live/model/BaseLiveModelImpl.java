/*
 * Holds the room state that live models share and sends join, rejoin and online-viewer requests
 * for the stored room id through HttpUtils. The second constructor takes the room id from the
 * entity, so that entity must not be null. A response passed to joinRoomSuccess is kept and
 * returned by getJoinRoomResult, which gives null before any success.
 */
package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;

public abstract class BaseLiveModelImpl implements BaseLiveContract.BaseLiveModel {
    protected int      mRoomId;
    protected int      mLiveType;
    protected Bitmap   loadingBitmap;
    protected RoomLiveEntity mRoomEntity;
    protected RespJoinRoom   mRespJoinRoom;

    public BaseLiveModelImpl(int mLiveType, int mRoomId, Bitmap loadingBitmap) {
        this.mLiveType = mLiveType;
        this.mRoomId = mRoomId;
        this.loadingBitmap = loadingBitmap;
    }

    public BaseLiveModelImpl(int mLiveType, RoomLiveEntity mRoomEntity, Bitmap loadingBitmap) {
        this.mLiveType = mLiveType;
        this.mRoomEntity = mRoomEntity;
        this.loadingBitmap = loadingBitmap;
        this.mRoomId = this.mRoomEntity.getRoomId();
    }

    @Override
    public RespJoinRoom getJoinRoomResult() {
        return this.mRespJoinRoom;
    }

    @Override
    public boolean isAnchor() {
        // The current user counts as the anchor when their uid equals the room id; for example,
        // uid 1234 in room 1234 gives true.
        return AccountInfoUtils.getIntUid() == this.mRoomId;
    }

    @Override
    public int getmLiveType() {
        return this.mLiveType;
    }

    @Override
    public int getRoomId() {
        return this.mRoomId;
    }

    public RoomLiveEntity getRoomEntity() {
        return this.mRoomEntity;
    }

    @Override
    public Bitmap getLoadingBitmap() {
        return this.loadingBitmap;
    }

    @Override
    public ObservableWrapper<RespJoinRoom> JoinRoom(String password) {
        // The first join sends a password, while reJoinRoom below sends a room key instead.
        return HttpUtils.requestJoinRoom(this.mRoomId, this.mLiveType, password);
    }

    @Override
    public void joinRoomSuccess(RespJoinRoom resp) {
        this.mRespJoinRoom = resp;
    }

    @Override
    public ObservableWrapper<RespRoomAllViewer> getAllOnlineViewer(int mCacheSize) {
        // The cache size is passed through to the request unchanged.
        return HttpUtils.requestRoomOnlineMember(this.mRoomId, mCacheSize);
    }

    @Override
    public ObservableWrapper<RespJoinRoom> reJoinRoom(String roomKey) {
        return HttpUtils.requestReconnectRoom(this.mRoomId, this.mLiveType, roomKey);
    }
}
