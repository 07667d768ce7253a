/*
 * Supplies the voice-live values to the shared single-live presenter: live type 1, and a verify
 * view that is shown only when the audio auth state is 2.
 */
package com.ixnetor.community.ui.biz.singlelive.voicelive.presenter;

import android.view.View;

import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.presenter.SingleLiveBasePresenter;

public abstract class VoiceLiveBasePresenter extends SingleLiveBasePresenter {

    @Override
    public int getSingleLiveType() {
        return 1;
    }

    @Override
    public int getVerifyVisible(RespSingleLiveBean.ResultsBean resultsBean) {
        return resultsBean.getAudioAuthState() == 2 ? View.VISIBLE : View.GONE;
    }
}
