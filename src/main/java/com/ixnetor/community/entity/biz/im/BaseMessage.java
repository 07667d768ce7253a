package com.ixnetor.community.entity.biz.im;

/**
 * A chat message row; timeState 1 shows the time above it.
 */
public class BaseMessage {
    public int timeState;
}
