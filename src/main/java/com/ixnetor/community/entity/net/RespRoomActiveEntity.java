/*
 * Room activity response: an act record with completion, icon, count, title and total, plus a
 * countdown, thumbnail, process code and link.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespRoomActiveEntity extends BaseBean {

    public Act    act;
    public int    countdown;
    public String icon;//缩略图
    public int    processcode;
    public String url;

    public static class Act {

        public int    complete;
        public String icon;
        public int    num;
        public String title;
        public int    total;
    }
}
