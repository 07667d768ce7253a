package com.ixnetor.common.rx;

import com.ixnetor.common.util.LogUtils;

import rx.Subscriber;

/**
 * Receives an upload's progress and then its answer.
 */
public abstract class RxProgressSubscriber<T> extends Subscriber<RxProgressSubscriber.Progress<T>> {

    public abstract void onProgress(long progress, long total);

    public abstract void onSuccess(T t);

    @Override
    public void onNext(Progress<T> progress) {
        onProgress(progress.getCurrent(), progress.getTotal());
        if (progress.getData() != null) {
            onSuccess(progress.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e.toString());
    }

    @Override
    public void onCompleted() {
    }

    /**
     * One step of an upload: bytes sent so far, bytes in all, and the answer once it has arrived.
     */
    public static class Progress<T> {
        private final long current;
        private final long total;
        private final T data;

        public Progress(long current, long total, T data) {
            this.current = current;
            this.total = total;
            this.data = data;
        }

        public long getCurrent() {
            return current;
        }

        public long getTotal() {
            return total;
        }

        public T getData() {
            return data;
        }
    }
}
