package com.ixnetor.community.entity.eventbus;

/**
 * A profile item was edited: type says which item, value is the new text when there is one.
 */
public class EditInfoEvent {
    public int type;
    public String value;

    public EditInfoEvent(int type) {
        this.type = type;
    }

    public EditInfoEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
