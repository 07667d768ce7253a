/*
 * Gift count hot data holding only a digest string, typed as HotDataUpdateHelper.HotDataInterface.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.entity.base.BaseHotDataBean;
import com.ixnetor.community.helper.HotDataUpdateHelper;

public class GiftCountHotData extends BaseHotDataBean implements HotDataUpdateHelper.HotDataInterface<Object> {
    public String md5;
}
