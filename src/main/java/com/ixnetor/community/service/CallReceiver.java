package com.ixnetor.community.service;

import android.content.Context;


/**
 * Takes incoming call invitations and remembers where an outgoing call was started from
 * (1 live room, 2 zone/chat page) for the call screen's messages.
 */
public class CallReceiver {

    private static final CallReceiver INSTANCE = new CallReceiver();
    private int callPosition;

    public static CallReceiver getInstance() {
        return INSTANCE;
    }

    public void setCallFromPosition(int position) {
        callPosition = position;
    }

    public int getCallPosition() {
        return callPosition;
    }

    /**
     * Rings: opens the call screen as callee (the busy flag is already set by CallUtils).
     */
    public void onReceiveCall(Context context, String fromUid, String type, int preid) {
        CallService.startIncoming(context, "video".equals(type) ? "com.ixnetor.community.service.CALL_VIDEO"
                : "com.ixnetor.community.service.CALL_VOICE", fromUid, type, preid);
    }
}
