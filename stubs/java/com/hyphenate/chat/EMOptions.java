// Stand-in for the Hyphenate SDK's EMOptions: the settings EMClient honours (no contacts, no saved session, so the first two are ignored).
package com.hyphenate.chat;

public class EMOptions {
    boolean requireAck;
    boolean requireDeliveryAck;

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
