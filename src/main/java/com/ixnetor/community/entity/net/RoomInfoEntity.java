/*
 * Packs a room id, a living type and an optional bitmap into a Parcelable so they can travel
 * between Android components. The no-argument constructor is private, so outside code gets
 * instances only through RoomInfoBuilder or by reading one back from a Parcel through CREATOR.
 */
package com.ixnetor.community.entity.net;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A room or zone to open from a link or a push, passed to MainActivity.
 */
public class RoomInfoEntity implements Parcelable {
    private int roomId;
    private int livingType;
    /**
     * No builder method sets this, so outside a Parcel round trip it stays null.
     */
    private Bitmap loadBitmap;

    private RoomInfoEntity() {
    }

    /**
     * Reads roomId, then livingType, then the bitmap, in the same order writeToParcel writes them;
     * swapping the two ints on one side only would give roomId the living type.
     */
    protected RoomInfoEntity(Parcel in) {
        roomId = in.readInt();
        livingType = in.readInt();
        // A null bitmap written by writeParcelable comes back as null here.
        loadBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeInt(livingType);
        dest.writeParcelable(loadBitmap, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and a bitmap, with no file descriptors to
        // flag.
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild the entity from a Parcel, so it must stay public static
     * final under this name.
     */
    public static final Creator<RoomInfoEntity> CREATOR = new Creator<RoomInfoEntity>() {
        @Override
        public RoomInfoEntity createFromParcel(Parcel in) {
            return new RoomInfoEntity(in);
        }

        @Override
        public RoomInfoEntity[] newArray(int size) {
            return new RoomInfoEntity[size];
        }
    };

    public int getRoomId() {
        return roomId;
    }

    public Bitmap getLoadBitmap() {
        return loadBitmap;
    }

    public static class RoomInfoBuilder {
        /**
         * build returns this one instance, so a setter called after build still changes the entity
         * already handed out.
         */
        private final RoomInfoEntity entity = new RoomInfoEntity();

        public RoomInfoBuilder setRoomId(int roomId) {
            entity.roomId = roomId;
            return this;
        }

        public RoomInfoBuilder setLivingType(int livingType) {
            entity.livingType = livingType;
            return this;
        }

        public RoomInfoEntity build() {
            return entity;
        }
    }
}
