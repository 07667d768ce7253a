/*
 * Supplies PersonVerifyPresenter's data: two HttpUtils requests, returned for the caller to
 * subscribe, plus third-party account binding. The binding runs through the ThirdBindHelper
 * singleton and reports to the given callback. Both auth-state checks in the presenter use the
 * same getCheckAuthStateMsg request.
 */
package com.ixnetor.community.ui.biz.verify.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.verify.contract.PersonVerifyContact;

public class PersonVerifyModel implements PersonVerifyContact.Model {

    @Override
    public ObservableWrapper<VerifyBean> getVerifyMsg() {
        return HttpUtils.requestGetUserAuths();
    }

    @Override
    public ObservableWrapper<BaseBean> getCheckAuthStateMsg() {
        return HttpUtils.requestCheckAuthState();
    }

    @Override
    public void loadBindThirdInfo(int type, BaseView baseView, ThirdBindHelper.ThirdBindCallBack thirdBindCallBack) {
        ThirdBindHelper.getInstance().bindThirdLoginAccount(type, baseView, thirdBindCallBack);
    }
}
