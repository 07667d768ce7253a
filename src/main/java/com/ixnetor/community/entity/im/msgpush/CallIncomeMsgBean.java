/*
 * Call income push: coins earned this time, the resulting total, and preId.
 */
package com.ixnetor.community.entity.im.msgpush;

public class CallIncomeMsgBean {
    public long bonds;//本次收入的金币数
    public long bondsTotal;//收入后的总金币数
    public String preId;
}
