/*
 * Holds the list of bound external accounts, each entry carrying a nickname, an integer open type
 * and a face image path. All fields are private with getters only, so nothing in these classes
 * assigns them after construction.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ThirdAccountBindBean extends BaseBean {


    /**
     * account : [{"openType":"1","facePath":"W020160125317179096737.jpg"}]
     */

    private List<AccountBean> account;

    /**
     * Returns the stored list itself, or null when no account list was set.
     */
    public List<AccountBean> getAccount() {
        return account;
    }

    public static class AccountBean {
        /**
         * openType : 1
         * facePath : W020160125317179096737.jpg
         */

        private String nickname;
        private int    openType;
        private String facePath;

        public String getFacePath() {
            return facePath;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOpenType() {
            return openType;
        }
    }
}
