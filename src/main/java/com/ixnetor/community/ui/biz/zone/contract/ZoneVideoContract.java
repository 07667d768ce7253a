/*
 * Standalone video contract that does not extend the shared zone contract but repeats its
 * media-loading callbacks and model method. It adds callbacks for a video upload result and for
 * deleting a video at an adapter position.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;

public interface ZoneVideoContract {
    interface View extends BaseView {
        void requestMediaDataSuc(RespVideoAudioEntity data);

        void requestMediaDataFail(String msg);

        void videoUpLoadSuc(RespVideoUpLoadEntity entity);

        void videoUpLoadFail(String msg);

        void deleteVideoSuc(int adapterPosition);

        void deleteVideoFail();
    }

    interface Model extends BaseModel {
        ObservableWrapper getMediaData(String uid);
    }

    abstract class VideoPresenter extends BasePresenter<Model, View> {
    }
}
