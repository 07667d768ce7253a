package com.ixnetor.community.entity.biz;

/**
 * A phone contact; state 1 or 2 means it can no longer be invited.
 */
public class ContactEntity {
    private String name;
    private String phone;
    private int state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
