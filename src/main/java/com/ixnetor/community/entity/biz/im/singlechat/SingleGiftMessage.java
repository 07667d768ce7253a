/*
 * Gift message in a one-to-one chat; the constructor fixes its message type code at 12.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleGiftMessage extends BaseSingleContentMessage {

    public SingleGiftMessage() {
        msgType = 12;
    }

    public String msgid_;

    public String face;

    public int gid;

    public String giftface;
    public String giftname;
}
