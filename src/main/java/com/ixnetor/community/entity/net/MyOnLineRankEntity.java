/*
 * Holds a list of rank entries of the RanklistEntity type nested in OnLineLevelRankEntity, so code
 * written for that entry type works on this list too.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class MyOnLineRankEntity extends BaseBean {
    private List<OnLineLevelRankEntity.RanklistEntity> ranklist;

    public List<OnLineLevelRankEntity.RanklistEntity> getRanklist() {
        return ranklist;
    }

    public void setRanklist(List<OnLineLevelRankEntity.RanklistEntity> ranklist) {
        this.ranklist = ranklist;
    }
}
