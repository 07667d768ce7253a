/*
 * Wraps a config whose one int, isopen, is read as config.isopen; config stays null until
 * assigned.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespHongbaoConfig extends BaseBean {
    public HongbaoConfig config;

    public static class HongbaoConfig {
        public int isopen;
    }
}
