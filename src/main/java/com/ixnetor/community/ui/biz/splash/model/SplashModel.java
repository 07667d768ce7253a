/*
 * Loads the local launch ad through AdvertisePicHelper, passing the screen width and height. The
 * load runs on an IO thread and its results arrive on the main thread.
 */
package com.ixnetor.community.ui.biz.splash.model;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.helper.AdvertisePicHelper;
import com.ixnetor.community.ui.biz.splash.contract.SplashContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashModel implements SplashContract.Model {

    @Override
    public Observable<Bitmap> loadLocalAdPic() {
        // Because observeOn moves delivery to the main thread, subscribers can update views
        // directly with the bitmap.
        return AdvertisePicHelper.getInstance()
                .getLocalLaunchAdPic(ScreenUtils.getScreenWidth(BaseApplication.context), ScreenUtils.getScreenHeight(BaseApplication.context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
