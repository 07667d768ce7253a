/*
 * Declares no fields, so everything it carries comes from BaseBean.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;

public class ForgetPwdRequest extends BaseBean {
}
