/*
 * Declares an empty model, a view with only verifyChangeIcon added, and an abstract presenter type
 * tying both to BasePresenter.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

public interface LiveListContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        /** Swaps in server-chosen icons once they are downloaded. */
        void verifyChangeIcon();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
