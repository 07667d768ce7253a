/*
 * Contract of the splash screen. The model supplies the locally stored launch ad as an Observable
 * of Bitmap. The view receives either that bitmap or a failure message, and it exposes the Intent
 * that launched it.
 */
package com.ixnetor.community.ui.biz.splash.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;

import rx.Observable;

public interface SplashContract {

    interface Model extends BaseModel {
        Observable<Bitmap> loadLocalAdPic();
    }

    interface View extends BaseView {
        void loadLocalAdPicSuccess(Bitmap bitmap);

        void loadLocalAdPicFailed(String msg);

        Intent getIntent();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
