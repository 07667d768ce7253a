/*
 * MVP contract for editing zone profile info: the view receives uploaded photo results, sex,
 * address and birthday updates and a sex-changed notice, while model and presenter add nothing.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.zone.UploadPhotoBean;

public interface ZoneInfoEditContract {
    interface View extends BaseView{
        void upLoadPhotoSuccess(UploadPhotoBean path);

        void upLoadPhotoFail(String msg);

        void setSexSuc(String sex);

        void setSexFail(String msg);

        void setAddressSuc(String des);

        void setBirthDaySuc(String desc);

        void sexHasChanged();
    }

    interface Model extends BaseModel{
    }

    abstract class ZoneInfoEditPresenter extends BasePresenter<Model, View>{

    }
}
