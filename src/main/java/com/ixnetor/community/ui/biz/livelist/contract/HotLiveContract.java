/*
 * Reuses the common room-list model and view contracts without additions.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

public interface HotLiveContract {

    interface Model extends LiveCommonContract.CommonModel {
    }

    interface View extends LiveCommonContract.CommonView {
    }
}
