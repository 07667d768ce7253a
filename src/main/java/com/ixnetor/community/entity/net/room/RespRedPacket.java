/*
 * Holds a nickname, face, num and status as public fields that callers read directly.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRedPacket extends BaseBean {
    public String nickname;
    public String face;
    public int num;
    public int status;
}
