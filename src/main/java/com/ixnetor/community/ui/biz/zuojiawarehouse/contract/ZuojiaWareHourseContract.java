/*
 * Groups the presenter, view and model types for the warehouse screen. The model loads the
 * warehouse data as an ObservableWrapper, the presenter switches the selected entry, and the view
 * receives the loaded data and the switch result.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;

/**
 * 佐家仓库
 */
public class ZuojiaWareHourseContract {
    /**
     * Typed on the model and view below, so a concrete presenter works with these two types.
     */
    public abstract static class ZuojiaWareHousePresenter extends BasePresenter<ZuojiaWareHouseModel,
            ZuojiaWareHourseView> {
        public abstract void switchZuojia(RespZuojiaWarehouse.ZuojiaBean zuojiaBean);
    }

    /**
     * Callbacks through which the presenter reports loading and switching results.
     */
    public interface ZuojiaWareHourseView extends BaseView {
        void viewUpdate();

        public void loadZuojiaDataResult(RespZuojiaWarehouse data);

        public void switchZuojiaResult(BaseBean data);
    }

    public interface ZuojiaWareHouseModel extends BaseModel{
        public abstract ObservableWrapper<RespZuojiaWarehouse> loadZuojiaData();
    }
}
