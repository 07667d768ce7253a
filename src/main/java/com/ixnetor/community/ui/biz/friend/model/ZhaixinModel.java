/*
 * Wraps each RecentChatManager call in Observable.fromCallable, so the database call runs only
 * when subscribed, on the subscriber's scheduler, and again for every subscription. An exception
 * thrown by the manager reaches the subscriber's onError.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.ui.biz.friend.contract.ZhaixinContract;

import java.util.List;

import rx.Observable;

/**
 * Reads and deletes recent conversations in the local database, when subscribed.
 */
public class ZhaixinModel implements ZhaixinContract.Model {

    @Override
    public Observable<List<RecentChat>> getRecentChats() {
        return Observable.fromCallable(() -> RecentChatManager.getInstance().getRecentChats());
    }

    @Override
    public Observable<Boolean> deleteRecent(RecentChat recentChat) {
        return Observable.fromCallable(() -> RecentChatManager.getInstance().deleteRecent(recentChat));
    }
}
