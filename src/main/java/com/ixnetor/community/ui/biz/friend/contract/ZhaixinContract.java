/*
 * Declares the MVP contract of the recent-conversations list. The model returns Rx Observables
 * that load the recent chats and delete one of them. The view receives the loaded list, and after
 * a delete it receives the result with the row position.
 */
package com.ixnetor.community.ui.biz.friend.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.RecentChat;

import java.util.List;

import rx.Observable;

/**
 * MVP contract of the recent conversations list.
 */
public interface ZhaixinContract {

    interface Model extends BaseModel {
        Observable<List<RecentChat>> getRecentChats();

        Observable<Boolean> deleteRecent(RecentChat recentChat);
    }

    interface View extends BaseView {
        void onLoadDataResult(boolean success, List<RecentChat> recentChats);

        void onDeleteRecentResult(boolean success, int position);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
