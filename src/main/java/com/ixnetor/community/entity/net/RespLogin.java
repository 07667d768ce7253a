/*
 * Holds two public strings, uid and token, that callers read directly.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespLogin extends BaseBean {
    public String uid;
    public String token;
}
