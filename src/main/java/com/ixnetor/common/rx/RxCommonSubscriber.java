package com.ixnetor.common.rx;

import rx.Subscriber;

/**
 * Receives items, and a failure as its message.
 */
public abstract class RxCommonSubscriber<T> extends Subscriber<T> {

    public abstract void onFail(String msg);

    @Override
    public void onError(Throwable e) {
        onFail(e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
