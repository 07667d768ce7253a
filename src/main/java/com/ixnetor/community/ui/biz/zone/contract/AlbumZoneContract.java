/*
 * MVP contract for an album screen: the view gets success and failure callbacks for photo upload,
 * setting an item as header and deleting an item, while model and presenter add nothing.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface AlbumZoneContract {
    interface View extends BaseView{

        void upLoadPhotoSuc(String url);

        void upLoadPhotoFail(String msg);

        void setHeaderSuc(int itemPosition);

        void setHeaderFail();

        void deleteSuc(int itemPosition);

        void deleteFail();
    }

    interface Model extends BaseModel{
    }

    abstract class Presenter extends BasePresenter<Model, View>{

    }
}
