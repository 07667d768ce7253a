package com.ixnetor.community.entity.biz;

/**
 * One way to invite friends: platform id, icon and name resources.
 */
public class ShareItem {
    public int platform;
    public int icon;
    public int name;

    public ShareItem(int platform, int icon, int name) {
        this.platform = platform;
        this.icon = icon;
        this.name = name;
    }
}
