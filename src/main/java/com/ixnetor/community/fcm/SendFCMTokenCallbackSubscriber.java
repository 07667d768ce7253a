/*
 * Receives the result of the token upload started in MyFirebaseMessagingService.sendToken. A
 * failure is only logged, together with the current thread id.
 */
package com.ixnetor.community.fcm;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;

public class SendFCMTokenCallbackSubscriber extends HttpRxCallbackSubscriber<BaseBean> {
    @Override
    public void onSuccess(BaseBean bean) {
        if (bean.httpRequestSuccess())
            ;
    }

    @Override
    public void onFailed(Throwable throwable) {
        LogUtils.debug("fcmlog: onFailure " + Thread.currentThread().getId());
    }
}
