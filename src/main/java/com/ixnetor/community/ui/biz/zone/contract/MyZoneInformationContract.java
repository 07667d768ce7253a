/*
 * MVP contract whose view, model and presenter add no members to their base types.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface MyZoneInformationContract {
    interface View extends BaseView{}

    interface Model extends BaseModel{
    }

    abstract class Presenter extends BasePresenter<Model, View>{

    }
}
