package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;

/**
 * The user's own zone page of the older layout: album, videos, voice introduction, honor name.
 */
public interface MyZonePageContract {

    interface Model extends AlbumZoneContract.Model {
    }

    interface View extends ZoneBaseContract.View, AlbumZoneContract.View {
        void requestMediaDataSuc(RespVideoAudioEntity result);

        void requestMediaDataFail(String msg);

        void changZoneTitlesSuc(String priority, String name);

        void videoUpLoadSuc(RespVideoUpLoadEntity entity);

        void videoUpLoadFail(String msg);

        void audioUpLoadResult(boolean result, String msg);
    }
}
