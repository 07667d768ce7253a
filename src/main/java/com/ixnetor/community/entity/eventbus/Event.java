package com.ixnetor.community.entity.eventbus;

/**
 * Event that carries one value.
 */
public class Event<T> {
    public T data;

    public Event(T data) {
        this.data = data;
    }
}
