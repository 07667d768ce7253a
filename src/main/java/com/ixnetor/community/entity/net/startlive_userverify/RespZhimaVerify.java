/*
 * Holds a nested result with buzzId and url strings; result stays null until assigned.
 */
package com.ixnetor.community.entity.net.startlive_userverify;

import com.ixnetor.common.base.BaseBean;

public class RespZhimaVerify extends BaseBean {
    public ResultEntity result;

    public static class ResultEntity {
        public String buzzId;
        public String url;
    }
}
