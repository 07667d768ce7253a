/*
 * The view gets three outcomes of an official check: the server's bean on success, a failure given
 * as text, or a failure given as the server's bean, chosen by overload; the model declares
 * nothing.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;

/**
 * MVP contract of the single-live verification steps screens.
 */
public interface SingleLiveVerifyContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void applyCheckSuc(RespOfficialVerifyBean bean);

        void applyCheckFail(String errMsg);

        void applyCheckFail(RespOfficialVerifyBean bean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
