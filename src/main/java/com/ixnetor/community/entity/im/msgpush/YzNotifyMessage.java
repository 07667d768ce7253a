/*
 * Pushed notice message that is stored as a Table.YzNotifyBean and rebuilt from one.
 * toYzNotifyBean copies msgid, serializes the whole object into json with JsonUtils, and takes
 * time from pushInfo.topTime. fromYzNotifyBean parses that json back into a new message.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.db.Table;

import java.util.List;

public class YzNotifyMessage {

    public String msgid;
    public PushInfoEntity pushInfo;

    public static class PushInfoEntity {

        public long topTime;//显示在会话列表的入库排序时间
        public int type;//2：系统维护
        public String title;
        public String content;
        public String time;//type为2时使用
        public List<ItemsEntity> items;

        public static class ItemsEntity {
            public String icon;
            public String name;
            public int level;
            public String color;
            public String cont;
        }
    }

    public Table.YzNotifyBean toYzNotifyBean() {
        Table.YzNotifyBean bean = new Table.YzNotifyBean();
        bean.msgid = msgid;
        bean.json = JsonUtils.formatToJson(this);
        // pushInfo must be set before this call, or this dereference throws NullPointerException.
        bean.time = this.pushInfo.topTime;
        return bean;
    }

    public static YzNotifyMessage fromYzNotifyBean(Table.YzNotifyBean bean) {
        return JsonUtils.getBean(YzNotifyMessage.class, bean.json);
    }


}
