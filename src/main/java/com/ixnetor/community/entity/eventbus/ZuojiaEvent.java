/*
 * Pairs an int evenType with an untyped obj that receivers must cast.
 */
package com.ixnetor.community.entity.eventbus;

public class ZuojiaEvent {
    public int evenType;
    public Object obj;

    public ZuojiaEvent(int evenType, Object obj) {
        this.evenType = evenType;
        this.obj = obj;
    }
}
