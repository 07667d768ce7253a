/*
 * The model returns an ObservableWrapper of RespMinePageBean for the page data, and the view is
 * told either that result or a failure message.
 */
package com.ixnetor.community.ui.biz.myinfo.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespMinePageBean;

/**
 * MVP contract of the "me" page.
 */
public interface MyInfoContract {

    interface Model extends BaseModel {
        ObservableWrapper<RespMinePageBean> getMyInfoPageData();
    }

    interface View extends BaseView {
        /**
         * Receives the whole page bean; a failure comes only as text through getDataFail.
         */
        void getDataSuc(RespMinePageBean result);

        void getDataFail(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
