package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespAliLogin extends BaseBean {
    /** The signed sign-in request handed to Alipay. */
    public String sign;
}
