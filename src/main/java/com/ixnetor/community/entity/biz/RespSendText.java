/*
 * Adds one field to BaseBean: cv, the account amount changes typed by AccountChangeBean.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.AccountChangeBean;

public class RespSendText extends BaseBean {
    public AccountChangeBean.CvEntity cv;
}
