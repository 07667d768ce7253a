/*
 * Carries a room id and the anchor details shown while the room loads, as a Parcelable for passing
 * between Android components. Instances come from the public constructor with setters, from
 * Builder, or from a Parcel through CREATOR, and all three paths fill the same five protected
 * fields.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The room to open: its id and the anchor shown while it loads.
 */
public class RoomLiveEntity implements Parcelable {
    /**
     * Protected, so subclasses can read and set these directly without going through the setters.
     */
    protected int roomId;
    protected String nickname;
    protected String face;
    protected String faceimg;
    protected int level;

    public RoomLiveEntity() {
    }

    /**
     * Reads roomId, nickname, face, faceimg and level in exactly the order writeToParcel writes
     * them. A field added to one side must go in at the same spot on the other, or every later
     * read shifts.
     */
    protected RoomLiveEntity(Parcel in) {
        roomId = in.readInt();
        // readString returns null where writeString wrote null, so unset strings stay null across
        // the trip.
        nickname = in.readString();
        face = in.readString();
        faceimg = in.readString();
        level = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roomId);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeString(faceimg);
        dest.writeInt(level);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings go into the parcel, with no file descriptors.
        return 0;
    }

    /**
     * Android looks up this CREATOR to rebuild entities and make typed arrays, so its name and
     * modifiers must stay as they are.
     */
    public static final Creator<RoomLiveEntity> CREATOR = new Creator<RoomLiveEntity>() {
        @Override
        public RoomLiveEntity createFromParcel(Parcel in) {
            return new RoomLiveEntity(in);
        }

        @Override
        public RoomLiveEntity[] newArray(int size) {
            return new RoomLiveEntity[size];
        }
    };

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public void setFaceimg(String faceimg) {
        this.faceimg = faceimg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Has no faceimg method, so a built entity keeps faceimg null unless setFaceimg is called
     * afterwards.
     */
    public static class Builder {
        /**
         * Each Builder owns one entity, and build returns that same object, so two build calls
         * give the same instance.
         */
        private final RoomLiveEntity entity = new RoomLiveEntity();

        public Builder roomId(int roomId) {
            entity.roomId = roomId;
            return this;
        }

        public Builder nickname(String nickname) {
            entity.nickname = nickname;
            return this;
        }

        public Builder face(String face) {
            entity.face = face;
            return this;
        }

        public Builder level(int level) {
            entity.level = level;
            return this;
        }

        public RoomLiveEntity build() {
            return entity;
        }
    }
}
