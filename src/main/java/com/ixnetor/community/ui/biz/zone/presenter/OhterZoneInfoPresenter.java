/*
 * Presenter for another user's zone page. It loads that user's home data and media, toggles
 * following of a room, offers voice or video one-on-one chat, and handles blacklisting,
 * unblacklisting and reporting through a settings popup. operatedMore stores the target's nick
 * name and uid, and chooseBlackMark and chooseReport later read them. For that reason those
 * choices only work after the popup has been opened through operatedMore. Follow state changes
 * reach other screens as a FollowEvent posted on EventBus.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.Fragment;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZoneContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.popupwindow.OtherZoneSettingPopupWindow;
import com.ixnetor.community.ui.widget.popupwindow.OtherZoneSingleLivePopupWindow;
import com.ixnetor.community.util.YzToastUtils;

public class OhterZoneInfoPresenter extends OtherZoneContract.Presenter implements OtherZoneSettingPopupWindow.OtherZoneSettingChooseLisenter,OtherZoneSingleLivePopupWindow.SingleLiveChooseLisenter {

    private OtherZoneSettingPopupWindow otherZoneSettingPopupWindow;
    private OtherZoneSingleLivePopupWindow otherZoneSingleLivePopupWindow;
    private String mUid;
    private String mNickName;

    public void requestZoneData(String userID) {
        model.requestData(userID)
                .subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<OtherZoneHamePageDataEntity>() {
                    @Override
                    public void onRequestAndCache(boolean fromCache, OtherZoneHamePageDataEntity bean) {
                        LogUtils.debug("--------onRequestAndCache------------zone--1");
                        if(fromCache && isNetBeforeCache()){
                        }else{
                            LogUtils.debug("--------onRequestAndCache------------zone--2");
                            view.requestDataSuccess(bean);
                        }
                    }

                    // The server message is passed on, or null for exceptions.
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

            // An exception reports null and a server failure reports its message.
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
     * The popup is shown before its listener is attached. The nick name and uid are saved
     * afterwards but before any user choice can arrive.
     */
    public void operatedMore(Fragment fragment,boolean isBlack,boolean isFriend,String friendNickName,String userID) {
        otherZoneSettingPopupWindow = new OtherZoneSettingPopupWindow(getContext());
        // The flags decide which entries the popup offers. The fragment parameter is not used.
        otherZoneSettingPopupWindow.setBlackmark(isBlack,isFriend);
        otherZoneSettingPopupWindow.showPopupWindow();
        otherZoneSettingPopupWindow.setOtherZoneSettingChooseLisenter(this);
        mNickName = friendNickName;
        mUid = userID;
    }

    /**
     * careAbout 1 means the room is already followed, so the method unfollows it. Any other value,
     * for example 0, follows it.
     */
    public void switchCareAbout(int careAbout,String roomID){
        if(1 == careAbout){
            HttpUtils.unlikeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    // Unfollowing counts as done only when the response code is 1. Otherwise the
                    // response shows its own detail toast.
                    if(result.getCode() == 1){
                        view.unCareSuc();
                        YzToastUtils.show(getContext().getString(R.string.already_cancel_attention));
                        // Other screens learn of the change through this event, not through the
                        // view.
                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW));
                    }else{
                        result.toastDetail();
                    }
                }

                @Override
                public void onException(Throwable e) {
                    YzToastUtils.showNetWorkError();
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    // The failure message goes straight to a toast. In the follow branch it goes
                    // to view.careFail instead.
                    YzToastUtils.show(msg);
                }
            });
        }else{
            HttpUtils.likeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {

                @Override
                public void onSuccess(BaseBean bean) {
                    view.careSuc();
                    EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED));
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    YzToastUtils.showNetWorkError();
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    view.careFail(msg);
                }
            });
        }
    }

    /**
     * Both prices are set before the switches are checked. Both switches at 1 show the popup. Only
     * audio at 1 picks mode 1 (voice) and only video at 1 picks mode 2 (video). If neither is 1,
     * nothing happens.
     */
    public void singleLiveChoose(BaseFragment fragment, ZoneDataEntity.ChatAccompanyVo chatAccompanyVo) {
        otherZoneSingleLivePopupWindow = new OtherZoneSingleLivePopupWindow(getContext());
        otherZoneSingleLivePopupWindow.setVideoLivePrice(chatAccompanyVo.getVideoPrice());
        otherZoneSingleLivePopupWindow.setVoiceLivePrice(chatAccompanyVo.getAudioPrice());
        if(chatAccompanyVo.getAudioSwitch() == 1 && chatAccompanyVo.getVideoSwitch() == 1){
            otherZoneSingleLivePopupWindow.showPopupWindow();
            // The listener is attached only when the popup is shown. Its answers feed the same
            // chooseSingleLive codes as the direct branches.
            otherZoneSingleLivePopupWindow.setSingleLiveChooseLisenter(this);
        }else if(chatAccompanyVo.getAudioSwitch() == 1){
            view.chooseSingleLive(1);
        }else if(chatAccompanyVo.getVideoSwitch() == 1){
            view.chooseSingleLive(2);
        }
    }

    @Override
    public void chooseVoiceLive() {
        view.chooseSingleLive(1);
    }

    @Override
    public void chooseVideoLive() {
        view.chooseSingleLive(2);
    }

    /**
     * isBlackable true adds mUid to the blacklist and false removes it. The view callbacks are
     * split the same way.
     */
    @Override
    public void chooseBlackMark(final boolean isBlackable) {
        model.blackOperattion(mUid, isBlackable).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                    // A business failure passes the server's msg. A transport failure in onFailed
                    // passes null.
                    if (bean.httpRequestSuccess()) {
                        if(isBlackable) {
                            view.blackSuc();
                        }else{
                            view.cancelSuc(bean);
                        }
                    } else {
                        if(isBlackable) {
                            view.blackFail(bean.msg);
                        }else {
                            view.cancelFail(bean.msg);
                        }
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    if(isBlackable){
                        view.blackFail(null);
                    }else{
                        view.cancelFail(null);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The settings popup closes once the request completes.
                    otherZoneSettingPopupWindow.dismissPopupWindow();
                }
            });
    }

    @Override
    public void chooseReport() {
        // The popup is closed before the report page opens.
        otherZoneSettingPopupWindow.dismissPopupWindow();
        FragmentIntent intent = new FragmentIntent(ReportFragment.class);
        // The title joins the report label, a space and the stored nick name. The uid goes under
        // the "user_id" key.
        intent.putString("title", ResourceUtils.getString(R.string.report) +" " +mNickName);
        intent.putString("user_id",mUid);
        view.startFragment(intent);
    }

}
