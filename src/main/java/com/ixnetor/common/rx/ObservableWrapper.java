package com.ixnetor.common.rx;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * An observable of a request's answer, with the app's ways to subscribe to it. It wraps rather
 * than extends rx.Observable, so that subscribeOn and observeOn (final there) keep the wrapper.
 */
public class ObservableWrapper<T> {
    private final Observable<T> source;

    public ObservableWrapper(Observable<T> source) {
        this.source = source;
    }

    public static <T> ObservableWrapper<T> create(Observable.OnSubscribe<T> onSubscribe) {
        return new ObservableWrapper<>(Observable.create(onSubscribe));
    }

    public static <T> ObservableWrapper<T> just(T value) {
        return new ObservableWrapper<>(Observable.just(value));
    }

    public Observable<T> asObservable() {
        return source;
    }

    public ObservableWrapper<T> subscribeOn(Scheduler scheduler) {
        return new ObservableWrapper<>(source.subscribeOn(scheduler));
    }

    public ObservableWrapper<T> observeOn(Scheduler scheduler) {
        return new ObservableWrapper<>(source.observeOn(scheduler));
    }

    /**
     * Applies the transformer and keeps the wrapper; the element type is left to the caller.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ObservableWrapper compose(Observable.Transformer transformer) {
        return new ObservableWrapper((Observable) transformer.call(source));
    }

    public Subscription subscribe() {
        return source.subscribe();
    }

    public Subscription subscribe(Action1<? super T> onNext) {
        return source.subscribe(onNext);
    }

    public Subscription subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        return source.subscribe(onNext, onError);
    }

    public Subscription subscribe(Subscriber<? super T> subscriber) {
        return source.subscribe(subscriber);
    }

    /**
     * Runs the request on an io thread and delivers the answer on the main thread.
     */
    public Subscription subscribeUiHttpRequest(Subscriber<? super T> subscriber) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Runs the request on an io thread and delivers the answer there.
     */
    public Subscription subscribeHttpRequest(Subscriber<? super T> subscriber) {
        return source.subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * For uploads: the subscriber sees the progress and then the answer on the main thread.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Subscription subscribeProgress(RxProgressSubscriber subscriber) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Subscriber) subscriber);
    }
}
