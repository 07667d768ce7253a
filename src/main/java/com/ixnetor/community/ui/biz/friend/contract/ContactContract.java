package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.ContactEntity;

import java.util.List;

/**
 * MVP contract of the phone contacts invite list; the contacts come from ContactsSyncHelper.
 */
public interface ContactContract {

    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        void onLoadContactsResult(boolean isSucc, List<ContactEntity> data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
