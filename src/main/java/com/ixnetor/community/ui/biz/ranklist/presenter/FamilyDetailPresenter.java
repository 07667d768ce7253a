/*
 * getDataFromNet fetches a family page for a week key and hands it to the view. upLoadPhoto sends
 * a new logo file and reports success or failure to the view. Both subscriptions are added to
 * manage, together with the presenter's other requests.
 */
package com.ixnetor.community.ui.biz.ranklist.presenter;

import android.app.Activity;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;

/**
 * Loads a family's page and uploads a new family logo (boss only).
 */
public class FamilyDetailPresenter extends FamilyDetailContract.Presenter {

    public void getDataFromNet(String familyId, String week) {
        // With the cache flag false, each call asks the server anew; a failed answer toasts its
        // detail and leaves the view as it was.
        manage.add(model.getFamilyDetail(familyId, week, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<FamilyDetailEntity>() {
            @Override
            public void onSuccess(FamilyDetailEntity entity) {
                if (entity.httpRequestSuccess()) {
                    view.setData(entity);
                } else {
                    entity.toastDetail();
                }
            }
        }));
    }

    @SuppressWarnings("unchecked")
    public void upLoadPhoto(String filePath, Activity activity, int familyId, String week) {
        // Loading is ended in both onSuccess and onError, so every outcome hides it.
        view.showLoading();
        manage.add(HttpUtils.requestEditUploadPhoto_family_zone_logo(new String[]{filePath}, familyId, week)
                .compose(RxSchedulers.io_main())
                .subscribeProgress(new RxProgressSubscriber<BaseBean>() {
                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        view.hideLoading();
                        // The bean goes to the view without a success check, so upLoadPhotoSuccess
                        // must judge its status itself.
                        view.upLoadPhotoSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // The exception message is passed on as it is and may be null.
                        view.upLoadPhotoFail(e.getMessage());
                    }
                }));
    }
}
