package com.ixnetor.community.ui.biz.zone.contract;

/**
 * Playing a zone video: it is downloaded once, then played from the file.
 */
public interface ZoneVideoPlayContract {

    interface View {
        void downLoadVideoSuc(String filePath, boolean isVideoDownLoad);

        void downLoadVideoFail();
    }
}
