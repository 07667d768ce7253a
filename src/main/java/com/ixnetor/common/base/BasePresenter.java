package com.ixnetor.common.base;

import android.content.Context;
import android.os.Bundle;

import com.ixnetor.common.rx.RxManage;

/**
 * Presenter of a screen: holds its model and view and the requests it started.
 */
public abstract class BasePresenter<M, V> {
    protected M model;
    protected V view;
    protected RxManage manage = new RxManage();

    public void setMV(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public Context getContext() {
        return ((BaseView) view).getContext();
    }

    public void onCreate(Bundle args, Bundle savedInstance) {
    }

    public void onCreate(Bundle args, Bundle savedInstance, boolean isTaskRoot) {
        onCreate(args, savedInstance);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
    }

    /** The screen's onResume. */
    public void onResume() {
    }

    /** The screen's onPause. */
    public void onPause() {
    }

    public void onResumeInMyTask() {
    }

    public void onPauseInMyTask() {
    }

    /** Starts receiving this presenter's @Subscribe events. */
    public void registerEvent() {
        EventBus.get().register(this);
    }

    public void unregisterEvent() {
        EventBus.get().unregister(this);
    }

    public void onDestroy() {
        manage.unsubscribe();
    }
}
