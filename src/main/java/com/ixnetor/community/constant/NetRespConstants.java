package com.ixnetor.community.constant;

/**
 * Result codes of the server that the client acts on.
 */
public interface NetRespConstants {
    interface IM {
        /** The IM host lookup was refused because the login is no longer valid. */
        int CODE_AUTH_FAIL = -100;
    }
}
