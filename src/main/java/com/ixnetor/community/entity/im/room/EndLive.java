/*
 * Room packet reporting the end of a live session, passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * including msg inherited from RoomPacket. A new field therefore has to go at the same position in
 * both. loadingbitmap travels as a nested Parcelable and may be null. toString lists every field
 * except loadingbitmap and msg.
 */
package com.ixnetor.community.entity.im.room;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请退出房间，关闭通播
 */
public class EndLive extends RoomPacket implements Parcelable {

    public long times;      //  直播观看时长(单位秒)
    public long bonds;      //  主播本次直播收入金币数
    public long looknum;    //  观看人数
    public long likenum;    //  喜欢人数
    public boolean liked;   //  是否喜欢该主播
    public int cause;       //  主播下播原因,0主播主动退出,1被动退出,2刷新退出,3意外退出,4禁播,5主播权益被取消;6通播黑名单;7系统错误
    public String nickname; //  主播昵称
    public String face;     //  主播头像图片路径
    public int roomId;      //  房间Id
    public Bitmap loadingbitmap; // 当下为断线重连的逻辑所添加的字段,因为从BaseActivity跳转过来获取不到View的Bitap ,所以在这里直接获取

    public EndLive() {
    }

    protected EndLive(Parcel in) {
        times = in.readLong();
        bonds = in.readLong();
        looknum = in.readLong();
        likenum = in.readLong();
        // The boolean is sent as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        liked = in.readByte() != 0;
        cause = in.readInt();
        nickname = in.readString();
        face = in.readString();
        roomId = in.readInt();
        // This class's loader is passed so the Bitmap's creator can be found when the parcel is
        // read.
        loadingbitmap = in.readParcelable(EndLive.class.getClassLoader());
        msg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(times);
        dest.writeLong(bonds);
        dest.writeLong(looknum);
        dest.writeLong(likenum);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(cause);
        dest.writeString(nickname);
        dest.writeString(face);
        dest.writeInt(roomId);
        dest.writeParcelable(loadingbitmap, flags);
        dest.writeString(msg);
    }

    /**
     * Android looks up this static CREATOR field to rebuild an EndLive, or an array of them, from
     * a Parcel.
     */
    public static final Creator<EndLive> CREATOR = new Creator<EndLive>() {
        @Override
        public EndLive createFromParcel(Parcel in) {
            return new EndLive(in);
        }

        @Override
        public EndLive[] newArray(int size) {
            return new EndLive[size];
        }
    };

    @Override
    public String toString() {
        String endLiveStr = "EndLive( times:" + times + ", bonds:" + bonds + ", looknum:" + looknum
                + ", likenum:" + likenum + ", liked:" + liked + ", cause:" + cause + ", nickname:" +
                nickname + ", face:" + face + ", roomId:" + roomId;
        return endLiveStr;
    }

}
