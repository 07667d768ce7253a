/*
 * Call charge response holding a diamond amount as a long and a checkPay value, both read-only.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespCallConsumeBean extends BaseBean {
    private long diamond;
    private int checkPay;

    public int getCheckPay() {
        return checkPay;
    }

    public long getDiamond() {
        return diamond;
    }
}
