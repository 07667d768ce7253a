/*
 * Holds three titled string Items: a description, the duration and obtainXiaoquan. All values are
 * display text, and each field is null until its setter runs.
 */
package com.ixnetor.community.entity.biz.im.notify;

/**
 * Type 12: gifts of a voice or one-to-one live not yet taken.
 */
public class SoundOrSingleLiveEndMessage extends NotifyMessage {
    private Item<String> describe;
    private Item<String> duration;
    private Item<String> obtainXiaoquan;

    public Item<String> getDescribe() {
        return describe;
    }

    public void setDescribe(Item<String> describe) {
        this.describe = describe;
    }

    public Item<String> getDuration() {
        return duration;
    }

    public void setDuration(Item<String> duration) {
        this.duration = duration;
    }

    public Item<String> getObtainXiaoquan() {
        return obtainXiaoquan;
    }

    public void setObtainXiaoquan(Item<String> obtainXiaoquan) {
        this.obtainXiaoquan = obtainXiaoquan;
    }
}
