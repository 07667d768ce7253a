package com.ixnetor.community.ui.biz.other.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

/**
 * MVP contract of the recommended anchors page; the page follows anchors through HttpUtils itself.
 */
public interface CareAnchorContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
