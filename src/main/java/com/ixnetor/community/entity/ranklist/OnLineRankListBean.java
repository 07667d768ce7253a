package com.ixnetor.community.entity.ranklist;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class OnLineRankListBean extends BaseBean {
    public List<RankListEntity> ranklist;
    /** Identifies the data set the pages belong to; a new key restarts the list. */
    public String datakey;
}
