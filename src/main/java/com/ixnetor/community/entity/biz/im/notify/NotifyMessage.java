package com.ixnetor.community.entity.biz.im.notify;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * A notice of the official account; type picks the subclass and its layout.
 */
public class NotifyMessage {
    private int type;
    private String title;
    private long time;
    private String msgTime;
    private GeneralContent tips;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public GeneralContent getTips() {
        return tips;
    }

    public void setTips(GeneralContent tips) {
        this.tips = tips;
    }

    /**
     * The tips text with its color applied, or the plain text when no color is given.
     */
    public CharSequence getColorfulString() {
        if (tips == null || tips.content == null) {
            return "";
        }
        SpannableString text = new SpannableString(tips.content);
        if (!TextUtils.isEmpty(tips.color)) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#" + tips.color)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** One titled line of a notice. */
    public static class Item<T> {
        public String title;
        public T content;
    }

    /** Text with its color, written without '#'. */
    public static class GeneralContent {
        public String content;
        public String color;
    }

    /** An amount shown next to an icon. */
    public static class IconNum {
        public int icon;
        public int num;
    }
}
