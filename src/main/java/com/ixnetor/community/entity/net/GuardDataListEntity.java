/*
 * Paged guard list response: a long total, a page count and a list of entries. Each entry has a
 * uid, nickname, face, flag, two level values and a count.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class GuardDataListEntity extends BaseBean {

    private long guardTotal;
    private List<DataEntity> data;
    private int totalpage;

    /**
     * These code and msg accessors only read and write the inherited code and msg fields.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public int getTotalpage() {
        return totalpage;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public  long getGuardTotal() {
        return guardTotal;
    }

    public static class DataEntity {

        /**
         * uid is a String here, unlike the int uid of the other entities in this package, so
         * callers comparing ids across them must convert.
         */
        private String uid;
        private String nickname;
        private String face;
        private String flag;
        private int level;
        private int lev;
        private int num;

        public int getLev() {
            return lev;
        }

        public String getUid() {
            return uid;
        }

        public String getFace() {
            return face;
        }

        public int getNum() {
            return num;
        }

        public String getFlag() {
            return flag;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
