/*
 * Presenter for the signed-in user's own zone page. It loads the zone home data and the
 * video/audio list, opens the settings popup, and handles editing the profile and replacing,
 * deleting or uploading the voice clip. operatedMore stores the host fragment, the user data and
 * the current voice, and editInfo and deletVoice later read them, so the popup must be opened
 * through operatedMore before its choices fire. A recording flows from replaceVoice or upLoadVocie
 * to the recorder, then back through completeRecoding into upLoadAudio. A successful delete or
 * upload then calls requestVideoAndAudio again so the view shows the new media list.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.MyZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZoneContract;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.ui.biz.zone.view.ZoneAudioRecorderHelper;
import com.ixnetor.community.ui.widget.dialog.UpLoadVideoDialog;
import com.ixnetor.community.ui.widget.popupwindow.MyZoneSettingPopupWindow;
import com.ixnetor.community.util.YzToastUtils;

public class MyZonePresenter extends MyZoneContract.Presenter implements ZoneAudioRecorderHelper.OnRecordListener,MyZoneSettingPopupWindow.MyZoneSettingChooseLisenter{

    private BaseFragment mBaseView;
    private ZoneDataEntity mUserData;
    private RespVideoAudioEntity.VoicesBean mVoice;
    private UpLoadVideoDialog upLoadDialog;

    public void requestZoneData(String userID) {
        // A response marked as coming from cache is dropped while isNetBeforeCache() returns true.
        // Any other response, cached or fresh, goes to the view.
        model.requestData(userID).subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<MyZoneHamePageDataEntity>() {
            @Override
            public void onRequestAndCache(boolean fromCache, MyZoneHamePageDataEntity bean) {
                LogUtils.debug("--------onRequestAndCache------------zone--1");
                if(fromCache && isNetBeforeCache()){
                }else{
                    LogUtils.debug("--------onRequestAndCache------------zone--2");
                    view.requestDataSuccess(bean);
                }

            }

            // Server failures pass their message on, while exceptions pass null, so
            // requestDataFailed must accept a null message.
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.requestDataFailed(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.requestDataFailed(null);
            }
        });
    }

    public void requestVideoAndAudio(String fid){
        model.getMediaData(fid).subscribeUiHttpRequest(new RxCallbackSubscriber<RespVideoAudioEntity>() {
            @Override
            public void onSuccess(RespVideoAudioEntity bean) {
                view.requestMediaDataSuc(bean);
            }

            // As with the zone data, an exception reports null and a server failure reports its
            // message.
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.requestMediaDataFail(null);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.requestMediaDataFail(msg);
            }
        });
    }


    /**
     * Rebuilt on every operatedMore call. Only the latest popup has this presenter as its
     * listener.
     */
    MyZoneSettingPopupWindow myZoneSettingPopupWindow;
    /**
     * The three stored values stay until the next call. The popup callbacks below rely on them,
     * and editInfo fails on a null mBaseView if this method never ran.
     */
    public void operatedMore(BaseFragment fragment,boolean isHasVoice,ZoneDataEntity userData,RespVideoAudioEntity.VoicesBean mVoice) {
        mBaseView = fragment;
        mUserData = userData;
        this.mVoice = mVoice;
        myZoneSettingPopupWindow = new MyZoneSettingPopupWindow(getContext());
        myZoneSettingPopupWindow.setVoiceState(isHasVoice);
        myZoneSettingPopupWindow.setMyZoneSettingChooseLisenter(this);
        myZoneSettingPopupWindow.showPopupWindow();
    }

    @Override
    public void editInfo() {
        FragmentIntent intent = new FragmentIntent(ZoneInfoEditFragment.class);
        intent.putBoolean(ZoneInfoEditFragment.IS_FROM_ZONE,true);
        // Sends the user data captured by operatedMore, not freshly loaded data.
        intent.putParcelable(ZoneInfoEditFragment.EXTRA_DATA,mUserData);
        mBaseView.startFragment(intent);
    }

    @Override
    public void replaceVoice() {
        // The listener is set on the instance from getInstances() before the recorder UI opens, so
        // the finished recording reaches completeRecoding on this presenter. upLoadVocie does the
        // same.
        ZoneAudioRecorderHelper.getInstances().setOnRecordListener(this);
        ZoneAudioRecorderHelper.getInstances().launchAudioRecorderUI(getContext());
    }

    @Override
    public void deletVoice() {
        // With no stored voice the method does nothing: no request and no toast.
        if (mVoice != null) {
            model.zoneDeleteVoice(mVoice.getMid() + "")
                    .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean bean) {
                            // A delivered response can still carry a business failure, so
                            // httpRequestSuccess() decides between the refresh and the failure
                            // toast.
                            if (bean.httpRequestSuccess()) {
                                // Reloads the media for the current account so the view no longer
                                // shows the deleted voice.
                                requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
                                YzToastUtils.show(getContext().getResources().getString(R.string.zone_delete_voice_succeed));
                            } else {
                                YzToastUtils.show(getContext().getResources().getString(R.string.zone_delete_voice_fail));
                            }
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            YzToastUtils.showNetWorkError();
                        }
                    });
        }
    }
    @Override
    public void upLoadVocie() {
        ZoneAudioRecorderHelper.getInstances().setOnRecordListener(this);
        ZoneAudioRecorderHelper.getInstances().launchAudioRecorderUI(getContext());
    }

    @Override
    public void completeRecoding(String path, int duration) {
        // The view's own fragment hosts the upload dialog.
        upLoadAudio(view.getFragment(),path,duration);
    }

    public void upLoadAudio(BaseFragment fragment,String audioPath, int duration) {
        // The dialog is kept in a field so the progress and result callbacks can update and
        // dismiss it. A second upload replaces the reference.
        upLoadDialog = UpLoadVideoDialog.newInstance(
                fragment.getContext(), ResourceUtils.getString(R.string.audio_uploading));
        fragment.showDialog(upLoadDialog, DialogID.ZONE_AUDIO_UPLOADING);
        // Unlike the other requests here, this subscription is added to manage.
        manage.add(model.upLoadAudio(audioPath, duration).compose(RxSchedulers.io_main())
                .subscribeProgress(new RxProgressSubscriber<BaseBean>() {
                    @Override
                    public void onProgress(long current, long total) {
                        // The maximum is reset on every event. For example, total 2048 and current
                        // 512 show a quarter done.
                        upLoadDialog.setMaxProgress(total);
                        upLoadDialog.setCurrentProgress(current);
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        LogUtils.debug("----------upLoadAudio-----------");
                        // Every outcome dismisses the dialog. Only a successful response also
                        // refreshes the media and gives the view the local file path.
                        if (baseBean.httpRequestSuccess()) {
                            upLoadDialog.dismiss();
                            requestVideoAndAudio(AccountInfoUtils.getCurrentUid());
                            view.upLoadAudioSuc(audioPath);
                        } else {
                            YzToastUtils.show(getContext().getResources().getString(R.string.zone_up_load_audio_fail_tips));
                            upLoadDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        upLoadDialog.dismiss();
                        YzToastUtils.showNetWorkError();
                    }
                }));
    }
}
