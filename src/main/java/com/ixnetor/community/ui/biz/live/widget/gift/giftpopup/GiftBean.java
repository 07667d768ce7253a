/*
 * Holds one gift event, filled only through GiftBeanBuilder, since no field has a setter except
 * level. The dispatcher uses getKey to match a gift to the popup bar already showing its combo,
 * and getLevel to decide whether the popup path accepts it at all.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

/**
 * One gift event as shown in the room. Gifts with the same key (sender, receiver, gift) form a
 * combo whose count grows; level 1-3 gifts get a full-screen effect, higher levels a popup bar.
 */
public class GiftBean {
    private int id;
    private String fromUid;
    private String toUid;
    private String fromNickname;
    private String toNickname;
    private int vipLevel;
    private int level;
    private String face;
    private String giftName;
    /**
     * This count is shown on the bar as "x" followed by the number; a combo gift replaces the
     * shown value rather than adding to it.
     */
    private int num;
    private boolean fromIsNew;
    private String giftIcon;
    private int sendType;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNum() {
        return num;
    }

    /**
     * Joins sender, receiver and gift id with underscores; fromUid "7", toUid "9" and id 20 give
     * "7_9_20". An unset uid appears as "null" in the key.
     */
    public String getKey() {
        return fromUid + "_" + toUid + "_" + id;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getToNickname() {
        return toNickname;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getFace() {
        return face;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean isFromNew() {
        return fromIsNew;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    /** 1 sent to this room only, 2 announced to every room. */
    public int getSendType() {
        return sendType;
    }

    public static class GiftBeanBuilder {
        /**
         * build() returns this same instance every time, so setters called after build still
         * change the built bean, and one builder can't produce two separate beans.
         */
        private final GiftBean bean = new GiftBean();

        public GiftBeanBuilder id(int id) {
            bean.id = id;
            return this;
        }

        public GiftBeanBuilder fromUid(String fromUid) {
            bean.fromUid = fromUid;
            return this;
        }

        public GiftBeanBuilder toUid(String toUid) {
            bean.toUid = toUid;
            return this;
        }

        public GiftBeanBuilder fromNickname(String fromNickname) {
            bean.fromNickname = fromNickname;
            return this;
        }

        public GiftBeanBuilder toNickname(String toNickname) {
            bean.toNickname = toNickname;
            return this;
        }

        public GiftBeanBuilder vipLevel(int vipLevel) {
            bean.vipLevel = vipLevel;
            return this;
        }

        public GiftBeanBuilder level(int level) {
            bean.level = level;
            return this;
        }

        public GiftBeanBuilder face(String face) {
            bean.face = face;
            return this;
        }

        public GiftBeanBuilder giftName(String giftName) {
            bean.giftName = giftName;
            return this;
        }

        public GiftBeanBuilder giftNum(int num) {
            bean.num = num;
            return this;
        }

        public GiftBeanBuilder fromIsNew(boolean fromIsNew) {
            bean.fromIsNew = fromIsNew;
            return this;
        }

        public GiftBeanBuilder giftIcon(String giftIcon) {
            bean.giftIcon = giftIcon;
            return this;
        }

        public GiftBeanBuilder sendType(int sendType) {
            bean.sendType = sendType;
            return this;
        }

        public GiftBean build() {
            return bean;
        }
    }
}
