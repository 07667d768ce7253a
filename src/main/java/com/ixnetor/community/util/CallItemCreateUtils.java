package com.ixnetor.community.util;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.helper.SingleMessageBuildHelper;

/**
 * Writes the record of a finished, refused or cancelled call into the conversation as a text
 * line ("state duration").
 */
public class CallItemCreateUtils {

    private static final CallItemCreateUtils INSTANCE = new CallItemCreateUtils();

    public static CallItemCreateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param isMeCall true when I placed the call (the record is then sent by me)
     * @param isNew    true to count it as a new message in the recent chats
     */
    public void callVoiceItem(String fromUid, String callState, String length, String toUid, boolean isMeCall, boolean isNew) {
        addItem(fromUid, callState, length, toUid, isMeCall, isNew);
    }

    public void callVideoItem(String fromUid, String callState, String length, String toUid, boolean isMeCall, boolean isNew) {
        addItem(fromUid, callState, length, toUid, isMeCall, isNew);
    }

    private void addItem(String fromUid, String callState, String length, String toUid, boolean isMeCall, boolean isNew) {
        String content = StringUtils.isEmpty(length) ? callState : callState + " " + length;
        String sender = isMeCall ? fromUid : toUid;
        String receiver = isMeCall ? toUid : fromUid;
        SingleChatMessageManager.getInstance().addSingleChatMessage(
                SingleMessageBuildHelper.buildTextMessage(sender, receiver, content), isNew);
    }
}
