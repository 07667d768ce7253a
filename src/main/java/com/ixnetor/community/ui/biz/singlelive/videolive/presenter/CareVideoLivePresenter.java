/*
 * Video presenter fixed to the followed list, because getType returns CARE_LIVE.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

public class CareVideoLivePresenter extends VideoLiveBasePresenter {

    @Override
    public int getType() {
        return CARE_LIVE;
    }
}
