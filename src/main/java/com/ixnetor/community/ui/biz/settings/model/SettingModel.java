/*
 * Forwards a request to bind a third-party login account to the shared ThirdBindHelper instance,
 * which reports the outcome through the supplied callback.
 */
package com.ixnetor.community.ui.biz.settings.model;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.ThirdBindHelper;
import com.ixnetor.community.ui.biz.settings.contract.SettingContract;

public class SettingModel implements SettingContract.Model {
    @Override
    public void loadBindThirdInfo(int loginType, BaseView baseView, ThirdBindHelper.ThirdBindCallBack thirdBindCallBack) {
        ThirdBindHelper.getInstance().bindThirdLoginAccount(loginType, baseView, thirdBindCallBack);
    }
}
