package com.ixnetor.community.entity.biz;

import android.text.TextUtils;

/**
 * A friend kept in the local friend table; setId is the group it is in.
 */
public class Friend {
    public String uid;
    public String remarkName;
    public String face;
    public String nickname;
    public int age;
    public String constellation;
    public String setId;
    public int sex;
    public int lev;
    public int level;

    /**
     * The remark name when one is set, else the nickname.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(remarkName) ? nickname : remarkName;
    }
}
