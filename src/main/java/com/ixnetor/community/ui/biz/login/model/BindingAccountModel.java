/*
 * Model for account binding: it passes the password to HttpUtils.requestBindAccount and returns
 * the observable for the presenter to subscribe to.
 */
package com.ixnetor.community.ui.biz.login.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.login.adapter.BindingAccountContact;

public class BindingAccountModel implements BindingAccountContact.Model{
    @Override
    public ObservableWrapper<BaseBean> getBindingAccount(String pwd) {
        return HttpUtils.requestBindAccount(pwd);
    }
}
