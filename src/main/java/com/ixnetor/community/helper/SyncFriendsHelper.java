package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.CallAndAddFriendSuccessEvent;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Replaces the local friend table with the server's friend list (one sync at a time).
 */
public class SyncFriendsHelper {

    private static final SyncFriendsHelper INSTANCE = new SyncFriendsHelper();
    private volatile boolean syncing;

    public static SyncFriendsHelper getInstance() {
        return INSTANCE;
    }

    public void startSync() {
        if (syncing || !AccountInfoUtils.isHasLoginAccount()) {
            return;
        }
        syncing = true;
        HttpUtils.getFriends().asObservable().doOnTerminate(new rx.functions.Action0() {
            @Override
            public void call() {
                syncing = false;
            }
        }).subscribe(new Action1<RespFriend>() {
            @Override
            public void call(RespFriend resp) {
                if (resp.httpRequestSuccess() && resp.list != null) {
                    FriendManager.getInstance().replaceAll(resp.list);
                    // An answered call may have made a new friend: the call and zone screens look again.
                    EventBus.get().post(new CallAndAddFriendSuccessEvent(0));
                }
            }
        }, Actions.empty());
    }
}
