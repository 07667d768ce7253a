/*
 * Supplies the warehouse list request by returning whatever HttpUtils.requestZuojiaWareHouseList
 * gives, which the presenter then subscribes to.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;

public class ZuojiaWarehouseModel implements ZuojiaWareHourseContract.ZuojiaWareHouseModel {

    @Override
    public ObservableWrapper<RespZuojiaWarehouse> loadZuojiaData() {
        return HttpUtils.requestZuojiaWareHouseList();
    }
}
