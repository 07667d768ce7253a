/*
 * Fetches a uid's guard list one page at a time through the model, keeping the next page number.
 * Each reply is judged by the page it asked for, which is captured when the call is made. Only a
 * non-empty page moves the counter on. An empty first page also tells the view the whole list is
 * empty.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

/**
 * Pages through the guard list; page 1 first, each later call asks for the next page.
 */
public class GuardPresenter implements GuardContract.GuardPresenter {
    private final GuardContract.View view;
    private final GuardContract.Model model;
    private int page = 1;

    public GuardPresenter(GuardContract.View view, GuardContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getData(String uid) {
        // page only increases when a successful reply arrives, so two calls made before any reply
        // both ask for the same page.
        final int requested = page;
        model.getGuardList(requested, uid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<GuardDataListEntity>() {
            @Override
            public void onSuccess(GuardDataListEntity result) {
                if (!result.httpRequestSuccess()) {
                    view.getDataFail(result.getMsg());
                    view.loadMoerFail();
                    return;
                }
                boolean empty = result.getData() == null || result.getData().isEmpty();
                if (empty) {
                    // For example, if page 1 comes back empty, the view gets dataEmpty and then
                    // noMoreData; if page 3 comes back empty, it gets noMoreData only.
                    if (requested == 1) {
                        view.dataEmpty();
                    }
                    view.noMoreData();
                    return;
                }
                page++;
                view.getDataSuc(result);
                view.loadMoreSuc();
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure has no server message, so null is passed on.
                view.getDataFail(null);
                view.loadMoerFail();
            }
        });
    }
}
