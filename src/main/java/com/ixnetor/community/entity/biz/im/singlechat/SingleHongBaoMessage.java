package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Red packet message; state is whether it was taken.
 */
public class SingleHongBaoMessage extends BaseSingleContentMessage {

    public SingleHongBaoMessage() {
        msgType = 3;
    }

    public String content;
    public String nickname;
    public int state;
    public int type;
}
