/*
 * The constructor sets msgType to 7. Carries a title and a content text.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Invite to a private live.
 */
public class SinglePrivateLiveMessage extends BaseSingleContentMessage {

    public SinglePrivateLiveMessage() {
        msgType = 7;
    }

    public String title;
    public String content;
}
