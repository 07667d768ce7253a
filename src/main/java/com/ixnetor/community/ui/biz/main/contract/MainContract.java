/*
 * MVP contract of the home shell: its view can be told which tab to show, and its presenter is
 * typed with NullModel.
 */
package com.ixnetor.community.ui.biz.main.contract;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;

public interface MainContract {

    interface View extends BaseView {
        void switchTab(int index);
    }

    abstract class Presenter extends BasePresenter<NullModel, View> {
    }
}
