package com.ixnetor.common.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscriptions of one owner so they can be cancelled together.
 */
public class RxManage {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Cancels everything added; later additions are cancelled at once.
     */
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
