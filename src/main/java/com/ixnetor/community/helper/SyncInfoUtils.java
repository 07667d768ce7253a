/*
 * Fetches the current user's profile and, on a successful answer, writes it into the stored
 * account before the answer reaches the caller's subscriber.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;

/**
 * Refreshes the logged-in user's profile from the server into the stored account.
 */
public class SyncInfoUtils {

    public static ObservableWrapper<RespSyncMe> syncMyInfo() {
        // uid, token and login type are read when the call is made, so the answer is stored under
        // the account that was current at that moment.
        final String uid = AccountInfoUtils.getCurrentUid();
        final String token = AccountInfoUtils.getCurrentToken();
        final int loginType = AccountInfoUtils.getCurrentLoginType();
        return new ObservableWrapper<>(HttpUtils.syncMyInfo(uid, token).asObservable().doOnNext(new Action1<RespSyncMe>() {
            @Override
            public void call(RespSyncMe bean) {
                // Login is checked again when the answer arrives, so nothing is written after a
                // logout.
                if (bean.httpRequestSuccess() && AccountInfoUtils.isHasLoginAccount()) {
                    AccountInfoUtils.insertOrUpdateAccount(uid, token, bean, loginType);
                }
            }
        }));
    }
}
