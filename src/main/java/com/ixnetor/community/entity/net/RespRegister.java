/*
 * Adds only a uid string to the base response fields.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

/**
 * 注册接口返回
 */
public class RespRegister extends BaseBean {

    public String uid;
}
