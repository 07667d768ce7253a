/*
 * Extends BaseBean without adding any fields or methods of its own.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.base.BaseBean;

public class LoopBroadcastBean extends BaseBean {
}
