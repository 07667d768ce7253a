/*
 * Presenter for a tab container; switchIndicator passes the tab position to the view's switchTab
 * without any range check.
 */
package com.ixnetor.community.ui.biz.singlelive.base.presenter;

import com.ixnetor.community.ui.biz.singlelive.base.contract.BaseContainerContract;

public class BaseContainerPresenter extends BaseContainerContract.Presenter {

    public void switchIndicator(int position) {
        view.switchTab(position);
    }
}
