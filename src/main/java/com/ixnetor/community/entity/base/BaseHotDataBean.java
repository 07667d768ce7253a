package com.ixnetor.community.entity.base;

import com.ixnetor.common.base.BaseBean;

/**
 * A hot data answer kept in preferences; hotDataVersion is the app version that stored it.
 */
public class BaseHotDataBean extends BaseBean {
    public int hotDataVersion;
}
