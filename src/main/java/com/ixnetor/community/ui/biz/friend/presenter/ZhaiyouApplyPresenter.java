/*
 * loadApplies always fetches page 1 and resets the cursor, while loadMore asks for page+1. page
 * advances only when a non-empty page arrives, so it counts pages actually received. hasMore gates
 * loadMore: a missing or empty page ends paging until the next refresh. Results reach the view
 * even when the bean reports failure; only failed requests take the separate error paths.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import android.os.Bundle;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouApplyContract;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Loads the friend applications page by page (pages start at 1) and deletes single applications.
 */
public class ZhaiyouApplyPresenter extends ZhaiyouApplyContract.Presenter {

    /**
     * The last page received; it starts at 1 to match the first fetch.
     */
    private int page = 1;
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle params, Bundle savedInstance) {
        super.onCreate(params, savedInstance);
        loadApplies();
    }

    public void loadApplies() {
        model.getFriendApplyList(1).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFriendApplyList>() {
            @Override
            public void onSuccess(RespFriendApplyList result) {
                if (result.httpRequestSuccess()) {
                    page = 1;
                    // Page 1 with 10 items leaves hasMore true; an empty page sets it false, so
                    // loadMore stops without a request. A refused bean leaves both fields as they
                    // were.
                    hasMore = result.data != null && !result.data.isEmpty();
                }
                view.onRefresh(true, result, null);
            }

            @Override
            public void onFailed(Throwable e) {
                view.refreshException();
            }
        });
    }

    public void loadMore() {
        if (!hasMore) {
            view.noMoreData();
            return;
        }
        model.getFriendApplyList(page + 1).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFriendApplyList>() {
            @Override
            public void onSuccess(RespFriendApplyList result) {
                if (result.httpRequestSuccess()) {
                    if (result.data != null && !result.data.isEmpty()) {
                        // For example, with page 3 loaded, a non-empty reply moves it to 4. An
                        // empty reply keeps 3 and ends paging.
                        page++;
                    } else {
                        hasMore = false;
                    }
                }
                view.onLoadMoreResult(true, result, null);
            }

            @Override
            public void onFailed(Throwable e) {
                // page is untouched, so the next loadMore asks for the same page again.
                view.onLoadMoreResult(false, null, null);
            }
        });
    }

    public void deleteFriendApplyItem(String fid, final int position) {
        model.deleteFriendApply(fid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    // The position comes from the caller unchanged, and the view removes that row
                    // only after the server confirms.
                    view.deleteItem(position);
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
