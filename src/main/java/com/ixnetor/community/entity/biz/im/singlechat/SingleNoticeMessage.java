package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Notice about the friendship: 1 defriended, 2 defriend cancelled.
 */
public class SingleNoticeMessage extends BaseSingleContentMessage {

    public SingleNoticeMessage() {
        msgType = 5;
    }

    public int noticeType;
}
