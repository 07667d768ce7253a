/*
 * Common room-list model plus a user id setter; the common view unchanged.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

public interface CareAboutLiveContract {

    interface Model extends LiveCommonContract.CommonModel {
        void setUserId(String userId);
    }

    interface View extends LiveCommonContract.CommonView {
    }
}
