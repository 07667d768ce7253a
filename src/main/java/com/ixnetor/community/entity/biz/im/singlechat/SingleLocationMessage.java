/*
 * The constructor sets msgType to 10. Holds coordinates, two address texts and msgid_, which sits
 * beside the inherited msgid.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Location message.
 */
public class SingleLocationMessage extends BaseSingleContentMessage {

    public SingleLocationMessage() {
        msgType = 10;
    }

    public double latitude;
    public double longitude;
    public String address;
    public String location_detail;
    public String msgid_;
}
