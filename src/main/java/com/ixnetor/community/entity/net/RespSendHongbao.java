/*
 * Declares no fields; only what BaseBean holds comes back with this answer.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSendHongbao extends BaseBean {
}
