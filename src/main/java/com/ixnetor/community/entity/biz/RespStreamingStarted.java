/*
 * Adds one HeatRank field, hotResult, to what BaseBean already holds.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

public class RespStreamingStarted extends BaseBean {
    public HeatRank hotResult;
}
