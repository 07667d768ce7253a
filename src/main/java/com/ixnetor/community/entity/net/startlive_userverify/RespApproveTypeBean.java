package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespApproveTypeBean extends BaseBean {
    /** The third-party check the server offers: 1 Alipay sign-in, 2 Zhima credit. */
    public int type;
}
