package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.room.HeatRank;

/** The room's heat and its place among the live rooms by heat. */
public class HeatRankListBean extends BaseBean {
    public HeatRank hotResult;
    public int rank;
}
