package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Voice message: local file and length in seconds; isClick 0 until it was played.
 */
public class SingleVoiceMessage extends BaseSingleContentMessage {

    public SingleVoiceMessage() {
        msgType = 6;
    }

    public String voicePath;
    public int voice_length;
    public int isClick;
    public String msgid_;

    /**
     * The length shown on the bubble, as 12".
     */
    public String getResidualDuration() {
        return voice_length + "\"";
    }
}
