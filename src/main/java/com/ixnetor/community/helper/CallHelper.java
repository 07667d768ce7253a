/*
 * Wraps one RTC engine for one-to-one voice and video calls and keeps the current call's peer,
 * role, price and billing state in a lazily created singleton. Engine callbacks and signalling
 * entry points forward to a registered CallConnectListener when a call screen has set one.
 * Otherwise the helper cleans up by itself: it leaves the channel, tears down, removes the
 * floating window and writes a call record. While the caller is connected, a charge request goes
 * out when the peer joins and then every 60 seconds on the shared application handler, with short
 * retries on network failure and an ended call on rejecting server codes. exit() cancels the
 * pending runnables, destroys the engine and clears the singleton, so the next getInstance()
 * builds a fresh engine.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.eventbus.CallComingEvent;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatFloatViewUtils;
import com.ixnetor.community.util.WindowManagerByVoiceUtil;
import com.ixnetor.community.util.WindowManagerUtil;
import com.ixnetor.community.util.YzToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.videoprp.AgoraYuvEnhancer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import static com.ixnetor.common.util.ResourceUtils.getString;

public class CallHelper {

    /**
     * Cleared by reset(), so after exit() the next getInstance() creates a new helper and a new
     * engine.
     */
    private static CallHelper instance;
    /**
     * 视频通话的视频属性，默认48
     */
    private int videoRate = 48;
    /**
     * Set to null by reset() after RtcEngine.destroy(), so a reference to this helper kept after
     * exit() can no longer drive the engine.
     */
    private RtcEngine mRtcEngine;
    private AgoraYuvEnhancer yuvEnhancer = null;
    /**
     * Milliseconds between periodic charge requests: 60 * 1000 = 60000.
     */
    private final int MAKE_CALL_TIMEOUT = 60 * 1000; //扣款请求间隔 60s
    private int category = 0;

    private String callType = "";
    /**
     * Set to false when the current peer cancels before the join completes; onJoinChannelSuccess
     * then leaves at once instead of continuing the call.
     */
    private boolean isAllowToJoinChannel = true;
    /**
     * True from a successful join until onLeaveChannel or reset().
     */
    private boolean channelState = false;
    private String targetUid;

    private int preId = 0;

    /**
     * Milliseconds before a failed charge request is retried.
     */
    private final int MAKE_CALL_DELAY = 200; //拨打电话计费请求再次发送的时间间隔

    private boolean isCaller = false;
    /**
     * 分成收益。
     */
    private int profit = 0;
    private int callPrice = 0;
    private int feesRatio = 0;
    private int retryCount = 0;

    private String nickName = null;
    private String icon = null;

    /**
     * The handler passed to create is non-null here, because instance field initializers run
     * before the constructor body, whatever their position in the class. Any exception from engine
     * or enhancer setup is turned into a RuntimeException that carries the stack trace, so a
     * failed SDK init fails getInstance() too.
     */
    public CallHelper() {
        try {
            mRtcEngine = RtcEngine.create(YzApplication.context, getString(R.string.agora_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(0);
            yuvEnhancer = new AgoraYuvEnhancer(YzApplication.context);

        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n"
                    + Log.getStackTraceString(e));
        }

    }

    /**
     * Synchronized so two threads cannot each build an engine on first use.
     */
    public static synchronized CallHelper getInstance() {
        if (instance == null) {
            instance = new CallHelper();
        }
        return instance;
    }

    /**
     * Must be called before the peer joins, because onUserJoined, leaveChannel and the charge
     * runnables read category, targetUid and isCaller. targetUid must parse as a long.
     */
    public void setCallInfo(int category, String targetUid, boolean isCaller, int price) {
        this.category = category;
        this.targetUid = targetUid;
        this.isCaller = isCaller;
        this.callPrice = price;
    }

    /**
     * 美颜
     */
    public void startPreProcess() {
        // Does nothing if the enhancer was not created.
        if (yuvEnhancer != null) {
            yuvEnhancer.StartPreProcess();
            yuvEnhancer.SetLighteningFactor(0.7f);
            yuvEnhancer.SetSmoothnessFactor(1.0f);
            yuvEnhancer.SetLighteningFactor(0.7f);
            yuvEnhancer.SetGammaFactor(0.18f);
        }
    }

    /**
     * Runs on the engine's callback thread. Callbacks that have a fallback tear the call down
     * themselves when no listener is registered, so a call with no screen attached still ends.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {

            if (listener != null) {
                listener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }

        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtils.debug("其他用户离开频道回调");
            // Only a non-zero reason ends the call; a zero reason is logged and ignored.
            if (reason != 0) {
                if (listener != null) {
                    listener.onUserOffline(uid, reason);
                } else {
                    leaveChannel();
                    exit();
                    CallUtils.removeWindowView();
                    addMessageData();
                }
            }
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.debug("加入频道回调");
            channelState = true;
            // Covers a cancel that arrived between joinChannel and this callback. The channel is
            // left and torn down right away, and CallService.serviceState is not set.
            if (!isAllowToJoinChannel) {
                leaveChannel();
                exit();
            } else {
                CallService.serviceState = 1;
                if (listener != null) {
                    listener.onJoinChannelSuccess(channel, uid, elapsed);
                }
            }

        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtils.debug("退出频道回调");
            // Posted before the listener check, so subscribers hear about every leave, whether or
            // not a screen is attached.
            EventBus.get().post(new CallComingEvent(1));
            if (listener != null) {
                listener.onLeaveChannel(stats);
            } else {
                CallUtils.removeWindowView();
                MessageRecevieUtil.getInstance().setCalling(false);
                addMessageData();

                // Goes through getInstance() because exit() ends with reset(), which clears the
                // singleton reference.
                getInstance().exit();

            }
            // Restores the join defaults for the next call. It runs after exit() may already have
            // run reset().
            isAllowToJoinChannel = true;
            channelState = false;

        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // Only the caller is charged. The first request is immediate and the next is scheduled
            // 60 s later; callConsumeRunnable then re-posts itself each minute until exit()
            // removes it.
            if (isCaller) {
                requestCallConsume(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(targetUid), category);
                //发起每1分钟扣款请求
                YzApplication.commonHandler.postDelayed(callConsumeRunnable, MAKE_CALL_TIMEOUT);
            }
            if (listener != null) {
                listener.onUserJoined(uid, elapsed);
            }
            // Runs for both roles, and also when a listener is set.
            YzServiceHelper.syncFriends(YzApplication.context);
            DeletFriendListUtils.getInstance().removeDeletItem(targetUid);
        }

        @Override
        public void onUserEnableVideo(final int uid, final boolean enabled) {
            if (listener != null) {
                listener.onUserEnableVideo(uid, enabled);
            }
        }

        @Override
        public void onConnectionInterrupted() {
            leaveChannel();
            exit();
        }

        @Override
        public void onError(int err) {
            // Some codes only show a toast. Others also end the call through
            // CallUtils.endCallByPermission, clear the calling flag and post
            // FinishFragmentEvent(0) to close the screen. Any code not listed is ignored.
            switch (err) {
                case 1018:
                    YzToastUtils.show(getString(R.string.please_ensure_that_you_open_the_microphone_permissions));

                    break;
                case 1027:
                    YzToastUtils.show(getString(R.string.please_ensure_that_you_open_the_microphone_permissions));
                    CallUtils.endCallByPermission();
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                    break;
                case 1002:
                    YzToastUtils.show(getString(R.string.turn_on_audio_fail));
                    break;
                case 1003:
                    YzToastUtils.show(getString(R.string.please_ensure_that_the_camera_permissions_have_been_opened));
                    CallUtils.endCallByPermission();
                    MessageRecevieUtil.getInstance().setCalling(false);
                    EventBus.get().post(new FinishFragmentEvent(0));
                    break;
                case 1501:
                    YzToastUtils.show(getString(R.string.please_ensure_that_the_camera_permissions_have_been_opened));
                    break;
                case 12:
                    YzToastUtils.show(getString(R.string.please_do_not_click_frequently));
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * Returns the engine's result code unchanged. Success is reported later through
     * onJoinChannelSuccess.
     */
    public int joinChannel(String token, String channelName, String info, int uid) {
        return mRtcEngine.joinChannel(token, channelName, info, uid);
    }

    /**
     * Tells the server the call ended, always ordered as (caller, callee). For the caller that is
     * (self, target); for the callee it is (target, self). The server call is skipped when no
     * target is set, but the engine leave still happens.
     */
    public int leaveChannel() {
        MessageRecevieUtil.getInstance().setCalling(false);
        if (targetUid != null) {
            if (isCaller) {
                endCall(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(targetUid), category);
            } else {
                endCall(Long.parseLong(targetUid), Long.parseLong(AccountInfoUtils.getCurrentUid()), category);
            }
        }

        return mRtcEngine.leaveChannel();
    }

    public void toBeRejectCall() {
        if (listener != null) {
            listener.toBeReject();
        }

    }

    /**
     * uid must not be null. A cancel from someone other than the current target only logs a
     * "cancelled" record for that sender. A cancel from the target also blocks a pending join and
     * closes the screen.
     */
    public void toBeCancleCall(String uid) {
        if (!uid.equals(targetUid)) {
            //取消来自非当前通话对象
            createCallItem(uid, getString(R.string.cancle_by_recevie), "");

        } else {
            isAllowToJoinChannel = false;
            if (listener != null)
                listener.toBeCancle();
            else {
                // Writes the record only when no screen is attached; with a screen, the listener's
                // toBeCancle decides what to record.
                createCallItem(CallHelper.getInstance().targetUid, getString(R.string.cancle_by_recevie), "");
            }
            EventBus.get().post(new FinishFragmentEvent(0));
        }
        MessageRecevieUtil.getInstance().setCalling(false);
        LogUtils.debug("devtag:" + "setCalling:false");
    }

    public void livingToCancleCall() {
        if (listener != null) {
            listener.livingToCancleCall();
        }

    }

    /**
     * The record type follows CallService's call type. Any type other than "voice" or "video"
     * writes nothing. The time argument is stored as the displayed duration text.
     */
    public void createCallItem(String uid, String context_string, String time) {
        if (CallService.getCallType().equals("voice")) {
            CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(), context_string, time, uid, false, true);

        } else if (CallService.getCallType().equals("video")) {
            CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(), context_string, time, uid, false, true);

        }
    }

    public void CancleCallByCalling() {
        if (listener != null) {
            listener.toBeCalling();
        }

    }

    /**
     * Peer hung up normally. Without a screen this uses the same fallback teardown as
     * onUserOffline.
     */
    public void cancleCallByTarget() {
        if (listener != null) {
            listener.targetHangUPCall();
        } else {
            leaveChannel();
            exit();
            CallUtils.removeWindowView();
            addMessageData();
        }
        MessageRecevieUtil.getInstance().setCalling(false);
    }

    /**
     * Same as cancleCallByTarget, but first shows a poor-network toast and reports the abnormal
     * hang-up to the listener.
     */
    public void inNormalCancleCallByTarget() {
        YzToastUtils.show(getString(R.string.net_not_good));
        if (listener != null) {
            listener.targetHangUpCallByInnormal();
        } else {
            leaveChannel();
            exit();
            CallUtils.removeWindowView();
            addMessageData();
        }
        MessageRecevieUtil.getInstance().setCalling(false);
    }

    public void voiceChangeToVideo() {
        if (listener != null) {
            listener.voiceChangeToVideo();
        } else {
            // The fallback does its view and audio-route changes through an observable subscribed
            // on the main thread, since callers may not be on it. The switch to video only happens
            // if CallService already reports "video".
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (CallService.getCallType().equals("video")) {
                        SingleChatFloatViewUtils.getInstance().showVideoWindow(true);
                        CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(true);
                        CallHelper.getInstance().setEnableSpeakerphone(true);
                    }

                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    public void videoChangeToVoice() {
        if (listener != null) {
            listener.videoChangeToVoice();
        } else {
            // Mirror of the voice-to-video fallback, except that the window is always switched
            // back to voice, whatever the call type.
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    SingleChatFloatViewUtils.getInstance().showVideoWindow(false);
                    CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(false);
                    CallHelper.getInstance().setEnableSpeakerphone(false);
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }


    /**
     * Static SDK factory, so it works even when no engine instance is held.
     */
    public SurfaceView createRendererView(Context context) {
        return RtcEngine.CreateRendererView(context);
    }

    public int enableVideo() {
        return mRtcEngine.enableVideo();
    }

    /**
     * @param swapWidthAndHeight 视频窗口交换
     */
    public int setVideoProfile(boolean swapWidthAndHeight) {
        return mRtcEngine.setVideoProfile(videoRate, swapWidthAndHeight);
    }

    public int setupLocalVideo(VideoCanvas local) {
        return mRtcEngine.setupLocalVideo(local);
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return mRtcEngine.setupRemoteVideo(remote);
    }

    /**
     * @param preferFrameRateOverImageQuality 优先保证帧率
     */
    public int setVideoQualityParameters(boolean preferFrameRateOverImageQuality) {
        return mRtcEngine.setVideoQualityParameters(preferFrameRateOverImageQuality);
    }

    public int startPreview() {
        return mRtcEngine.startPreview();
    }

    public int stopPreview() {
        return mRtcEngine.stopPreview();
    }

    public int switchCamera() {
        return mRtcEngine.switchCamera();
    }

    public int setDefaultAudioRouteToSpeakerPhone(boolean defaultToSpeaker) {
        return mRtcEngine.setDefaultAudioRoutetoSpeakerphone(defaultToSpeaker);
    }

    public int setEnableSpeakerphone(boolean enableSpeaker) {
        return mRtcEngine.setEnableSpeakerphone(enableSpeaker);
    }

    /**
     * 关麦
     */
    public int muteLocalAudioStream(boolean muted) {
        return mRtcEngine.muteLocalAudioStream(muted);
    }

    /**
     * 视频通话设置
     */
    public void setupVideoProfile(boolean swapWidthAndHeight) {
        enableVideo();
        startPreProcess();
        //设置分辨率、帧率和码率
        setVideoProfile(swapWidthAndHeight);
        //当码率达不到的时候,以帧率为主
        setVideoQualityParameters(true);
    }

    //设置通话监听器
    public void setListener(CallConnectListener listener) {
        this.listener = listener;
    }

    /**
     * Null means no call screen is attached, and most callbacks then take their own teardown
     * branch.
     */
    private CallConnectListener listener;


    /**
     * Always posts FinishFragmentEvent(0). The end-of-call toast and the duration record are only
     * produced when CallService has a call type. The duration comes from the voice or video window
     * utility that matches that type, and the party is CallService's user id and caller flag, not
     * this helper's fields.
     */
    public void addMessageData() {
        EventBus.get().post(new FinishFragmentEvent(0));
        if (CallService.getCallType() != null) {
            SingleChatFloatViewUtils.getInstance().getTime();
            //提示通话结束
            YzToastUtils.show(getString(R.string.stop_call));
            if (CallService.getCallType().equals("voice")) {
                CallUtils.removeWindowView();
                CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(),
                        getString(R.string.chat_call_time), WindowManagerByVoiceUtil.getTime(),
                        CallService.getmUseID(), CallService.isCaller_(), true);
            } else if (CallService.getCallType().equals("video")) {
                CallUtils.removeWindowView();
                CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),
                        getString(R.string.chat_call_time), WindowManagerUtil.getTime(),
                        CallService.getmUseID(), CallService.isCaller_(), true);

            }
        }


    }


    /**
     * Teardown order matters. The three handler runnables are removed before the engine is
     * destroyed, so no charge or retry fires against a dead call. reset() runs last, after which
     * callers must use getInstance() again.
     */
    public void exit() {
        CallService.stop(YzApplication.context);
        setupLocalVideo(null);
        setupRemoteVideo(null);
        LogUtils.debug("退出声网");
        removeCallConsumeRunnable();
        removeDiamondNotEnoughRunnable();
        YzApplication.commonHandler.removeCallbacks(callConsumeDelayRunnable);
        stopPreview();
        RtcEngine.destroy();
        reset();
    }

    /**
     * Clears the call state and both the singleton and engine references, but keeps listener,
     * nickName, icon, videoRate and retryCount.
     */
    public void reset() {
        category = 0;
        callPrice = 0;
        profit = 0;
        feesRatio = 0;
        preId = 0;
        isAllowToJoinChannel = true;
        channelState = false;
        targetUid = null;
        callType = "";
        isCaller = false;
        instance = null;
        mRtcEngine = null;
    }

    /**
     * Re-posts itself before sending the request, so the one-minute cadence continues even while a
     * request is pending. If the target is gone, the call is ended as an error instead.
     */
    private Runnable callConsumeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.debug("发起扣款");
            YzApplication.commonHandler.postDelayed(callConsumeRunnable, MAKE_CALL_TIMEOUT);
            if (targetUid != null) {
                requestCallConsume(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(targetUid), category);
            } else {
                endCallByError(listener, false);
            }

        }
    };
    /**
     * Scheduled one minute after a successful charge reports getCheckPay() == 0. Without a screen
     * it hangs up and records the call itself.
     */
    private Runnable DiamondNotEnoughToPayRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.CountDownDiamondNotEnough();
            } else {
                CallUtils.hangUpVideoCall();
                CallUtils.removeWindowView();
                addMessageData();
            }
        }
    };


    public void removeDiamondNotEnoughRunnable() {
        YzApplication.commonHandler.removeCallbacks(DiamondNotEnoughToPayRunnable);
    }


    public void removeCallConsumeRunnable() {
        YzApplication.commonHandler.removeCallbacks(callConsumeRunnable);
    }


    //通话扣款请求
    public void requestCallConsume(Long uid, Long toUid, int category) {
        LogUtils.debug("devtag:requestCallConsume" + retryCount);
        HttpUtils.requestCallConsume(uid, toUid, category)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCallConsumeBean>() {
                    @Override
                    public void onSuccess(RespCallConsumeBean bean) {
                        if (bean != null) {
                            switch (bean.code) {
                                case 1:
                                    LogUtils.debug("devtag:CODE_SUCCESS" + retryCount);
                                    retryCount = 0;
                                    if (listener != null) {
                                        listener.requestCallConsume(bean, category);
                                    }
                                    if (bean.getCheckPay() == 0) {
                                        YzApplication.commonHandler.postDelayed(DiamondNotEnoughToPayRunnable, 60 * 1000);
                                    }
                                    // The long balance is cast to int, so a value above
                                    // Integer.MAX_VALUE would wrap.
                                    AccountInfoUtils.getCurrentUser().diamond = (int) bean.getDiamond();
                                    LogUtils.debug("bean.getDiamond():" + bean.getDiamond());
                                    break;
                                case -100:
                                    retryCount = 0;
                                    LogUtils.debug("devtag:CODE_NOT_ENOUGH_DIAMONDS" + retryCount);

                                    break;
                                case -3006:
                                    retryCount = 0;
                                    LogUtils.debug("通话已结束");
                                    LogUtils.debug("devtag:CODE_CALL_IS_ALREADY_END" + retryCount);

                                    endCallByError(listener, false);
                                    break;
                                case -3005:
                                    retryCount = 0;

                                    LogUtils.debug("devtag:CODE_PREID_NOT_EXIST" + retryCount);
                                    LogUtils.debug("订单已不存在");
                                    endCallByError(listener, false);
                                    break;
                                case -3003:
                                    retryCount = 0;
                                    LogUtils.debug("devtag:CODE_OVER_TIME_BY_PAY" + retryCount);

                                    endCallByError(listener, false);
                                    break;
                                case -3004:
                                    retryCount = 0;
                                    LogUtils.debug("devtag:CODE_HAS_BEEN_PAY" + retryCount);

                                    LogUtils.debug("已经扣过款，不需要再扣款");
                                    break;
                                default:
                                    retryCount = 0;
                                    bean.toastDetail();
                                    LogUtils.debug("devtag:default" + retryCount);
                                    endCallByError(listener, false);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);
                        LogUtils.debug("请求失败");
                        // Each transport failure counts up. Failures 1 to 3 schedule a retry after
                        // MAKE_CALL_DELAY (200 ms). The 4th failure resets the count, shows a
                        // toast and ends the call with isFail true. This gives at most three
                        // retries per charge cycle, and none if the target was cleared meanwhile.
                        retryCount++;
                        if (retryCount < 4 && targetUid != null) {
                            LogUtils.debug("devtag:i:" + retryCount);
                            YzApplication.commonHandler.postDelayed(callConsumeDelayRunnable, MAKE_CALL_DELAY);
                        } else {
                            retryCount = 0;
                            YzToastUtils.show(getString(R.string.net_not_good));
                            endCallByError(listener, true);

                        }
                    }
                });
    }

    /**
     * Single retry of the charge request. Unlike callConsumeRunnable it does not re-post itself;
     * onFailed decides whether it runs again.
     */
    private Runnable callConsumeDelayRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.debug("发起扣款");
            if (targetUid != null) {
                requestCallConsume(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(targetUid), category);
            } else {
                endCallByError(listener, false);
            }

        }
    };

    /**
     * Takes the listener as a parameter, but every caller passes the current field. isFail is true
     * only when network retries are exhausted, and false for server rejections or a missing
     * target.
     */
    private void endCallByError(CallConnectListener listener, boolean isFail) {
        CallUtils.hangUpVideoCallByInnormal(isFail);
        if (listener != null) {
            listener.overTimeToPay();
        } else {
            CallUtils.removeWindowView();
            addMessageData();
        }

    }

    //拨打电话结束通知
    public void endCall(long uid, long toUid, int category) {
        HttpUtils.endCall(uid, toUid, category)
                .subscribeHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        if (bean != null) {
                            switch (bean.code) {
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
                        YzToastUtils.show(getString(R.string.net_not_connected));
                    }
                });
    }

    /**
     * Set by the call screen via setListener. Most callbacks replace the helper's own teardown; a
     * screen that implements them must end the call and clean up itself.
     */
    public interface CallConnectListener {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

        void onUserOffline(int uid, int reason);

        void onUserJoined(int uid, int elapsed);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void overTimeToPay();

        void requestCallConsume(RespCallConsumeBean bean, int category);

        void toBeReject();

        void onUserEnableVideo(int uid, boolean enabled);

        void targetHangUPCall();

        void targetHangUpCallByInnormal();

        void toBeCancle();

        void toBeCalling();

        void CountDownDiamondNotEnough();

        void livingToCancleCall();

        void voiceChangeToVideo();

        void videoChangeToVoice();
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    /**
     * Reports whether a join has succeeded and no leave has been seen since.
     */
    public boolean isChannelState() {
        return channelState;
    }

    public void setChannelState(boolean channelState) {
        this.channelState = channelState;
    }

    public void setAllowToJoinChannel(boolean allowToJoinChannel) {
        isAllowToJoinChannel = allowToJoinChannel;
    }

    /**
     * Null when no call is set up, and after reset().
     */
    public String getTargetUid() {
        return targetUid;
    }

    /**
     * Only stored and reset here; the charge and end requests do not read it.
     */
    public int getPreId() {
        return preId;
    }

    public void setPreId(int preId) {
        this.preId = preId;
    }

    public void setCallPrice(int callPrice) {
        this.callPrice = callPrice;
    }


    public void setProfit(int profit) {
        this.profit = profit;
    }


    public int getFeesRatio() {
        return feesRatio;
    }

    public int getCallPrice() {
        return callPrice;
    }

    public int getProfit() {
        return profit;
    }


    /**
     * Takes effect on the next setVideoProfile call; a profile already applied is not changed.
     */
    public void setVideoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    public void setFeesRatio(int feesRatio) {
        this.feesRatio = feesRatio;
    }

    /**
     * Unlike the call fields, nickName and icon are not cleared by reset().
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
