/*
 * Holds a gift-number reply with the changed diamond count and a flag saying whether diamonds
 * changed.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendGiftNum extends BaseBean {

    public CvBean cv;

    public static class CvBean {
        public ChangedBean changed;
        public boolean diamondChanged;

        public static class ChangedBean {
            public int diamond;
        }
    }
}
