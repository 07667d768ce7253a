/*
 * Holds a list of search results and colors each result's uid by the latest search keyword. The
 * keyword is static, so setKeyword should run before results are drawn. Every DataBean from any
 * list shares that keyword, so a later search changes how earlier results render. DataBean
 * equality rests on uid alone.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

import java.util.List;

public class SearchAddFriendListBean extends BaseBean {
    /**
     * Static, not per instance: it is null until setKeyword runs, and then it is the only entry of
     * the keyword array that getUidProcessColor passes on.
     */
    private static String keyword;
    private List<DataBean> data;

    /** The keyword of the latest search, shared by all results. */
    public static void setKeyword(String keyword) {
        SearchAddFriendListBean.keyword = keyword;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int uid;
        private String nickname;
        private String faceimg;
        private int level;
        private int lev;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public void setFaceimg(String faceimg) {
            this.faceimg = faceimg;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        /**
         * The uid with the searched keyword colored.
         */
        public CharSequence getUidProcessColor() {
            // The int uid is turned into text first: uid 12345 becomes "12345", which processColor
            // receives with the primary color and the keyword.
            return StringUtils.processColor(String.valueOf(uid), ResourceUtils.getColor(R.color.primary_color), new String[]{keyword});
        }

        @Override
        public boolean equals(Object o) {
            // Only uid is compared, so two results with the same uid but different nicknames are
            // equal. This keeps equals consistent with hashCode.
            return o instanceof DataBean && ((DataBean) o).uid == uid;
        }

        @Override
        public int hashCode() {
            return uid;
        }
    }
}
