/*
 * Response data with two public strings, imgurl and splashMd5, that callers read directly.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class AdvertisePicEntity extends BaseBean {
    public String imgurl;
    public String splashMd5;
}
