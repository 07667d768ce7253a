/*
 * Carries the profile values returned after an edit, nested as a UserBean with constellation and
 * age and reached through getUser and setUser.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class EditInfoBean extends BaseBean {
    /**
     * Null until setUser is called, and getUser creates no default, so check it before reading age
     * or constellation.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /** The profile values the server worked out from the edit. */
    public static class UserBean {
        private String constellation;
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int age;

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }
    }
}
