/*
 * The constructor sets msgType to 1. msgid_ is a field separate from the inherited msgid.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Text message.
 */
public class SingleTextMessage extends BaseSingleContentMessage {

    public SingleTextMessage() {
        msgType = 1;
    }

    public String content;
    public String msgid_;
}
