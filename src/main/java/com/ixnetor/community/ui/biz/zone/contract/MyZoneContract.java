/*
 * Adds audio handling to the shared zone contract: the model uploads an audio file by path and
 * duration and deletes a voice by URL, and the view receives the uploaded URL.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;

public interface MyZoneContract {
    interface View extends BaseView, ZoneBaseNewContract.View {


        void upLoadAudioSuc(String url);
    }

    interface Model extends BaseModel, ZoneBaseNewContract.Model {
        ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> upLoadAudio(String path, int duration);

        ObservableWrapper<BaseBean> zoneDeleteVoice(String voiceUrl);
    }

    abstract class Presenter extends ZoneBaseNewContract.Presenter<Model, View> {

    }
}
