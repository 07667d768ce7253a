package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Invite to set up voice (1) or video (2) calls, or a warning (3).
 */
public class SingleInviteCallMessage extends BaseSingleContentMessage {

    public SingleInviteCallMessage() {
        msgType = 4;
    }

    public int callType;
}
