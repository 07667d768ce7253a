/*
 * Presenter for the single-live settings screen. The voice price, video price and priority methods
 * each open a chooser dialog preset with the current value, and pass the picked value to the view
 * through the dialog's listener without sending any request. getSetData shows a non-cancelable
 * loading dialog while it fetches the current settings. setSingleLiveConfig sends all five
 * settings in one HttpUtils request and reports the outcome to the view. Each dialog field holds
 * only the latest instance, which the next call replaces.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import android.app.Activity;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;
import com.ixnetor.community.ui.widget.dialog.SingleLiveModelChangeChooserDialog;
import com.ixnetor.community.ui.widget.dialog.SingleLivePriceChooserDialog;
import com.ixnetor.community.util.CustomDialogUtils;

public class SingleLiveSetPresenter extends SingleLiveSetContract.Presenter {

    /**
     * Shared by the voice and video price methods, so opening one replaces the reference to the
     * other.
     */
    private SingleLivePriceChooserDialog singleLivePriceChooserDialog;

    private SingleLiveModelChangeChooserDialog singleLiveModelChangeChooserDialog;

    private CustomDialog customDialog;

    public void voiceLivePriceSet(BaseFragment baseFragment, int price) {
        // Built with the same arguments 100 and 5 as the video chooser; the choice goes only to
        // voiceLivePriceSetSuc.
        singleLivePriceChooserDialog = SingleLivePriceChooserDialog.newInstance(baseFragment.getContext(), 100, 5);
        singleLivePriceChooserDialog.setPriceValue(price);
        singleLivePriceChooserDialog.setOnChoosedCompleteListener(price1 -> view.voiceLivePriceSetSuc(price1));
        singleLivePriceChooserDialog.show();
    }

    public void videoLivePriceSet(BaseFragment baseFragment, int price) {
        singleLivePriceChooserDialog = SingleLivePriceChooserDialog.newInstance(baseFragment.getContext(), 100, 5);
        singleLivePriceChooserDialog.setPriceValue(price);
        singleLivePriceChooserDialog.setOnChoosedCompleteListener(price1 -> view.videoLivePriceSetSuc(price1));
        singleLivePriceChooserDialog.show();
    }

    public void livePrioritySet(BaseFragment baseFragment, String type) {
        // Preset with the current type string; the chosen string goes back through
        // livePrioritySetSuc.
        singleLiveModelChangeChooserDialog = SingleLiveModelChangeChooserDialog.newInstance(baseFragment.getContext());
        singleLiveModelChangeChooserDialog.setModelValue(type);
        singleLiveModelChangeChooserDialog.setOnChoosedCompleteListener(s -> view.livePrioritySetSuc(s));
        singleLiveModelChangeChooserDialog.show();
    }

    public void getSetData(Activity activity) {
        // The loading dialog is shown before subscribing, and setCancelable(false) stops the user
        // from dismissing it while the request runs.
        customDialog = CustomDialogUtils.showCommonLoadingDialog(activity, ResourceUtils.getString(R.string.getting_data));
        customDialog.setCancelable(false);
        customDialog.show();
        model.getSingleLiveSetting().subscribeUiHttpRequest(new RxCallbackSubscriber<RespSingleLiveSettingBean>() {

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Exceptions report the generic get_data_fail text rather than a server message,
                // then dismiss the loading dialog.
                view.getSetDataFail(ResourceUtils.getString(R.string.get_data_fail));
                customDialog.dismiss();
            }

            @Override
            public void onFailed(int e, String msg) {
                super.onFailed(e, msg);
                // Failures pass on the server message.
                view.getSetDataFail(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Normal completion dismisses the loading dialog.
                customDialog.dismiss();
            }

            @Override
            public void onSuccess(RespSingleLiveSettingBean o) {

                // A bean whose server flag is not successful only shows its toast; the view gets
                // no callback.
                if (o.httpRequestSuccess()) {
                    view.getSetDataSuc(o);
                } else {
                    o.toastDetail();
                }
            }
        });
    }

    /**
     * Every value is sent in one request, so callers pass all five, including the ones they are
     * not changing.
     */
    public void setSingleLiveConfig(int audioOpen, int videoOpen, int audioPrice, int videoPrice, int defaultType) {
        HttpUtils.setSingleLiveConfig(audioOpen, videoOpen, audioPrice, videoPrice, defaultType).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.httpRequestSuccess()) {
                    // Success depends on the bean's server flag, not just on the request
                    // completing.
                    view.setLievConfigSuc();
                } else {
                    baseBean.toastDetail();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                // Exceptions report the generic set_fail text, while failures pass on the server
                // message.
                view.setLiveConfigFail(ResourceUtils.getString(R.string.set_fail));
            }

            @Override
            public void onFailed(int e, String msg) {
                super.onFailed(e, msg);
                view.setLiveConfigFail(msg);
            }
        });
    }
}
