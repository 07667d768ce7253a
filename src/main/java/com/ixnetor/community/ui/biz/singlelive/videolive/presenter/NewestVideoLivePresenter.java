/*
 * Video presenter fixed to the newest list, because getType returns NEWEST_LIVE.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

public class NewestVideoLivePresenter extends VideoLiveBasePresenter {

    @Override
    public int getType() {
        return NEWEST_LIVE;
    }
}
