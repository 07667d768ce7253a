package com.ixnetor.community.helper.live.room;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms a viewer can swipe through vertically. The pager starts at a large position showing the
 * current room; pages above and below map onto the room list cyclically.
 */
public class RoomSlideHelper {

    private static final RoomSlideHelper INSTANCE = new RoomSlideHelper();

    private final List<RoomLiveEntity> rooms = new ArrayList<>();
    private ViewerModelImpl model;
    private int currentPosition;
    private int currentIndex;

    public static RoomSlideHelper getInstance() {
        return INSTANCE;
    }

    public void init(ViewerModelImpl model, int basePosition) {
        this.model = model;
        currentPosition = basePosition;
        rooms.clear();
        listChange();
    }

    /** Appends a room that is not in the list yet and makes it the model's room, the next one joined. */
    public void addRoom(RoomLiveEntity room) {
        append(room);
        model.reset(model.getmLiveType(), room, null, null, model.getRoomList(), model.getLivePositionInList());
    }

    private void append(RoomLiveEntity room) {
        if (indexOf(room.getRoomId()) < 0) {
            rooms.add(room);
        }
    }

    /** Takes in the model's list and its room, which is the one at the current pager position. */
    public void listChange() {
        RoomLiveEntity current = model.getRoomEntity();
        if (current == null) {
            return;
        }
        if (model.getRoomList() != null) {
            for (RoomLiveEntity room : model.getRoomList()) {
                append(room);
            }
        }
        append(current);
        currentIndex = indexOf(current.getRoomId());
    }

    /** The room shown at a pager position (null before any room is known); the position becomes the current one. */
    public RoomLiveEntity getRoom(int pagerPosition) {
        if (rooms.isEmpty()) {
            return null;
        }
        int size = rooms.size();
        currentIndex = ((currentIndex + pagerPosition - currentPosition) % size + size) % size;
        currentPosition = pagerPosition;
        return rooms.get(currentIndex);
    }

    private int indexOf(int roomId) {
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getRoomId() == roomId) {
                return i;
            }
        }
        return -1;
    }
}
