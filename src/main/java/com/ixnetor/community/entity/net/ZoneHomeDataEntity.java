/*
 * Wraps one ZoneDataEntity behind getData and setData; the two zone home page subclasses reuse it
 * unchanged.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class ZoneHomeDataEntity extends BaseBean {
    private ZoneDataEntity data;

    public ZoneDataEntity getData() {
        return data;
    }

    public void setData(ZoneDataEntity data) {
        this.data = data;
    }
}
