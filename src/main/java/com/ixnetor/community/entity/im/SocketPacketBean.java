/*
 * Wraps one YzMessage so it can cross a Parcel. writeToParcel stores it with writeValue, and the
 * Parcel constructor reads it back with readValue using YzMessage's class loader. The two steps
 * must stay in step: readValue can only rebuild the object if YzMessage is a type that writeValue
 * supports.
 */
package com.ixnetor.community.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.socket.YzMessage;

/**
 * Outgoing socket message handed to MySocketService through an Intent.
 */
public class SocketPacketBean implements Parcelable {
    public YzMessage yzMessage;

    public SocketPacketBean(YzMessage yzMessage) {
        this.yzMessage = yzMessage;
    }

    protected SocketPacketBean(Parcel in) {
        yzMessage = (YzMessage) in.readValue(YzMessage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(yzMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SocketPacketBean> CREATOR = new Creator<SocketPacketBean>() {
        @Override
        public SocketPacketBean createFromParcel(Parcel in) {
            return new SocketPacketBean(in);
        }

        @Override
        public SocketPacketBean[] newArray(int size) {
            return new SocketPacketBean[size];
        }
    };
}
