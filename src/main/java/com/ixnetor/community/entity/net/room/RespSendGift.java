/*
 * Holds the send-gift reply with changed coin and diamond balances; the boxed Integer fields stay
 * null when a balance is absent.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendGift extends BaseBean {
    public CvEntity cv;

    public static class CvEntity {
        public ChangedEntity changed;

        public static class ChangedEntity {
            public Integer coin;
            public Integer diamond;
        }
    }

}
