package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ToastUtils;

import rx.Subscriber;

/**
 * Splits a request's outcome: a successful answer, an answer the server refused (code and text), or an exception.
 */
public abstract class RxCallbackSubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    public void onFailed(int code, String msg) {
        LogUtils.e("request failed " + code + " " + msg);
    }

    public void onException(Throwable e) {
        LogUtils.e("request error " + e);
    }

    public void onComplete() {
    }

    /** Shows the server's text for a refused request, or its code when there is no text. */
    protected void toastDetail(int code, String msg) {
        ToastUtils.show(msg == null || msg.isEmpty() ? "Error " + code : msg);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseBean && !((BaseBean) t).httpRequestSuccess()) {
            onFailed(((BaseBean) t).code, ((BaseBean) t).msg);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    @Override
    public void onCompleted() {
        onComplete();
    }
}
