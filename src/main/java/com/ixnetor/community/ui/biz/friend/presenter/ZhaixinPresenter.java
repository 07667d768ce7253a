/*
 * Loads recent chat entries for the view and deletes them one at a time. Loading and deleting both
 * run on an IO thread and deliver on the main thread, and each subscription is added to manage.
 * The most recent loaded list is kept so that deleteRecent can turn a list position into an entry.
 * Every RecentEvent reloads the list, and type 3 also clears the recent-chat manager's cache
 * first.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.List;

import rx.Subscriber;

public class ZhaixinPresenter extends ZhaixinContract.Presenter {


    /**
     * This is the list from the last successful load. deleteRecent indexes into it, so a load must
     * have delivered before any delete is requested.
     */
    private List<RecentChat> mRecentChats;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        registerEvent();
        loadData();
    }

    public void loadData() {
        Subscriber<List<RecentChat>> subscriber = new Subscriber<List<RecentChat>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a load error, the view receives a failure with a null list, and the stored
                // list is left as it was.
                view.onLoadDataResult(false, null);
            }

            @Override
            public void onNext(List<RecentChat> recentChats) {
                mRecentChats = recentChats;
                view.onLoadDataResult(true, recentChats);
            }
        };
        manage.add(model.getRecentChats().compose(RxSchedulers.<List<RecentChat>>io_main()).subscribe(subscriber));
    }

    public void deleteRecent(final int position) {
        // The entry is taken from the stored list before the delete starts, and on success the
        // view receives the same position.
        RecentChat recentChat = mRecentChats.get(position);
        Subscriber<Boolean> subscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On an error, the view is told false with position 0, not the position that was
                // requested.
                view.onDeleteRecentResult(false, 0);
            }

            @Override
            public void onNext(Boolean success) {
                view.onDeleteRecentResult(success, position);
            }
        };
        manage.add(model.deleteRecent(recentChat).compose(RxSchedulers.<Boolean>io_main()).subscribe(subscriber));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
    }

    @Subscribe
    public void onEvent(RecentEvent event) {
        LogUtils.debug("onRecent Changed...");
        // type 3: the friend list was refreshed
        if (event.type == 3) {
            // The cache is cleared before the reload below.
            RecentChatManager.getInstance().cleanCache();
            LogUtils.i("刷新了好友列表，更新最近联系人信息");
        }
        // Every recent-chat event, whatever its type, triggers a full reload.
        loadData();
    }

}
