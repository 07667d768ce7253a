package com.ixnetor.common.rx;

import com.ixnetor.common.util.LogUtils;

import rx.Subscriber;

/**
 * Receives a request's answer as it is (the caller reads its code) or the exception.
 */
public abstract class HttpRxCallbackSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public void onFailed(Throwable e) {
        LogUtils.e("request error " + e);
    }

    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    @Override
    public void onCompleted() {
        onComplete();
    }
}
