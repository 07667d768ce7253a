/*
 * Feeds the account menu's view: loadData reports at once whether a stored user exists, and
 * syncFromServer first fetches the account from the server and then reuses loadData on success.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;

/**
 * Shows the stored account at once; syncFromServer refreshes it from the server first.
 */
public class MainLeftMenuPresenter extends MenuContract.Presenter {

    public void loadData() {
        // Success means only that a current user is stored; the view reads the details itself, and
        // the message is null.
        view.onLoadDataResult(AccountInfoUtils.getCurrentUser() != null, null);
    }

    public void syncFromServer() {
        model.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                // A response with a failure code passes the server's message on, while a transport
                // error passes the exception's message, which may be null.
                if (bean.httpRequestSuccess()) {
                    loadData();
                } else {
                    view.onLoadDataResult(false, bean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                view.onLoadDataResult(false, e.getMessage());
            }
        });
    }
}
