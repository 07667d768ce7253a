/*
 * Room list entry that extends RoomLiveEntity with location, host profile, popularity and presence
 * fields, plus the host's chat settings. It implements Parcelable: the superclass writes its part
 * first, and this class appends its own fields in a fixed order. Two entries are equal when they
 * are the same class and share roomId, which also serves as the hash.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomEntity extends RoomLiveEntity implements Parcelable {

    private int isNew;
    private int distance;//距离
    private String city;
    private int cityCode;
    private int haveMC;
    private int hot;
    private String roomName;
    private int uid;
    private int like;

    private String color;
    private int    lev;
    private String introduce;
    private int    age;      //年龄
    private int    sex;      //性别

    private int showType;
    private int visit;
    private String offineTime;
    private int onlineState;
    private long lastLiveTime;
    /**
     * Package-private; it reuses the chat setting shape from RespSingleLiveSettingBean and is not
     * written to the Parcel.
     */
    RespSingleLiveSettingBean.ResultBean chatWith;

    /**
     * Package-private no-argument constructor; other packages get instances through CREATOR.
     */
    RoomEntity() {
    }

    public String getOffineTime() {
        return offineTime;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public RespSingleLiveSettingBean.ResultBean getChatWith() {
        return chatWith;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getDistance() {
        return distance;
    }

    public int getLev() {
        return lev;
    }

    /**
     * Calls super(in) first so the superclass reads its own part, then reads this class's fields
     * in the order writeToParcel writes them. isNew, distance, offineTime, onlineState,
     * lastLiveTime and chatWith are not read, so they keep their defaults (0 or null) after
     * unparcelling.
     */
    protected RoomEntity(Parcel in) {
        super(in);
        city = in.readString();
        cityCode = in.readInt();
        // faceimg belongs to the superclass, but this class writes and reads it in its own
        // section, so the slot must stay at this position on both sides.
        faceimg = in.readString();
        haveMC = in.readInt();
        hot = in.readInt();
        roomName = in.readString();
        uid = in.readInt();
        like = in.readInt();
        color = in.readString();
        introduce = in.readString();
        age = in.readInt();
        sex = in.readInt();
        visit = in.readInt();
        showType = in.readInt();
        lev = in.readInt();
    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLike() {
        return like;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String getFaceimg() {
        return faceimg;
    }

    public int getHaveMC() {
        return haveMC;
    }

    public int getHot() {
        return hot;
    }

    public String getRoomName() {
        return roomName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must come first, matching the super(in) call in the Parcel constructor; otherwise every
        // field would be read from the wrong offset.
        super.writeToParcel(dest, flags);
        dest.writeString(city);
        dest.writeInt(cityCode);
        dest.writeString(faceimg);
        dest.writeInt(haveMC);
        dest.writeInt(hot);
        dest.writeString(roomName);
        dest.writeInt(uid);
        dest.writeInt(like);
        dest.writeString(color);
        dest.writeString(introduce);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(visit);
        dest.writeInt(showType);
        dest.writeInt(lev);
    }

    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {
        @Override
        public RoomEntity createFromParcel(Parcel in) {
            return new RoomEntity(in);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoomEntity that = (RoomEntity) o;

        // Identity rests on roomId alone: two entries for the same room with different hot or like
        // counts compare equal, so list lookups such as indexOf match by room.
        return roomId == that.roomId;

    }

    @Override
    public int hashCode() {
        // Returns roomId directly, consistent with equals: equal entries always share a hash.
        return roomId;
    }
}
