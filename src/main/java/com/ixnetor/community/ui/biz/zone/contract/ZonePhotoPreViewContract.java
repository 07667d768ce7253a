package com.ixnetor.community.ui.biz.zone.contract;

import android.support.v4.app.FragmentActivity;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * Full-screen preview of a zone photo, where the owner can make it the avatar or delete it.
 */
public interface ZonePhotoPreViewContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void setHeaderSuc(int position);

        void setHeaderFail();

        void deleteSuc(int position);

        void deleteFail();
    }

    abstract class ZonePhotoPreViewPresenter extends BasePresenter<Model, View> {
        public abstract void operatePicture(FragmentActivity activity, String url, int position);
    }
}
