/*
 * Holds a url string and an md5 string, both public and read directly.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class HotFixBean extends BaseBean {
    public String url;
    public String md5;
}
