/*
 * Holds one public string, downUrl, which callers read directly.
 */
package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

public class RespVideoUpLoadEntity extends BaseBean {
    public String downUrl;
}
