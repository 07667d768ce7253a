/*
 * Data-binding helpers for a warehouse row. A static adapter for the zuojiaBean attribute loads
 * the row's picture, and an instance method forwards a row tap to the presenter.
 */
package com.ixnetor.community.ui.biz.zuojiawarehouse.adapter;

import android.databinding.BindingAdapter;
import android.view.View;

import com.ixnetor.common.ui.bindingadapter.YzImageViewBindingAdapter;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.ui.biz.zuojiawarehouse.contract.ZuojiaWareHourseContract;
import com.ixnetor.community.util.UiTool;

/**
 * Bindings of a warehouse row: the mount's picture and the tap that equips it.
 */
public class ZuojiaWarehouseViewModelAdapter {

    @BindingAdapter("zuojiaBean")
    public static void bindingItem(YzImageView imageView, RespZuojiaWarehouse.ZuojiaBean zuojiaBean) {
        // A null bean loads nothing, so the view keeps whatever image it already shows.
        if (zuojiaBean != null) {
            YzImageViewBindingAdapter.loadImage(imageView, UiTool.getSrcPic(zuojiaBean.resource));
        }
    }

    public void onZuojiaItemClick(View view, ZuojiaWareHourseContract.ZuojiaWareHousePresenter presenter,
                                  RespZuojiaWarehouse.ZuojiaBean zuojiaBean) {
        // The presenter decides from the bean's status whether the tap has any effect.
        presenter.switchZuojia(zuojiaBean);
    }
}
