package com.ixnetor.community.entity.biz;

/**
 * One share target of a share panel: its label, icon and share type.
 */
public class ShareBean {
    public String name;
    public int icon;
    public int shareType;

    public ShareBean(String name, int icon, int shareType) {
        this.name = name;
        this.icon = icon;
        this.shareType = shareType;
    }
}
