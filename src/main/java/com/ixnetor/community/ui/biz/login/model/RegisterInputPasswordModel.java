/*
 * Model for the registration password step; checkPwd forwards the password to
 * HttpUtils.requestCheckPwd and returns the observable the presenter subscribes to.
 */
package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.contract.RegisterInputPasswordContract;

public class RegisterInputPasswordModel implements RegisterInputPasswordContract.Model {

    @Override
    public ObservableWrapper<BaseBean> checkPwd(String countryCode, String phoneNumber, String pwd) {
        return HttpUtils.requestCheckPwd( pwd);
    }
}
