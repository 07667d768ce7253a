/*
 * Carries one socket packet as three header ints plus a JSON string, and can be passed between
 * Android components as a Parcelable. A Builder assembles one either from ready JSON text or by
 * collecting key/value pairs into a JSONObject.
 */
package com.ixnetor.community.socket;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One packet of the IM/room socket: command id, sender uid, extend1 (room id for room packets)
 * and a JSON body. See SocketClient for the framing.
 */
public class YzMessage implements Parcelable {

    private int cid;
    private int uid;
    private int extend1;
    private String json;

    /**
     * Package-private: outside code gets messages through the Builder or the Parcel creator.
     */
    YzMessage(int cid, int uid, int extend1, String json) {
        this.cid = cid;
        this.uid = uid;
        this.extend1 = extend1;
        this.json = json;
    }

    public int getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public int getExtend1() {
        return extend1;
    }

    /**
     * extend1 is the only field that can change after construction; cid, uid and json stay fixed.
     */
    public void setExtend1(int extend1) {
        this.extend1 = extend1;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String toString() {
        return "YzMessage{cid=" + cid + ", uid=" + uid + ", extend1=" + extend1 + ", json=" + json + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (cid, uid, extend1, then json) must match the read order in
        // createFromParcel.
        dest.writeInt(cid);
        dest.writeInt(uid);
        dest.writeInt(extend1);
        dest.writeString(json);
    }

    public static final Creator<YzMessage> CREATOR = new Creator<YzMessage>() {
        @Override
        public YzMessage createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads line up with the constructor's
            // cid, uid, extend1, json order.
            return new YzMessage(in.readInt(), in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public YzMessage[] newArray(int size) {
            return new YzMessage[size];
        }
    };

    public static class Builder {
        private int cid;
        private int uid;
        private int extend1;
        private String json;
        /**
         * Holds the fields collected by addKV; it is used only when setJson was not called.
         */
        private final JSONObject body = new JSONObject();

        public Builder setCid(int cid) {
            this.cid = cid;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setExtend1(int extend1) {
            this.extend1 = extend1;
            return this;
        }

        /** A JSON body set here wins over the addKV fields. */
        public Builder setJson(String json) {
            this.json = json;
            return this;
        }

        public Builder addKV(String key, Object value) {
            try {
                body.put(key, value);
            } catch (JSONException e) {
                // JSONObject.put rejects a NaN or infinite double; that failure is rethrown
                // unchecked with the key as the message.
                throw new IllegalArgumentException(key, e);
            }
            return this;
        }

        public YzMessage build() {
            // With neither setJson nor any addKV call, the body is "{}".
            return new YzMessage(cid, uid, extend1, json != null ? json : body.toString());
        }
    }
}
