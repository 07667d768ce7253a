package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespCancelDefriend extends BaseBean {
    /** The friend set the user is back in. */
    public String setid;
}
