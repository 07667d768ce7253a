/*
 * Declares no fields of its own; all it carries is BaseBean's data.
 */
package com.ixnetor.community.entity.net.pay;

import com.ixnetor.common.base.BaseBean;

public class RechargeOrderQueryRequest extends BaseBean {
}
