package com.ixnetor.community.entity.base;

/**
 * Reply of the IM socket to the identity check.
 */
public class BaseImBean {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
