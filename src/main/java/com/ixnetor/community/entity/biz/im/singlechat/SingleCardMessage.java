/*
 * The constructor sets msgType to 8. The friend fields describe the shared card, and msgid_ sits
 * beside the inherited msgid.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Card of a friend.
 */
public class SingleCardMessage extends BaseSingleContentMessage {

    public SingleCardMessage() {
        msgType = 8;
    }

    public String friendUid;
    public String friendface_address;
    public String friendnickname;
    public int friendsex;
    public int friendage;
    public String msgid_;
}
