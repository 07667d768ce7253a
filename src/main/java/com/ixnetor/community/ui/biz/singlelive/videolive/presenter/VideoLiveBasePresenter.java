package com.ixnetor.community.ui.biz.singlelive.videolive.presenter;

import android.view.View;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.presenter.SingleLiveBasePresenter;

/**
 * Video variant of the single-live presenter: video category, badge from the video auth state,
 * taps handed to the view.
 */
public abstract class VideoLiveBasePresenter extends SingleLiveBasePresenter {

    @Override
    public int getSingleLiveType() {
        return VIDEO_LIVE;
    }

    @Override
    public int getVerifyVisible(RespSingleLiveBean.ResultsBean resultsBean) {
        return resultsBean.getVideoAuthState() == AUTHSTATE_FINISH_VERIFY ? View.VISIBLE : View.GONE;
    }

    @Override
    public void itemClick(int index) {
        view.itemClick(index);
    }
}
