/*
 * Adds nothing to BaseBean; only the inherited data comes through.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendDiamondHongbao extends BaseBean {
}
