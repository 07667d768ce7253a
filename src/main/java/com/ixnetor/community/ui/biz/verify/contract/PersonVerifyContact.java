/*
 * MVP contract for the person verification screen. The presenter is typed on this Model and View;
 * the model exposes the verification queries and third-party binding, and the view receives their
 * results.
 */
package com.ixnetor.community.ui.biz.verify.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;

import java.util.List;

public interface PersonVerifyContact {

    abstract class Presenter extends BasePresenter<Model, View> {
    }

    interface Model extends BaseModel {
        ObservableWrapper<VerifyBean> getVerifyMsg();

        ObservableWrapper<BaseBean> getCheckAuthStateMsg();

        /**
         * Uses a callback rather than an observable. The type selects the third-party account; the
         * fragment asks the presenter for types 2 and 3 on the WeChat and Weibo rows.
         */
        void loadBindThirdInfo(int type, BaseView baseView, ThirdBindHelper.ThirdBindCallBack thirdBindCallBack);
    }

    interface View extends BaseView {
        void onLoadVerifyMsgResult(List<VerifyBean.ResultBean> resultBeen);

        void onThirdPartyResult(boolean success, int type);

        void onCheckAuthStateResult(boolean success);

        /**
         * Takes an int code rather than a boolean. PersonVerifyFragment treats 1 as already
         * passed, -62 as opening VerifySuccessFragment, and any other value as starting identity
         * verification.
         */
        void onCheckAuthStateBeforeIndentityResult(int success);
    }
}
