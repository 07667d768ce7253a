package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.LiveListContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LiveListPresenter extends LiveListContract.Presenter {

    /**
     * Checks the dynamic icons a moment after the page is built, when the download may have
     * finished.
     */
    public void delayCheck() {
        manage.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                view.verifyChangeIcon();
            }
        }));
    }
}
