package com.ixnetor.community.entity.im.room.msg;

/**
 * One row of the live chat list: its kind and the message shown.
 */
public class BaseLiveChatMsg {
    public int type;
    public Object obj;

    public BaseLiveChatMsg(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
