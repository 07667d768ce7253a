package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Fetches the home-page loop broadcast and posts it on the EventBus for the broadcast view.
 */
public class LoopBroadcastHelper {

    private static final String KEY_LAST_TIME = "lastgetBroadcastTime";
    private static final LoopBroadcastHelper INSTANCE = new LoopBroadcastHelper();
    private long lastTime;

    public static LoopBroadcastHelper getInstance() {
        return INSTANCE;
    }

    /** Time of the last successful fetch in this process, 0 if none. */
    public long getLastTime() {
        return lastTime;
    }

    public void getLoopBroadcast() {
        HttpUtils.getSyncLoopBroadCast().subscribe(new Action1<LoopBroadcastBean>() {
            @Override
            public void call(LoopBroadcastBean bean) {
                lastTime = System.currentTimeMillis();
                SharedPrefUtils.write(KEY_LAST_TIME, lastTime);
                EventBus.get().post(bean);
            }
        }, Actions.empty());
    }
}
