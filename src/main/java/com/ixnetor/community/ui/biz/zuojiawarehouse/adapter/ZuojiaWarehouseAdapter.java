/*
 * Binds each entry of zuojiaBeanList to the view_zuojia_warehouse_item data-binding layout. One
 * ZuojiaWarehouseViewModelAdapter is set on every binding when it is created, while the row's bean
 * and the presenter are set on each bind; the item count is the list size.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.adapter;

import android.databinding.ViewDataBinding;

import com.ixnetor.common.base.BaseBindingAdapter;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 佐家管理列表
 */
public class ZuojiaWarehouseAdapter extends BaseBindingAdapter {

    private ZuojiaWarehouseViewModelAdapter viewModelAdapter;

    /**
     * setData fills this list in place, and getItemCount and onBindView read it by position.
     */
    public List<RespZuojiaWarehouse.ZuojiaBean> zuojiaBeanList = new ArrayList<RespZuojiaWarehouse.ZuojiaBean>();
    public ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter;

    public ZuojiaWarehouseAdapter(ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter) {
        this.presenter = presenter;
        this.viewModelAdapter = new ZuojiaWarehouseViewModelAdapter();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_zuojia_warehouse_item;
    }

    /**
     * Copies the entries into the adapter's own list; no change notification is sent here.
     */
    public void setData(List<RespZuojiaWarehouse.ZuojiaBean> _zuojiaBeanList) {
        zuojiaBeanList.clear();
        zuojiaBeanList.addAll(_zuojiaBeanList);
    }

    @Override
    public void onViewBindingCreated(ViewDataBinding binding, int viewType) {
        // Done once per created binding because the same helper object serves every row.
        binding.setVariable(29, viewModelAdapter);
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        binding.setVariable(30, zuojiaBeanList.get(position));
        binding.setVariable(31, presenter);
        // Applies the new variables at once, so a reused row does not briefly show its previous
        // item.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return zuojiaBeanList.size();
    }
}
