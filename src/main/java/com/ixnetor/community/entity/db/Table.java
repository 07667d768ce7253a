/*
 * Plain records grouped under one interface, each holding the values of one stored row: friends,
 * per-friend drafts, friend sets, single-chat messages, friend applications, cached HTTP
 * responses, recent conversations and a few notice kinds. Several of them keep a serialized
 * message in a json string beside the fields used to find or sort it. For example,
 * YzNotifyMessage.toYzNotifyBean fills YzNotifyBean's msgid, time and json, and fromYzNotifyBean
 * parses the message back from json. HttpCacheBean is the only one with private fields, set
 * through its constructor and read through getters.
 */
package com.ixnetor.community.entity.db;

public interface Table {
    public static class FriendBean {
        public String remarkName;

        public String uid;
        public String face;
        public String nickname;
        public int age;
        public String constellation;
        public String setId;
        public int sex;
        public int lev;
        public int level;

        @Override
        public String toString() {
            // Prints under the label FriendDbBean and includes only remarkName, uid, face,
            // nickname, age, constellation and level, with level shown in quotes.
            return "FriendDbBean{" +
                    "remarkName='" + remarkName + '\'' +
                    ", uid='" + uid + '\'' +
                    ", face='" + face + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", age=" + age +
                    ", constellation='" + constellation + '\'' +
                    ", level='" + level + '\'' +
                    '}';
        }
    }

    public static class FriendConfigBean {
        public String uid;
        public String draft;

        @Override
        public String toString() {
            return "FriendConfigBean{" +
                    "uid='" + uid + '\'' +
                    ", draft='" + draft + '\'' +
                    '}';
        }
    }

    public static class SetBean {
        public String setId;
        public String setName;

        @Override
        public String toString() {
            return "SetBean{" +
                    "setId='" + setId + '\'' +
                    ", setName='" + setName + '\'' +
                    '}';
        }
    }

    public static class SingleMessageBean {
        public String fromUid;
        public int msgType;
        public String msgid;
        public long msgTime;
        public int readState;
        public int timeState;//是否显示时间

        public String json;

        @Override
        public String toString() {
            return "SingleMessageBean{" +
                    "fromUid='" + fromUid + '\'' +
                    ", msgType=" + msgType +
                    ", msgid='" + msgid + '\'' +
                    ", msgTime=" + msgTime +
                    ", readState=" + readState +
                    ", timeState=" + timeState +
                    ", json='" + json + '\'' +
                    '}';
        }
    }


    /**
     * Has no toString override, so printing it gives Object's default class name and hash form.
     */
    public static class FriendApplicationBean {
        public String uid;
        public int age;
        public int sex;
        public String constellation;
        public String nickname;
        public String face;
        public int lev;

        /**
         * 是对方发出的0 or 发给对方的1
         */
        public int type;

        public String reason;//附加信息

        public String setId;//	分组id

        public int readState;//已读状态 0未读 1已读

        public long time;//申请时间

        public boolean isDeadline;//是否过期

        public int applyWay;//申请方式，1：搜索，2：二维码，3：推荐，4：附近， 5：会员专属

        public int accessState;//请求状态 1请求处理中 2请求拒绝 3添加成功, 4被拉黑，5请求重新发起
    }

    /**
     * Needs no modifiers: a class nested in an interface is implicitly public and static, just
     * like the beans marked so explicitly above.
     */
    class HttpCacheBean {
        private String httpKey;
        /**
         * Boxed Long, so it may hold null when the constructor got null; a caller unboxing getTime
         * would then throw NullPointerException.
         */
        private Long time;
        private String jsonData;

        /**
         * There are no setters, so a cached entry changes only by building a new HttpCacheBean.
         */
        public HttpCacheBean(String httpKey, Long time, String jsonData) {
            this.httpKey = httpKey;
            this.time = time;
            this.jsonData = jsonData;
        }

        public String getHttpKey() {
            return httpKey;
        }

        public Long getTime() {
            return time;
        }

        public String getJsonData() {
            return jsonData;
        }

        @Override
        public String toString() {
            return "HttpCacheBean{" +
                    "httpKey='" + httpKey + '\'' +
                    ", time=" + time +
                    ", jsonData='" + jsonData + '\'' +
                    '}';
        }
    }

    class RecentBean {
        /**
         * 聊天类型 单聊，祖播
         */
        public Integer chatType;

        /**
         * 聊天对象ID
         */
        public String targetId;

        /**
         * 聊天时间
         */
        public long time;

        /**
         * 会话详情
         */
        public String content;

        /**
         * 未读消息
         */
        public int unreadCount;

        /**
         * 原始数据（含样式）
         */
        public String json;

        @Override
        public String toString() {
            return "RecentBean{" +
                    "chatType=" + chatType +
                    ", targetId='" + targetId + '\'' +
                    ", time=" + time +
                    ", content='" + content + '\'' +
                    ", unreadCount=" + unreadCount +
                    ", json='" + json + '\'' +
                    '}';
        }
    }

    /**
     * Keeps hongbaoKey beside the msgid, so a notice can be matched on either without parsing
     * json.
     */
    class YbHongbaoNoticeBean {
        public String msgid;
        public String hongbaoKey;
        public String json;
        public long time;

        @Override
        public String toString() {
            return "YbHongbaoNoticeBean{" +
                    "msgid='" + msgid + '\'' +
                    ", hongbaoKey='" + hongbaoKey + '\'' +
                    ", json='" + json + '\'' +
                    ", time=" + time +
                    '}';
        }
    }

    class YzGfBean {
        public String msgid;
        public int msgType;
        public long time;
        public String json;
    }

    /**
     * Filled by YzNotifyMessage.toYzNotifyBean. time is pushInfo.topTime, and json is the whole
     * message, which fromYzNotifyBean parses back.
     */
    class YzNotifyBean {
        public String msgid;
        public long time;
        public String json;
    }
}
