/*
 * Supplies list data for the single-live pages by passing the page, page size, live type, list
 * type and sex filter straight to HttpUtils and returning the ObservableWrapper it gets back.
 */
package com.ixnetor.community.ui.biz.singlelive.base.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

public class SingleLiveBaseModel implements SingleLiveContract.Model {


    @Override
    public ObservableWrapper<RespSingleLiveBean> getDataByType(int pageIndex, int pageSize, int singleLiveType, int type , int sex) {
        return HttpUtils.getSingleLiveDataByType(pageIndex, pageSize, singleLiveType, type,sex);
    }
}
