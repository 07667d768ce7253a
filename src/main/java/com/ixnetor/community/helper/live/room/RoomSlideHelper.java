package com.ixnetor.community.helper.live.room;

import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.model.ViewerModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Rooms a viewer can swipe through vertically. The pager starts at a large position (the base)
 * showing the current room; pages above and below map onto the room list cyclically.
 */
public class RoomSlideHelper {

    private static final RoomSlideHelper INSTANCE = new RoomSlideHelper();

    private final List<RoomLiveEntity> rooms = new ArrayList<>();
    private ViewerModelImpl model;
    private int basePosition;
    private int currentIndex;

    public static RoomSlideHelper getInstance() {
        return INSTANCE;
    }

    public void init(ViewerModelImpl model, int basePosition) {
        this.model = model;
        this.basePosition = basePosition;
        rooms.clear();
        listChange();
    }

    /** Appends a room that is not in the list yet. */
    public void addRoom(RoomLiveEntity room) {
        if (indexOf(room.getRoomId()) < 0) {
            rooms.add(room);
        }
    }

    /** Re-reads the room the viewer is in; it becomes the room at the base position. */
    public void listChange() {
        RoomLiveEntity current = model.getRoomEntity();
        if (current == null) {
            return;
        }
        int index = indexOf(current.getRoomId());
        if (index < 0) {
            rooms.add(current);
            index = rooms.size() - 1;
        }
        currentIndex = index;
    }

    /** The room shown at a pager position, or null before any room is known. */
    public RoomLiveEntity getRoom(int pagerPosition) {
        if (rooms.isEmpty()) {
            return null;
        }
        int size = rooms.size();
        return rooms.get(((currentIndex + pagerPosition - basePosition) % size + size) % size);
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
