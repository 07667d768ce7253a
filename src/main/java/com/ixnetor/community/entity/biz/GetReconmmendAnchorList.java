/*
 * Holds a list of anchors with each one's uid, nickname, face, addr, level, sex and age, exposed
 * through getters and setters. Beyond the list it adds nothing to BaseBean.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class GetReconmmendAnchorList extends BaseBean {
    /**
     * Stays null until it is set. getList returns this same list, so changes made through it
     * change the bean.
     */
    private List<AnchorEntity> list;

    public List<AnchorEntity> getList() {
        return list;
    }

    public void setList(List<AnchorEntity> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class AnchorEntity {
        /**
         * Here uid is an int, while Account keeps uid as a String, so comparing the two needs a
         * conversion.
         */
        private int uid;
        private String nickname;
        private String face;
        private String addr;
        private int level;
        private int sex;
        private int age;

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

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
