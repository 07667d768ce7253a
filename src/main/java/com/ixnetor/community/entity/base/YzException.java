package com.ixnetor.community.entity.base;

/**
 * A failure the server explained; msg is the text to show the user.
 */
public class YzException extends Exception {
    private final String msg;

    public YzException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
