/*
 * Backs the menu model by delegating the account sync to SyncInfoUtils.syncMyInfo, which
 * MyDiamondFragment also calls directly.
 */
package com.ixnetor.community.ui.biz.main.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.SyncInfoUtils;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;

public class MainLeftMenuModel implements MenuContract.Model {

    @Override
    public ObservableWrapper<RespSyncMe> syncMyInfo() {
        return SyncInfoUtils.syncMyInfo();
    }
}
