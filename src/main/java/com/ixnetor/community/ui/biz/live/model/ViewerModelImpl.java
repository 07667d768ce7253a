/*
 * Holds what a viewer needs to move between rooms: the room key, the room list and the current
 * position in it. The presenter calls reset with the next room on each swipe. faceAt wraps around
 * the list so the avatars of the neighbouring rooms are found at either end.
 */
package com.ixnetor.community.ui.biz.live.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;

import java.util.List;

/**
 * A viewer's room: the room entered, its key, and the list it was picked from (for swiping to
 * the rooms above and below).
 */
public class ViewerModelImpl extends ViewerContract.ViewerModel {
    private String roomKey;
    private List<RoomLiveEntity> roomList;
    /**
     * Can be -1, and after swipes it can run past either end of the list; faceAt wraps it back
     * into range.
     */
    private int livePosition;
    private boolean newUserHongbao;

    public ViewerModelImpl(int liveType, RoomLiveEntity startModel, Bitmap loadingBitmap, String roomKey,
                           List<RoomLiveEntity> roomList, int livePosition) {
        super(liveType, startModel, loadingBitmap);
        this.roomKey = roomKey;
        this.roomList = roomList;
        this.livePosition = livePosition;
        // Set only here, from the first position. reset leaves it alone, so the value carries over
        // to rooms reached by swiping unless setNewUserHongbao changes it.
        newUserHongbao = livePosition == -1;
    }

    @Override
    public void reset(int liveType, RoomLiveEntity startModel, Bitmap loadingBitmap, String roomKey,
                      List<RoomLiveEntity> roomList, int livePosition) {
        mLiveType = liveType;
        mRoomEntity = startModel;
        mRoomId = startModel.getRoomId();
        this.loadingBitmap = loadingBitmap;
        // Cleared so the previous room's join response is not read for the new room.
        mRespJoinRoom = null;
        this.roomKey = roomKey;
        this.roomList = roomList;
        this.livePosition = livePosition;
    }

    @Override
    public boolean canListScroll() {
        // A list of one room has no neighbour to swipe to.
        return roomList != null && roomList.size() > 1;
    }

    @Override
    public String getNextAnchorFaceUrl() {
        return faceAt(livePosition + 1);
    }

    @Override
    public String getPreAnchorFaceUrl() {
        return faceAt(livePosition - 1);
    }

    private String faceAt(int position) {
        if (!canListScroll()) {
            return null;
        }
        int size = roomList.size();
        // Wraps the position into the list. For 3 rooms, -1 gives (-1 + 3) % 3 = 2 and 3 gives 0;
        // adding size before the second modulo keeps negative remainders in range.
        RoomLiveEntity room = roomList.get((position % size + size) % size);
        // faceimg is preferred; face is used only when faceimg is empty.
        return TextUtils.isEmpty(room.getFaceimg()) ? room.getFace() : room.getFaceimg();
    }

    @Override
    public int getLivePositionInList() {
        return livePosition;
    }

    @Override
    public List<RoomLiveEntity> getRoomList() {
        return roomList;
    }

    /**
     * True for a room opened outside any list (position -1), where a new user is offered the
     * welcome red packet.
     */
    public void setNewUserHongbao(boolean newUserHongbao) {
        this.newUserHongbao = newUserHongbao;
    }

    @Override
    public boolean isNewUserHongbao() {
        return newUserHongbao;
    }

    @Override
    public String getRoomKey() {
        return roomKey;
    }
}
