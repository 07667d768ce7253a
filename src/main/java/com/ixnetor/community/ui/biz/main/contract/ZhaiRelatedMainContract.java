/*
 * Empty MVP contract whose model, view and presenter add nothing to BaseModel, BaseView and
 * BasePresenter, so all behaviour comes from those base types.
 */
package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface ZhaiRelatedMainContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
