/*
 * MVP contract of the call screen: a Model with two server requests, a View that receives both the
 * voice/video engine's callbacks and call-state outcomes, and an abstract Presenter that ties them
 * through BasePresenter. It declares types only and contains no behaviour.
 */
package com.ixnetor.community.ui.biz.chat.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * MVP contract of the one-to-one call screen.
 */
public interface CallContract {

    interface Model extends BaseModel {
        /**
         * Both Model requests return ObservableWrapper<BaseBean>, so callers get only the base
         * response fields back.
         */
        ObservableWrapper<BaseBean> endCall(long fromUid, long toUid, int category);

        ObservableWrapper<BaseBean> answerCall(int preId);
    }

    interface View extends BaseView {
        void onReceiveNotifyMsg(String cmdType);

        /**
         * onUserJoined through onLeaveChannel take the parameters of the IRtcEngineEventHandler
         * callbacks of the same names.
         */
        void onUserJoined(int uid, int elapsed);

        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onUserEnableVideo(int uid, boolean enabled);

        void onUserOffline(int uid, int reason);

        void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats);

        /**
         * From here on the methods carry no data; each only tells the view which call outcome
         * happened.
         */
        void enoughDiamondToPay();

        void notEnoughDiamondToPay();

        void toBeReject();

        void toBeCancle();

        void toBeCalling();

        void livingToCancleCall();

        void otherReasonToEndCall();

        void targetHangUPCall();

        void targetHangUpCallByInnormal();

        void voiceChangeToVideo();

        void videoChangeToVoice();

        void CountDownDiamondNotEnough();

        void allowAnswerCall();
    }

    /**
     * Binds the Model and View above; concrete presenters extend it.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
