/*
 * MVP contract of the account menu: the model returns the server sync of the user's info, and the
 * view hears whether loading succeeded, with a failure message that is null on success.
 */
package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSyncMe;

public interface MenuContract {

    interface Model extends BaseModel {
        ObservableWrapper<RespSyncMe> syncMyInfo();
    }

    interface View extends BaseView {
        void onLoadDataResult(boolean success, String failMsg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
