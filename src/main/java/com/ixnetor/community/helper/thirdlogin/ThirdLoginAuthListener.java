package com.ixnetor.community.helper.thirdlogin;

import com.ixnetor.community.entity.biz.ThirdUserInfoBean;

/**
 * Result of a third-party sign-in.
 */
public interface ThirdLoginAuthListener {
    void onAuthCompleted(int loginType, ThirdUserInfoBean thirdUserInfoBean);

    /**
     * @param code 0 cancelled by the user, -1 failed
     */
    void onAuthFail(int code);
}
