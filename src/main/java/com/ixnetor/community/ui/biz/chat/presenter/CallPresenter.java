/*
 * Drives a one-to-one call screen. It reads the peer's uid from the launch or saved bundle, plays
 * a looping ring until the call is answered, refused or cancelled, and sends answer and end
 * requests to the server through the model. User actions on speaker, mute, camera and voice/video
 * switching go to CallHelper, or go out as numbered command messages through CallUtils. Call
 * events from CallHelper and command messages from MessageRecevieUtil reach the view almost
 * unchanged; only payment checks and command types are filtered first. The ring's MediaPlayer and
 * its isPlay flag are shared by preCall and stopRing, and onDestroy stops the ring before
 * teardown.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.YzToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

public class CallPresenter extends CallContract.Presenter
        implements CallHelper.CallConnectListener, MessageRecevieUtil.MessageRecevieListener {

    /**
     * Peer's uid, read in onCreate. refuseCall and changeVoiceCall address it, while the failure
     * paths of answerCall address CallHelper's target uid instead.
     */
    public String mUid;
    /**
     * Ring player created by preCall; stopRing releases it and sets it back to null.
     */
    public MediaPlayer mp;
    /**
     * True only between a successful start in preCall and the next stopRing; while it is false,
     * stopRing does nothing.
     */
    private boolean isPlay = false;

    @Override
    public void onCreate(Bundle params, Bundle savedInstance) {
        super.onCreate(params, savedInstance);
        // Paired with unregisterEvent in onDestroy.
        registerEvent();
        if (params != null) {
            mUid = params.getString("uid");
        }
        // The saved state is read only when the launch bundle gave no uid, so a launch value wins
        // over a restored one.
        if (StringUtils.isEmpty(mUid) && (savedInstance != null)) {
            mUid = savedInstance.getString("uid");
        }
        // A missing uid is only logged; the presenter keeps running with mUid empty or null.
        if (StringUtils.isEmpty(mUid)) {
            LogUtils.e("uid 为空");
        }
    }

    @Override
    public void onDestroy() {
        // The ring is stopped and its MediaPlayer released before the base teardown runs.
        stopRing();
        super.onDestroy();
        unregisterEvent();
    }

    public void preCall() {
        try {
            mp = MediaPlayer.create(getContext(), R.raw.sound_ring);
            mp.setLooping(true);
            mp.start();
            // Set only after start returns, so if start throws IllegalStateException, stopRing
            // leaves this player alone.
            isPlay = true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void closeSpeakerOn() {
        CallHelper.getInstance().setEnableSpeakerphone(false);
    }

    public void openSpeakerOn() {
    }

    public void endCall(long order_id, long consume_time, int reason) {
        // Codes -3006 and -3005 are logged as "call already ended" and "order no longer exists",
        // and 1 as success. Any other code shows the server's detail, and a transport failure
        // shows the not-connected toast. In every case no call state changes here.
        model.endCall(order_id, consume_time, reason).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean != null) {
                    switch (bean.code) {
                        case -3006:
                            LogUtils.debug("通话已结束");
                            break;
                        case -3005:
                            LogUtils.debug("订单已不存在");
                            break;
                        case 1:
                            LogUtils.debug("endCall發送成功");
                            break;
                        default:
                            bean.toastDetail();
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
            }
        });
    }

    public void answerCall(int order_id) {
        // On code 1 the view goes on to answer. Codes -3007, -3006 and -3005, and any transport
        // failure, all send command 17 to CallHelper's target and end the call on this side, so
        // both devices stop together. Other codes only show the server's detail.
        model.answerCall(order_id).subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean != null) {
                    switch (bean.code) {
                        case -3007:
                            CallUtils.sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
                            CallHelper.getInstance().inNormalCancleCallByTarget();
                            break;
                        case -3006:
                            CallUtils.sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
                            CallHelper.getInstance().inNormalCancleCallByTarget();
                            break;
                        case -3005:
                            CallUtils.sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
                            CallHelper.getInstance().inNormalCancleCallByTarget();
                            break;
                        case 1:
                            view.allowAnswerCall();
                            break;
                        default:
                            bean.toastDetail();
                            break;
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
                CallUtils.sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
                CallHelper.getInstance().inNormalCancleCallByTarget();
            }
        });
    }

    public void hangUpVideoCall() {
        CallUtils.hangUpVideoCall();
    }

    /**
     * The ring is stopped after the cancel command is sent; stopRing is a no-op if the ring never
     * started.
     */
    public void cancleCall(int cancleType) {
        CallUtils.cancleCall(cancleType);
        stopRing();
    }

    public void changeCamera() {
        CallHelper.getInstance().switchCamera();
    }

    public void refuseCall() {
        stopRing();
        CallUtils.refuseCall(mUid);
    }

    public void allowAnswerCall() {
        stopRing();
        CallUtils.answerCall();
    }

    public void toBeQuiet(boolean yesOrNo) {
        CallHelper.getInstance().muteLocalAudioStream(yesOrNo);
    }

    /**
     * The switch is sent to mUid as a command rather than done locally: 18 when moving to voice,
     * 19 when moving to video.
     */
    public void changeVoiceCall(boolean isToVoice) {
        if (isToVoice) {
            CallUtils.sendCmdMessage(18, mUid);
        } else {
            CallUtils.sendCmdMessage(19, mUid);
        }
    }

    public void handsFree(boolean isHandsFreeChecked) {
        CallHelper.getInstance().setEnableSpeakerphone(isHandsFreeChecked);
    }

    /**
     * The mUid parameter shadows the field, so the caller's value is the one recorded; the
     * trailing true goes to CallItemCreateUtils unchanged.
     */
    public void callVoiceItem(String intent_from, String callState, String length, String mUid, boolean isMeCall) {
        CallItemCreateUtils.getInstance().callVoiceItem(intent_from, callState, length, mUid, isMeCall, true);
    }

    public void callVideoItem(String intent_from, String callState, String length, String mUid, boolean isMeCall) {
        CallItemCreateUtils.getInstance().callVideoItem(intent_from, callState, length, mUid, isMeCall, true);
    }

    public void stopRing() {
        try {
            if (mp != null && isPlay) {
                // The flag is cleared before stop, so a second call does nothing even if stop
                // throws and mp stays non-null.
                isPlay = false;
                mp.stop();
                mp.release();
                mp = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> message) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }


    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            String cmdType = (String) message.ext().get("cmd_type");
            // The parsed value is not kept. A cmd_type that is missing or not a decimal integer
            // makes parseInt throw, which ends the loop before the view is told of that message or
            // any later one in the list.
            Integer.parseInt(cmdType);
            // The view receives cmd_type as the original string, not the parsed number.
            view.onReceiveNotifyMsg(cmdType);
        }
    }

    /**
     * This and the channel and call-state callbacks below forward their arguments to the view
     * unchanged.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        view.onUserJoined(uid, elapsed);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        view.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        view.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        view.onUserEnableVideo(uid, enabled);
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        view.onUserOffline(uid, reason);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        view.onLeaveChannel(rtcStats);
    }

    @Override
    public void toBeReject() {
        view.toBeReject();
    }

    @Override
    public void toBeCancle() {
        view.toBeCancle();
    }

    @Override
    public void livingToCancleCall() {
        view.livingToCancleCall();
    }

    @Override
    public void toBeCalling() {
        view.toBeCalling();
    }

    @Override
    public void requestCallConsume(RespCallConsumeBean consumeBean, int type) {
        // checkPay 0 means not enough diamonds and 1 means enough; any other value does nothing,
        // and the type argument is never read.
        if (consumeBean.getCheckPay() == 0) {
            view.notEnoughDiamondToPay();
        } else if (1 == consumeBean.getCheckPay()) {
            view.enoughDiamondToPay();
        }
    }

    @Override
    public void overTimeToPay() {
        // A payment timeout is shown through the view's generic "other reason" end.
        view.otherReasonToEndCall();
    }

    @Override
    public void targetHangUPCall() {
        view.targetHangUPCall();
    }

    @Override
    public void targetHangUpCallByInnormal() {
        view.targetHangUpCallByInnormal();
    }

    @Override
    public void voiceChangeToVideo() {
        view.voiceChangeToVideo();
    }

    @Override
    public void videoChangeToVoice() {
        view.videoChangeToVoice();
    }

    @Override
    public void CountDownDiamondNotEnough() {
        view.CountDownDiamondNotEnough();
    }

}
