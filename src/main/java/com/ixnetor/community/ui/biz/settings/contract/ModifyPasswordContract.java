package com.ixnetor.community.ui.biz.settings.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * MVP contract of the change-password screen. The presenter talks to HttpUtils itself, so the
 * model is an empty class the screen can create.
 */
public interface ModifyPasswordContract {

    class Model implements BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
