/*
 * Video presenter fixed to the hot list, because getType returns HOT_LIVE.
 */
package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

public class HotVideoLivePresenter extends VideoLiveBasePresenter {

    @Override
    public int getType() {
        return HOT_LIVE;
    }
}
