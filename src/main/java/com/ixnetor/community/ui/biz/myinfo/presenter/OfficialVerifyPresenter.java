/*
 * Drives the official verification screen through two requests. getSetData shows a non-cancelable
 * loading dialog, asks the model for the single-live settings and reports success or a failure
 * message to the view. applyCheck asks for the verify status of one type and passes the result to
 * the view together with that type.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import android.app.Activity;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.ui.biz.myinfo.contract.OfficialVerifyContract;
import com.ixnetor.community.util.CustomDialogUtils;

/**
 * Loads the voice/video single-live auth states and applies for an official check.
 */
public class OfficialVerifyPresenter extends OfficialVerifyContract.Presenter {

    public void getSetData(Activity activity) {
        final CustomDialog customDialog = CustomDialogUtils.showCommonLoadingDialog(activity, ResourceUtils.getString(R.string.getting_data));
        // Not cancelable, so the user waits for the request; the dialog is dismissed in
        // onException or onComplete.
        customDialog.setCancelable(false);
        customDialog.show();
        model.getSingleLiveSetting().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {
            @Override
            public void onSuccess(RespSingleLiveSettingBean o) {
                // A response with a failure code is only toasted; the view hears nothing.
                if (o.httpRequestSuccess()) {
                    view.getSetDataSuc(o);
                } else {
                    o.toastDetail();
                }
            }

            @Override
            public void onException(Throwable e) {
                // The dialog is dismissed here as well as in onComplete, so it closes whether or
                // not onComplete follows.
                super.onException(e);
                view.getSetDataFail(ResourceUtils.getString(R.string.get_data_fail));
                customDialog.dismiss();
            }

            @Override
            public void onFailed(int e, String msg) {
                super.onFailed(e, msg);
                view.getSetDataFail(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                customDialog.dismiss();
            }
        });
    }

    /**
     * type 1 is voice, 2 is video.
     */
    public void applyCheck(final int type) {
        // type is final so the callbacks can echo it to the view.
        model.getSingleLiveVerifyStatus(type).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespOfficialVerifyBean>() {
            @Override
            public void onSuccess(RespOfficialVerifyBean o) {
                if (o.httpRequestSuccess()) {
                    view.applyCheckSuc(o, type);
                } else {
                    view.applyCheckFail(o, type);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                // Transport failures give the view a generic text rather than the exception's
                // message.
                view.applyCheckFail(ResourceUtils.getString(R.string.get_data_fail));
            }
        });
    }
}
