/*
 * Carries a list of recommended anchors as HomePageRoomDataBean.RecommendEntity items behind a
 * getter and setter; this class extends nothing.
 */
package com.ixnetor.community.entity.net;

import java.util.List;

public class NotifyReconmmendAnchorEntity {
    private List<HomePageRoomDataBean.RecommendEntity> anchorList;

    public List<HomePageRoomDataBean.RecommendEntity> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<HomePageRoomDataBean.RecommendEntity> anchorList) {
        this.anchorList = anchorList;
    }
}
