/*
 * onCreate loads the list once and keeps data.list, the same objects the view receives, so status
 * changes made here show up on the next refresh. switchZuojia accepts only items with status 0 and
 * marks them -1 until the request ends, which blocks repeat taps. The list is updated before the
 * view is told of the result.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.presenter;

import android.os.Bundle;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.eventbus.ZuojiaEvent;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;

import java.util.List;

/**
 * Loads the owned mounts and equips one: status -1 while switching, 1 for the equipped one.
 */
public class ZuojiaWarehousePresenter extends ZuojiaWareHourseContract.ZuojiaWareHousePresenter {

    private List<RespZuojiaWarehouse.ZuojiaBean> mounts;

    @Override
    public void onCreate(Bundle params, Bundle savedInstance) {
        super.onCreate(params, savedInstance);
        model.loadZuojiaData().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZuojiaWarehouse>() {
            @Override
            public void onSuccess(RespZuojiaWarehouse data) {
                // Kept for switchZuojia, which resets every item in this list on a successful
                // switch.
                mounts = data.list;
                view.loadZuojiaDataResult(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // Null tells the view the request failed.
                view.loadZuojiaDataResult(null);
            }
        });
    }

    @Override
    public void switchZuojia(final RespZuojiaWarehouse.ZuojiaBean zuojiaBean) {
        // Ignores the current item (1) and one that is already switching (-1).
        if (zuojiaBean.status != 0) {
            return;
        }
        // Set before the request so a second tap is ignored; viewUpdate lets the row show the
        // pending state.
        zuojiaBean.status = -1;
        view.viewUpdate();
        HttpUtils.requestSwitchZuojia(zuojiaBean.mid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Reset first, so a response the server marks as failed returns the item to 0.
                zuojiaBean.status = 0;
                if (data.httpRequestSuccess()) {
                    // For example, statuses [1,0,0] with the third tapped become [1,0,-1] while
                    // pending, then [0,0,1] on success.
                    for (RespZuojiaWarehouse.ZuojiaBean other : mounts) {
                        other.status = 0;
                    }
                    zuojiaBean.status = 1;
                    // Posted only after a successful switch, once the statuses are already
                    // updated.
                    EventBus.get().post(new ZuojiaEvent(2, zuojiaBean));
                }
                view.switchZuojiaResult(data);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // super.onFailed runs first; then the pending mark is cleared and the rows are
                // redrawn.
                zuojiaBean.status = 0;
                view.viewUpdate();
            }
        });
    }
}
