/*
 * Drives another user's profile page: it loads that user's profile through the model and hands the
 * result or an error to the view, and it follows or unfollows them through HttpUtils, posting a
 * FollowEvent so other screens see the new state. It also opens a "more" dialog offering report
 * and block or unblock, and picks the voice or video one-to-one chat route either directly or
 * through a popup that calls back into this presenter as its listener. The current "more" dialog
 * is kept in a field so that the report click, the block requests and dimissDialog can all dismiss
 * it.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.popupwindow.OtherZoneSingleLivePopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 他人空间
 */
public class OtherZonePagePresenter extends OtherZonePageContract.Presenter implements OtherZoneSingleLivePopupWindow.SingleLiveChooseLisenter {

    /**
     * The most recently opened "more" dialog; it is replaced on each operatedMore call and is null
     * until the first one.
     */
    private CustomDialog mCustomDialog;
    private OtherZoneSingleLivePopupWindow otherZoneSingleLivePopupWindow;

    public void requestZoneData(String userid) {
        // The view gets the server message when the request fails and null when it throws, so
        // requestDataFail must accept a null message.
        model.requestData(userid).subscribeUiHttpRequest(new RxCallbackSubscriber<OtherZoneHamePageDataEntity>() {
            @Override
            public void onSuccess(OtherZoneHamePageDataEntity result) {
                view.requestDataSuc(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.requestDataFail(msg);
            }


            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.requestDataFail(null);
            }
        });
    }

    /**
     * Builds all three click handlers first, then picks which block handler the dialog uses. The
     * handlers read mCustomDialog when clicked, not when created, so they see the dialog assigned
     * at the end of this method.
     */
    public void operatedMore(Fragment fragment, boolean isBlack, boolean isFriend,String friendNickName, String userid) {
        View.OnClickListener report = v -> {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
            FragmentIntent intent = new FragmentIntent(ReportFragment.class);
            intent.putString("title", fragment.getString(R.string
                    .report) + " "+friendNickName);
            intent.putString("user_id", userid);
            view.startFragment(intent);
        };

        // Passing true to blackOperattion adds the user to the block list. The view is told of
        // failure when the response is not a success, using its msg, or with null when the request
        // fails outright.
        View.OnClickListener blackListener = v -> model.blackOperattion(userid, true).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                if (bean.httpRequestSuccess()) {
                    view.blackSuc();
                } else {
                    view.blackFail(bean.msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.blackFail(null);
            }

            @Override
            public void onComplete() {
                // Runs after the block request ends, so the dialog closes whether it succeeded or
                // not.
                super.onComplete();
                mCustomDialog.dismiss();
            }
        });
        // Same flow as the block handler, but false removes the block, and the whole response is
        // passed to cancelSuc.
        View.OnClickListener cancelListener = v -> model.blackOperattion(userid, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
            @Override
            public void onSuccess(RespCancelDefriend bean) {
                if (bean.httpRequestSuccess()) {
                    view.cancelSuc(bean);
                } else {
                    view.cancelFail(bean.msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.cancelFail(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mCustomDialog.dismiss();
            }
        });
        String blackOrCancelBlack;
        View.OnClickListener listener;
        // A user who is already blocked gets the unblock label and handler; otherwise they get the
        // block label and handler.
        if (isBlack) {
            blackOrCancelBlack = fragment.getString(R.string.cancel_black);
            listener = cancelListener;
        } else {
            blackOrCancelBlack = fragment.getString(R.string.black_mark);
            listener = blackListener;
        }
        // Without friendship the label is cleared whatever isBlack says. For example, isBlack true
        // and isFriend false gives a null label, while listener still holds cancelListener.
        if (!isFriend) {
            blackOrCancelBlack = null;
        }
        mCustomDialog = CustomDialogUtils.showMoreOperateDialog(
                fragment.getActivity(), listener, report, null, blackOrCancelBlack);
    }

    /**
     * A careAbout of 1 means the user is already followed, so this unfollows; any other value
     * follows. Each branch posts the matching FollowEvent only on success.
     */
    public void switchCareAbout(int careAbout, String userid) {
        if (1 == careAbout) {
            HttpUtils.unlikeRoom(userid).subscribeUiHttpRequest(
                    new RxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // The unfollow reply is checked for code 1, and any other code is
                            // toasted from the response itself. The follow branch below treats
                            // every successful reply as followed.
                            if (result.getCode() == 1) {
                                view.unCareSuc();
                                YzToastUtils.show(getContext().getString(R.string.already_cancel_attention));
                                EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW));
                            } else {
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
                            YzToastUtils.show(msg);
                        }
                    });
        } else {
            HttpUtils.likeRoom(userid).subscribeUiHttpRequest(
                    new RxCallbackSubscriber<BaseBean>() {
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
     * 选择单聊方式
     */
    public void singleLiveChoose(BaseFragment fragment, ZoneDataEntity.ChatAccompanyVo chatAccompanyVo) {
        // Prices are set on the popup before the switches are checked, so both are in place if it
        // is shown.
        otherZoneSingleLivePopupWindow = new OtherZoneSingleLivePopupWindow(getContext());
        otherZoneSingleLivePopupWindow.setVideoLivePrice(chatAccompanyVo.getVideoPrice());
        otherZoneSingleLivePopupWindow.setVoiceLivePrice(chatAccompanyVo.getAudioPrice());
        // Both switches at 1 show the popup and make this presenter receive the choice. Audio
        // alone goes straight to route 1 and video alone to route 2. With neither switch on,
        // nothing is shown and the view is not called.
        if (chatAccompanyVo.getAudioSwitch() == 1 && chatAccompanyVo.getVideoSwitch() == 1) {
            otherZoneSingleLivePopupWindow.showPopupWindow();
            otherZoneSingleLivePopupWindow.setSingleLiveChooseLisenter(this);
        } else if (chatAccompanyVo.getAudioSwitch() == 1) {
            view.chooseSingleLive(1);
        } else if (chatAccompanyVo.getVideoSwitch() == 1) {
            view.chooseSingleLive(2);
        }
    }

    /**
     * 选择语音聊天
     */
    @Override
    public void chooseVoiceLive() {
        // Called from the popup; it uses the same route code 1 as the audio-only case in
        // singleLiveChoose.
        view.chooseSingleLive(1);
    }

    /**
     * 选择视频聊天
     */
    @Override
    public void chooseVideoLive() {
        // Called from the popup; it uses the same route code 2 as the video-only case in
        // singleLiveChoose.
        view.chooseSingleLive(2);
    }

    /**
     * Safe to call before any dialog was opened, since the field starts out null.
     */
    public void dimissDialog() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }
}
