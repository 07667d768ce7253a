package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.community.entity.biz.im.BaseMessage;
import com.ixnetor.community.helper.AccountInfoUtils;

/**
 * A one-to-one chat message. msgid is the local id, msgType names the kind (see the subclasses),
 * sendState 1 means sending failed, readState 1 means the peer read it.
 */
public class BaseSingleMessage extends BaseMessage {
    public String fromUid;
    public String toUid;
    public String msgid;
    public int msgType;
    public long msgTime;
    public int readState;
    public int sendState;

    public boolean isFromMe() {
        return fromUid != null && fromUid.equals(AccountInfoUtils.getCurrentUid());
    }
}
