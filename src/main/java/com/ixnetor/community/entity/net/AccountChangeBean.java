/*
 * Extends BaseBean with cv. Its amounts are boxed Integer and Float, so a missing amount stays
 * null instead of defaulting to 0. Callers should test each getter for null before unboxing, or a
 * missing amount throws NullPointerException.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class AccountChangeBean extends BaseBean {
    private CvEntity cv;

    public CvEntity getCv() {
        return cv;
    }

    public void setCv(CvEntity cv) {
        this.cv = cv;
    }

    /** The changed amounts of the account; null means unchanged. */
    public static class CvEntity {
        private Integer coin;
        private Integer diamond;
        /**
         * Float, not a decimal type, so a value such as 0.1 is held only approximately.
         */
        private Float money;
        private Integer activebonds;

        public Integer getCoin() {
            return coin;
        }

        public void setCoin(Integer coin) {
            this.coin = coin;
        }

        public Integer getDiamond() {
            return diamond;
        }

        public void setDiamond(Integer diamond) {
            this.diamond = diamond;
        }

        public Float getMoney() {
            return money;
        }

        public void setMoney(Float money) {
            this.money = money;
        }

        public Integer getActivebonds() {
            return activebonds;
        }

        public void setActivebonds(Integer activebonds) {
            this.activebonds = activebonds;
        }
    }
}
