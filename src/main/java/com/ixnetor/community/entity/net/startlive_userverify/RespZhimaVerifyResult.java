/*
 * Holds one boolean, result, which reads false when never set.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespZhimaVerifyResult extends BaseBean {
    public boolean result;
}
