package com.ixnetor.community.helper.thirdlogin;

import com.ixnetor.common.base.BaseView;

/**
 * A third-party sign-in (4 Google, 5 Twitter, 6 Facebook).
 */
public interface LoginInter {
    int getLoginType();

    void login(BaseView view, int loginType, ThirdLoginAuthListener listener);
}
