package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Fetches the home-page loop broadcast and posts it on the EventBus for the broadcast view; the
 * last one is kept for a broadcast view that starts later.
 */
public class LoopBroadcastHelper {

    private static final String KEY_LAST_TIME = "lastgetBroadcastTime";
    private static final String KEY_LAST = "lastBroadcast";
    private static final LoopBroadcastHelper INSTANCE = new LoopBroadcastHelper();

    public static LoopBroadcastHelper getInstance() {
        return INSTANCE;
    }

    /** Time of the last successful fetch, 0 if none. */
    public long getLastTime() {
        return SharedPrefUtils.readLong(KEY_LAST_TIME);
    }

    /** The last fetched broadcast, or null. */
    public LoopBroadcastBean getLastBroadcast() {
        return JsonUtils.getBean(LoopBroadcastBean.class, SharedPrefUtils.readString(KEY_LAST));
    }

    public void getLoopBroadcast() {
        HttpUtils.getSyncLoopBroadCast().subscribe(new Action1<LoopBroadcastBean>() {
            @Override
            public void call(LoopBroadcastBean bean) {
                SharedPrefUtils.write(KEY_LAST_TIME, System.currentTimeMillis());
                SharedPrefUtils.write(KEY_LAST, JsonUtils.formatToJson(bean));
                EventBus.get().post(bean);
            }
        }, Actions.empty());
    }
}
