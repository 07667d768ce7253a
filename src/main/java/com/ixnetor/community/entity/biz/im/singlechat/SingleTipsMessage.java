package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Tip shown in the chat, with touid the user it is about.
 */
public class SingleTipsMessage extends BaseSingleContentMessage {

    public SingleTipsMessage() {
        msgType = 9;
    }

    public String context;
    public String touid;
}
