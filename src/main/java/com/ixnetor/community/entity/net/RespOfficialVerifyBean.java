/*
 * Reports a user's progress through official verification as three int flags, isPhone, isIdentity
 * and isUpload, nested in a ResultBean behind getResult.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespOfficialVerifyBean extends BaseBean {
    /**
     * Null until setResult runs; getResult does not create a default ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** 0 means the step is not done yet. */
    public static class ResultBean {
        /**
         * Each flag is read on its own. With isPhone 1 and the other two 0, the identity and
         * upload steps still count as not done.
         */
        private int isPhone;
        private int isIdentity;
        private int isUpload;

        public int getIsPhone() {
            return isPhone;
        }

        public void setIsPhone(int isPhone) {
            this.isPhone = isPhone;
        }

        public int getIsIdentity() {
            return isIdentity;
        }

        public void setIsIdentity(int isIdentity) {
            this.isIdentity = isIdentity;
        }

        public int getIsUpload() {
            return isUpload;
        }

        public void setIsUpload(int isUpload) {
            this.isUpload = isUpload;
        }
    }
}
