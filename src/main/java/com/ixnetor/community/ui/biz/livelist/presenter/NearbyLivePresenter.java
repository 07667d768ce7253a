/*
 * Turns refresh into two steps. The device is located first, the position is stored on the model
 * as "latitude,longitude", and then the common page-0 refresh runs. Load-more is inherited
 * unchanged and reuses the last stored position.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.entity.biz.LocationBean;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;
import com.ixnetor.community.ui.biz.livelist.model.NearbyLiveModel;
import com.ixnetor.community.util.GoogleMapUtils;

/**
 * Locates the device before each refresh; pages then go out from that position.
 */
public class NearbyLivePresenter extends CommonPresenter<NearbyLiveModel, LiveCommonContract.CommonView> {

    @Override
    public void refreshData() {
        GoogleMapUtils.getInstance(getContext()).startLocation(new GoogleMapUtils.LocationCallBack() {
            @Override
            public void onSuccess(LocationBean locationBean) {
                // Must be set before the inherited refresh, because the model sends it with each
                // page. For example, 48.85 and 2.35 become "48.85,2.35".
                model.setLocation(locationBean.latitude + "," + locationBean.longitude);
                NearbyLivePresenter.super.refreshData();
            }

            @Override
            public void onFailure(String failReason) {
                // A location failure is reported as a refresh failure, and no room request is
                // sent.
                view.onReFreshFail(failReason);
            }
        });
    }
}
