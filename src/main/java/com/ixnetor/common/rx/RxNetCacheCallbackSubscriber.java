package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;

/**
 * For requests that first answer from the stored copy and then from the server.
 */
public abstract class RxNetCacheCallbackSubscriber<T> extends RxCallbackSubscriber<T> {
    private boolean netArrived;

    public abstract void onRequestAndCache(boolean fromCache, T t);

    /**
     * @return true once the server's answer has arrived, so a stored copy coming later is stale
     */
    public boolean isNetBeforeCache() {
        return netArrived;
    }

    @Override
    public void onSuccess(T t) {
        boolean fromCache = t instanceof BaseBean && ((BaseBean) t).isFromCache();
        onRequestAndCache(fromCache, t);
        if (!fromCache) {
            netArrived = true;
        }
    }
}
