/*
 * User info for room chat that can cross a Parcel and is compared by uid alone. equals treats two
 * RoomUsers as the same when their uid matches, and hashCode returns uid. Sets and maps therefore
 * keep one entry per uid, whatever the other fields hold. writeToParcel and the Parcel constructor
 * move the same six fields in the same order.
 */
package com.ixnetor.community.entity.im.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间用户信息 主要用于聊天消息显示
 */
public class RoomUser implements Parcelable {

    public int age;
    public String face;
    public String nickname;
    public int sex;
    public int uid;
    public int isdisplay;   // （0:隐身用户  1：显示用户）
    public int isnew;
    public int lev;
    public long enterTime = 0L;
    public int level;//用户经验等级

    public RoomUser() {
    }

    /**
     * Only age, face, nickname, sex, uid and isnew cross the parcel,
     * so isdisplay, lev, enterTime and level come back as 0.
     */
    protected RoomUser(Parcel in) {
        age = in.readInt();
        face = in.readString();
        nickname = in.readString();
        sex = in.readInt();
        uid = in.readInt();
        isnew = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {
        boolean equals = false;
        if (obj instanceof RoomUser) {
            // A null or non-RoomUser obj fails the instanceof test, so the result stays false.
            equals = this.uid == ((RoomUser) obj).uid;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Equal uids give equal hashes, which keeps hashCode consistent with equals.
        return this.uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeString(face);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeInt(uid);
        dest.writeInt(isnew);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a RoomUser, or an array of them, from
     * a Parcel.
     */
    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            return new RoomUser[size];
        }
    };
}
