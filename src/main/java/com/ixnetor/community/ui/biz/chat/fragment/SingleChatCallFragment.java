/*
 * Runs the full-screen one-to-one voice or video call screen. It reads call parameters from the
 * fragment intent and builds one of three states: the caller's waiting view, the receiver's
 * ringing view, or an already-connected call being resumed. All visible controls are driven
 * through data-bound observable fields. CallPresenter reports channel and signalling events
 * through the CallContract.View callbacks, and event-bus subscriptions add finish, income and
 * friend events. Runnables posted on YzApplication.commonHandler handle the no-answer tip, the
 * call timeout and the delayed finish. Minimising checks overlay permission and then hands the
 * call to CallService's floating window.
 */
package com.ixnetor.community.ui.biz.chat.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.stetho.common.LogUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hyphenate.easeui.widget.MyChronometer;
import com.kelin.mvvmlight.base.CustomObservableBoolean;
import com.kelin.mvvmlight.base.CustomObservableField;
import com.kelin.mvvmlight.base.CustomObservableInt;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleChatCallBinding;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.eventbus.CallAndAddFriendSuccessEvent;
import com.ixnetor.community.entity.eventbus.CallComingEvent;
import com.ixnetor.community.entity.eventbus.CallIncomeEvent;
import com.ixnetor.community.entity.eventbus.FinishFragmentEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.service.CallReceiver;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.ui.biz.chat.model.CallModel;
import com.ixnetor.community.ui.biz.chat.presenter.CallPresenter;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.chat.viewmodel.SingleMessageHelper;
import com.ixnetor.community.ui.biz.chat.widget.CallCountDowmUitls;
import com.ixnetor.community.ui.biz.chat.widget.CountDownProgressView;
import com.ixnetor.community.ui.biz.chat.widget.SquareProgress;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.widget.ChooseZhaiyouDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleChatCallVideoViewUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import io.agora.rtc.IRtcEngineEventHandler;

import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SingleChatCallFragment extends YzBaseFragment<FragmentSingleChatCallBinding, CallModel, CallPresenter> implements CallContract.View {
    /**
     * Lets getInstance reach the live fragment. It is set in initView and cleared in both
     * onDestroy and onDestroyInMyTask, so anyone calling getInstance must expect null.
     */
    private static SingleChatCallFragment instance;
    private SurfaceView LocalView_call, OppositeView_call;
    ObjectAnimator                                                                                                           objectAnimator;
    private SquareProgress                                                                                                   videoProgress;
    private TelephonyManager                                                                                                 telephonyManager;
    /**
     * Time of the current camera-switch tap. It is compared with lastClickChangeCameraTime to
     * reject taps that come too quickly.
     */
    private long                                                                                                             currentClickChangeCameraTime;
    /**
     * Every of* field is read by the layout after initBinding passes this fragment to
     * binding.setViewModel. The state helpers below change only these values and let data binding
     * update the views.
     */
    public CustomObservableField<String>                                                                                     ofCallstateText             = new CustomObservableField<>(""); // 通话状态
    public CustomObservableInt                                                                                               ofCallViewVisible_          = new CustomObservableInt(View.VISIBLE); // 主界面view控制
    public CustomObservableInt                                                                                               ofUserFromWaitingVisible_   = new CustomObservableInt(View.VISIBLE); // 发送者等待布局
    public CustomObservableInt                                                                                               ofBackBtnVisible_           = new CustomObservableInt(View.GONE);// 缩小按钮
    public CustomObservableInt                                                                                               ofVideoCallVisible_         = new CustomObservableInt(View.GONE); // 视频通话
    public CustomObservableInt                                                                                               ofVoiceCallVisible_         = new CustomObservableInt(View.GONE);// 语音通话
    public CustomObservableInt                                                                                               ofToUserWaitingCallVisible_ = new CustomObservableInt(View.INVISIBLE); // 收件人等待布局
    public CustomObservableInt                                                                                               ofChangeModeVisible_        = new CustomObservableInt(View.GONE);// 可转换模式
    public CustomObservableInt                                                                                               ofCallCancleVisible_        = new CustomObservableInt(View.GONE);// 取消按钮
    public CustomObservableInt                                                                                               ofCallHandUpVisible_        = new CustomObservableInt(View.GONE);// 挂断按钮
    public CustomObservableInt                                                                                               ofCallRefuseVisible_        = new CustomObservableInt(View.GONE);// 拒绝按钮
    public CustomObservableInt                                                                                               ofCallAnswerVisible_        = new CustomObservableInt(View.GONE);// 接通按钮
    public CustomObservableInt                                                                                               ofChangeCameraVisible_      = new CustomObservableInt(View.GONE);// 转换摄像头
    public CustomObservableInt                                                                                               ofMuteVisible_              = new CustomObservableInt(View.GONE);// 静音
    public CustomObservableInt                                                                                               ofWaitbarVisible_           = new CustomObservableInt(View.VISIBLE);// 等待条
    public CustomObservableInt                                                                                               ofbackgroundVisible_        = new CustomObservableInt(View.GONE);// 背景
    public CustomObservableInt                                                                                               ofHandsFreeVisible_         = new CustomObservableInt(View.GONE);// 免提
    public CustomObservableInt                                                                                               ofChangeVideoModeVisible_   = new CustomObservableInt(View.INVISIBLE);// 可转换成视频聊天
    public CustomObservableInt                                                                                               ofCallTimeVisible_          = new CustomObservableInt(View.GONE);// 视频计时显示
    public CustomObservableInt                                                                                               ofCallConnectingVisible_    = new CustomObservableInt(View.GONE);// 正在呼叫弹窗
    public CustomObservableInt                                                                                               ofCallNetWorkUnAbleVisible_ = new CustomObservableInt(View.GONE);// 网络不可用弹窗

    public CustomObservableInt                                                                                               ofProgressVisible           = new CustomObservableInt(View.GONE);// 显示语音圆圈进度
    public CustomObservableInt                                                                                               ofProfitVisible_            = new CustomObservableInt(View.GONE);// 显示收益
    public CustomObservableBoolean                                                                                           ofCancleClickable           = new CustomObservableBoolean(true);//点击取消电话
    public CustomObservableBoolean                                                                                           ofAnswerClickable           = new CustomObservableBoolean(true);// 点击接 听
    public CustomObservableBoolean                                                                                           ofRejectClickable           = new CustomObservableBoolean(true);// 点击拒接
    public CustomObservableBoolean                                                                                           ofChangeCameraClickable_    = new CustomObservableBoolean(true);//转换摄像头按钮点击
    /**
     * Holds "video" or "voice" from the intent extra "type". setCallInfo treats any value other
     * than "video" as category 1.
     */
    private String                                                                                                           callType                    = "";
    private String                                                                                                           mUserID                     = "";
    private String                                                                                                           face                        = "";
    private String                                                                                                           nickname                    = "";
    /**
     * Delays in milliseconds posted on commonHandler. The no-answer tip appears at 15 s and the
     * timeout runnable fires at 60 s. STOP_CALL leaves the hanging-up banner up for 2.5 s before
     * finishing, and END_CALL waits 1.5 s after a finish event.
     */
    private final int                                                                                                        MAKE_CALL_TIMEOUT           = 60000;//呼叫超时时间
    private final int                                                                                                        MAKE_CALL_TIPS              = 15000;//呼叫提示
    private final int                                                                                                        STOP_CALL                   = 2500;//结束通话延迟
    private final int                                                                                                        END_CALL                    = 1500;//结束通话延迟
    private boolean                                                                                                          isVoiceCall                 = false;// 是否是语音聊天
    private boolean                                                                                                          isVideoCall                 = false;// 是否是视频聊天
    private boolean                                                                                                          isCallComing                = false;//是否来电
    /**
     * Starts from the intent, but callingComeback overwrites it from CallService. It decides which
     * uid is recorded as a record's sender, the argument order in endCall, and which side posts
     * setCallTimeTips.
     */
    private boolean                                                                                                          isCaller                    = false; // true为发送者
    private boolean                                                                                                          isCalling                   = false; // 是否正在通话中
    private boolean                                                                                                          isChange                    = false; // 是否已转换视频窗口
    private boolean                                                                                                          isMute                      = false; // 静音模式
    private boolean                                                                                                          isHandsFree                 = false; // 免提模式
    private boolean                                                                                                          isBusy                      = false;//忙碌状态
    private boolean                                                                                                          isFinish                    = false; // fragment生命周期
    private boolean                                                                                                          isGoToPermission            = false; // 判断是否去打开权限界面
    private boolean                                                                                                          isInRoom                    = false;//判断是否在直播间
    private boolean                                                                                                          isVideoChangeToVoice        = false; // 判断是否视频改为语音
    private boolean                                                                                                          isChangeVideo               = false; // 判断是否语音向视频聊天改
    private boolean                                                                                                          isRefuse                    = false;//拒绝电话
    /**
     * Becomes true only in call_accept or callingComeback. Until then, swapping the video windows
     * is ignored and hang-up takes the not-yet-connected branches.
     */
    private boolean                                                                                                          isCalled                    = false;//是否接通了电话
    private boolean                                                                                                          isAccepted                  = false;//双方是否接受了电话
    private boolean                                                                                                          isTimeOUt                   = false;//是否超时
    private boolean                                                                                                          isHangUp                    = false;
    private boolean                                                                                                          isStopCall                  = false;//挂断电话
    private boolean                                                                                                          isNoOnline                  = false;//是否不在线
    /**
     * A chronometer base rather than a duration. initFragmentIntent stores
     * binding.callTime.getBase() under "time", and setCallTime restores it, so a resumed call
     * keeps its original start point.
     */
    private long                                                                                                             time                        = 0;                                                //服务器传过来的时间
    private boolean                                                                                                          isChangeVoice               = false;                                                //是否已由视频切换成语音
    private boolean                                                                                                          isLiving                    = false;// 直播中挂断电话
    /**
     * Stays -1 when the intent has no price. initBinding prints the price line only when the value
     * is not -1.
     */
    private int                                                                                                              callPrice                   = -1;
    private int                                                                                                              feesRatio                   = 8;


    /**
     * Only the receiving side reads this from the intent, falling back to CallHelper's stored
     * pre-id. answerCall passes it to the presenter.
     */
    private int      preid               = 0;
    /**
     * 是否倒计时
     */
    private boolean  isCountDownProgress = false;
    private long     lastClickChangeCameraTime = -1;
    /**
     * Set by allowAnswerCall. disConnectCall re-allows channel joining in CallHelper only when
     * this is false, and reject disallows it only when this is true.
     */
    private boolean  isAnswer            = false;
    /**
     * Becomes false when the peer has no local friend record or is queued for deletion. The
     * CallAndAddFriendSuccessEvent handler re-checks it.
     */
    private boolean  isFriend            = true;
    private boolean  isLivingToCancle    = false;
    public  Runnable DelayBeautyRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };
    private Runnable DelayChangeCameraBtnRunable;
    {
        DelayChangeCameraBtnRunable = new Runnable() {
            @Override
            public void run() {
                SingleChatCallFragment.this.ofChangeCameraClickable_.set(true);
            }
        };
    }

    // 系统来电时挂断当前通话
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Only an incoming system call acts: RINGING ends this call through hangUpVideoCall,
            // while IDLE and OFFHOOK just log. The listener is registered in initExtra and
            // released in onDestroy with LISTEN_NONE.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtils.i("CALL_STATE_IDLE挂断");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    LogUtils.i("CALL_STATE_RINGING响铃");
                    hangUpVideoCall();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtils.i("CALL_STATE_OFFHOOK接通");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_chat_call;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        registerEventBus();
        telephonyManager = (TelephonyManager) YzApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mUserID = intent.getString("uid");
        isCalling = intent.getBoolean("isCalling", false);
        isGoToPermission = intent.getBoolean("isGoToPermission", false);
        callType = intent.getString("type");
        //set callType为了notify调用
        CallHelper.getInstance().setCallType(callType);
        isCallComing = intent.getBoolean("isComingCall", false);
        isCaller = intent.getBoolean("isCaller", false);
        time = intent.getLong("time", 0);
        callPrice = intent.getInt("callPrice", -1);

        // Only the receiving side takes a pre-id. It is written back to CallHelper so the stored
        // value and this fragment's copy agree when answerCall uses it.
        if(!isCaller) {
            preid = intent.getInt("preid", CallHelper.getInstance().getPreId());
            CallHelper.getInstance().setPreId(preid);
        }


        isVideoChangeToVoice = intent.getBoolean("VideoChangeVoice", false); //是否视频语音通话

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initBinding();

        if (callType.equals("video")) {
        }
        if (mUserID != null) {
            Friend friend = FriendManager.getInstance().getFriendByUid(mUserID);
            // A missing friend record or a pending deletion relabels both answer buttons as
            // "answer and add friend".
            if(friend == null || DeletFriendListUtils.getInstance().isToBeDeletFriend(mUserID)) {
                isFriend = false;
                binding.btnAnswerCallVideo.setmItemName(ResourceUtils.getString(R.string.answer_and_add_friend));
                binding.btnAnswerCallVoice.setmItemName(ResourceUtils.getString(R.string.answer_and_add_friend));
            }

            // Loads face and nickname into fields before either branch runs, because
            // setCallUserInfo inside both branches reads them.
            initBackGround();
            // isCalling is true for an already-connected call, for example one reopened from the
            // notification built by initFragmentIntent. Otherwise isCallComing builds a new
            // outgoing or incoming call.
            if (isCalling) {
                callingComeback();
            } else {
                isCallComing(isCaller);
            }

        }
    }

    /**
     * Rebuilds a connected call without rejoining the channel. isAccepted and isCalled are set
     * first, so back press minimises instead of hanging up, and the video windows can be swapped.
     * isCaller comes from CallService because initFragmentIntent does not carry "isCaller".
     */
    public void callingComeback() {
        isAccepted = true;
        isCalled = true;
        setCallUserInfo();
        isCaller = CallService.isCaller_();
        if (callType.equals("video")) {
            CallingVideo();
            // A video call that had been switched to voice before minimising is rebuilt as video
            // and then immediately hidden by changeToVoiceCall.
            if (isVideoChangeToVoice) {
                isVoiceCall = true;
                changeToVoiceCall();
            }
        } else if (callType.equals("voice")) {
            CallingVoice();
        }
        ofProgressVisible.set(View.GONE);
        setProgressByCallingComeback();
        setCallerInfo();

    }


    /**
     * Restarts the chronometer from the saved base instead of the current clock, so the shown
     * duration continues from when the call first connected.
     */
    public void setCallTime(long time) {
        ObservableWrapper.just(time).compose(RxSchedulers.<Long>io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                binding.callTime.setBase(aLong);
                binding.callTime.start();
            }
        });
    }


    /**
     * Caller only. With enough diamonds for CallHelper's price, only the not-enough runnable is
     * cancelled. Otherwise the consume runnable is cancelled and the countdown restarts in the
     * view that matches the mode. CallCountDowmUitls.exit then runs after its stored time has been
     * read.
     */
    public void setProgressByCallingComeback() {
        if(isCaller) {
            if (StringUtils.toInt(AccountInfoUtils.getCurrentDiamondCount()) >= CallHelper.getInstance().getCallPrice()) {
                CallHelper.getInstance().removeDiamondNotEnoughRunnable();

            } else {
                CallHelper.getInstance().removeCallConsumeRunnable();
                isCountDownProgress = true;
                if (callType.equals("video")) {
                    setVoiceProgress();
                    if (isVideoChangeToVoice) {
                        videoProgress.setVisibility(View.GONE);

                        ofProgressVisible.set(View.VISIBLE);

                    } else {
                        videoProgress.setVisibility(View.VISIBLE);

                        ofProgressVisible.set(View.GONE);
                    }
                    videoProgress.setCountdownTime(CallCountDowmUitls.getInstance().getCountDownTime());
                    // The start argument is derived from the stored remaining time. For example, a
                    // stored 20000 gives 60000 - 20000 + 1000 = 41000.
                    setStartCountDownTime_Video(60000 - CallCountDowmUitls.getInstance().getCountDownTime() + 1000);
                } else {
                    ofProgressVisible.set(View.VISIBLE);
                    setVoiceProgress();
                }
                CallCountDowmUitls.getInstance().exit();

            }
        }
    }


    /**
     * 获取senderUser的信息：下载头像以及昵称
     */
    public void initBackGround() {
        // Face and nickname come from CallHelper, not from the intent.
        face = CallHelper.getInstance().getIcon();
        nickname = CallHelper.getInstance().getNickName();
        setBackgroundByFace(face);
    }

    public void setBackgroundByFace(String face) {
        // The avatar is converted to a bitmap and blurred with radius argument 50 into the
        // background image. Any exception during conversion is logged, and the background stays as
        // it was.
        ImageLoaderHelper.getInstance().loadImageView(getActivity(), UiTool.getSrcPic(face), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                try {
                    Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                    binding.YzUserIconBg.setImageBitmap(ImageUtil.getBlurBitmap(bitmap, 50));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Runs straight after the load request, without waiting for the image to arrive.
        ofbackgroundVisible_.set(View.GONE);
    }

    /**
     * Resets the circular progress and reloads its time from CallCountDowmUitls before restarting.
     * It uses the same 60000 - stored + 1000 start as the video path.
     */
    public void setVoiceProgress() {
        binding.YzProgressview.reset();
        binding.YzProgressview.setCountdownTime(CallCountDowmUitls.getInstance().getCountDownTime());
        setStartCountDownTime_Voice(60000 - CallCountDowmUitls.getInstance().getCountDownTime() + 1000);
    }


    /**
     * The caller sees CallHelper's per-minute diamond price. The receiver sees estimated earnings
     * built from CallHelper's profit.
     */
    public void setCallerInfo() {
        setCallTime(time);
        if (isCaller) {
            binding.callPrice.setText(CallHelper.getInstance().getCallPrice() + " " + ResourceUtils.getString(R.string.diamod_min_price));
        } else {
            binding.callPrice.setText(ResourceUtils.getString(R.string.estimated_earnings) + CallHelper.getInstance().getProfit() + ResourceUtils.getString(R.string.money));
        }
    }

    /**
     * Registers the call with CallHelper as category 2 for video and 1 otherwise, the same
     * numbering getCategory returns.
     */
    public void setCallInfo() {
        if ("video".equals(callType)) {
            CallHelper.getInstance().setCallInfo(2, mUserID, isCaller, callPrice);
        } else {
            CallHelper.getInstance().setCallInfo(1, mUserID, isCaller, callPrice);
        }

    }

    /**
     * 通话时判断自己是否在
     * 直播间
     * 如果是就广播释放和重连接
     */
    public void isInRoom() {
        // Acts only while the app is in the foreground and the live state is 1. It sets isInRoom,
        // which later makes call_accept post CallComingEvent(2) and onDestroy post
        // CallComingEvent(1).
        if(SystemTool.isAppOnForeground(getContext())) {
            switch(BaseLivePresentImpl.getLiveState()) {
                case 1:
                    isInRoom = true;
                    EventBus.get().post(new CallComingEvent(0));
                default:
                    break;
            }
        }


    }

    /**
     * Sizes a window at a quarter of the display width and a fifth of its height, pinned top-right
     * with 10 dp margins. A 1080 x 1920 display gives 270 x 384.
     */
    public RelativeLayout.LayoutParams setSmallWindows(FragmentActivity activity) {
        Display currDisplay = activity.getWindowManager().getDefaultDisplay();
        int displayWidth = currDisplay.getWidth();
        int displayHeight = currDisplay.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth / 4, displayHeight / 5);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.topMargin = DensityUtil.dp2px(activity, 10);
        params.rightMargin = DensityUtil.dp2px(activity, 10);
        return params;

    }

    public RelativeLayout.LayoutParams setBigWindows() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return params;

    }

    /**
     * Binding the fragment as view model is what makes every of* field reach the layout. The price
     * line is pre-filled only for a caller whose price arrived in the intent.
     */
    private void initBinding() {
        binding.setViewModel(this);
        if (callPrice != -1) {
            if (isCaller) {
                binding.callPrice.setText(callPrice + " " + ResourceUtils.getString(R.string.diamod_min_price));
            }
        }
    }

    /**
     * Sets up the caller's outgoing video. The local preview fills the screen, while the remote
     * view is added hidden until onFirstRemoteVideoDecoded shows it. The square progress is added
     * hidden with a full 60000 countdown. Views are bound to their uids before the preview starts
     * and the channel is joined.
     */
    public void initVideo() {
        LocalView_call = SingleChatCallVideoViewUtils.getVideoLocalView(getActivity());
        videoProgress = SingleChatCallVideoViewUtils.getSquareProgress(getActivity());
        binding.layoutCallShowContainer.addView(videoProgress);
        videoProgress.setVisibility(View.GONE);
        videoProgress.setCountdownTime(60000);
        OppositeView_call = SingleChatCallVideoViewUtils.getVideoOppositeView(getActivity());
        LocalView_call.setLayoutParams(setBigWindows());
        binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
        binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
        OppositeView_call.setVisibility(View.GONE);
        CallHelper.getInstance().setupVideoProfile(false);
        SingleMessageHelper.getInstance().setCallSmallVideoView(LocalView_call, true, Integer.parseInt(AccountInfoUtils.getCurrentUid()));
        SingleMessageHelper.getInstance().setCallSmallVideoView(OppositeView_call, false, Integer.parseInt(mUserID));
        CallHelper.getInstance().startPreview();
        // Both the current uid and mUserID must parse as int here and in the setCallSmallVideoView
        // calls, or parseInt throws.
        CallHelper.getInstance().joinChannel(null, CallUtils.getChannelName(), "Extra Optional Data", Integer.parseInt(AccountInfoUtils.getCurrentUid()));
        setCallTimeTips();
        CallService.openSpeakerOn();
        isVideoCall = true;
        ofCallViewVisible_.set(View.VISIBLE);
        fromUserWatingVideoCall();
        LocalView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocalViewLocation(); // 转换大小窗口
            }
        });
        setCallUserInfo();
        // Prepares the ringing tone last, after the waiting UI and user info are in place.
        presenter.preCall();
    }

    /**
     * Resumed video only rebinds new views. It does not start a preview or join a channel. The
     * local view starts small because the remote side is already connected.
     */
    public void CallingVideo() {
        isVideoCall = true;
        ofCallViewVisible_.set(View.VISIBLE);
        LocalView_call = SingleChatCallVideoViewUtils.getVideoLocalView(getActivity());
        videoProgress = SingleChatCallVideoViewUtils.getSquareProgress(getActivity());
        binding.layoutCallShowContainer.addView(videoProgress);
        videoProgress.setVisibility(View.GONE);
        LocalView_call.setLayoutParams(setSmallWindows(getActivity()));
        LocalView_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLocalViewLocation(); // 转换大小窗口
            }
        });
        OppositeView_call = SingleChatCallVideoViewUtils.getVideoOppositeView(getActivity());
        binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
        binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
        SingleMessageHelper.getInstance().setCallSmallVideoView(LocalView_call, true, Integer.parseInt(AccountInfoUtils.getCurrentUid()));
        SingleMessageHelper.getInstance().setCallSmallVideoView(OppositeView_call, false, Integer.parseInt(mUserID));
        ofVideoCallVisible_.set(View.VISIBLE);
        userNormalVideoCall();

    }

    /**
     * The caller's outgoing voice call has no surfaces. It schedules the tip and timeout, shows
     * the waiting UI, prepares the ring, routes audio to the earpiece and joins the channel.
     */
    public void initVoice() {
        setCallTimeTips(); // 显示提示信息;
        isVoiceCall = true;
        fromUserWaitingVoiceCall();
        setCallUserInfo();
        presenter.preCall();
        presenter.closeSpeakerOn();
        CallHelper.getInstance().joinChannel(null, CallUtils.getChannelName(), "Extra Optional Data", Integer.parseInt(AccountInfoUtils.getCurrentUid()));
    }


    /**
     * Resumed voice shows the timer and in-call controls directly through userNormalVoiceCall,
     * skipping the waiting state.
     */
    public void CallingVoice() {
        isVoiceCall = true;

        ofCallViewVisible_.set(View.VISIBLE);
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallTimeVisible_.set(View.VISIBLE);
        presenter.closeSpeakerOn();
        setCallUserInfo();
        userNormalVoiceCall();


    }

    /**
     * Minimises the call. It unbinds the local and remote video here and passes uid, type and
     * chronometer base to CallService's floating window. For video, the last argument is true
     * while still in video and false after a switch to voice. The countdown still running is saved
     * with 1000 added; for example, 20000 left is stored as 21000.
     */
    public void setZoomSurfaceView() {
        if (isVideoCall) {
            CallHelper.getInstance().setupLocalVideo(null);
            CallHelper.getInstance().setupRemoteVideo(null);
            if (isChangeVoice) {
                CallService.zoomSurfaceViewVideo(mUserID, callType, binding.callTime.getBase(), false);
                if (isCountDownProgress) {
                    CallCountDowmUitls.getInstance().setCountDownTime(binding.YzProgressview.getCountdownTime() + 1000);
                    binding.YzProgressview.reset();
                    videoProgress.reset();
                }
            } else {
                CallService.zoomSurfaceViewVideo(mUserID, callType, binding.callTime.getBase(), true);
                if (isCountDownProgress) {
                    CallCountDowmUitls.getInstance().setCountDownTime(videoProgress.getCountdownTime() + 1000);
                    videoProgress.reset();
                    binding.YzProgressview.reset();
                }
            }
            // Only the caller's square progress is hidden here.
            if (isCaller) {
                if (videoProgress != null) {
                    videoProgress.setVisibility(View.GONE);
                }
            }

        } else if (isVoiceCall) {
            CallService.zoomSurfaceViewVoice(mUserID, callType,  binding.callTime.getBase(),false);
            if (isCountDownProgress) {
                CallCountDowmUitls.getInstance().setCountDownTime(binding.YzProgressview.getCountdownTime() + 1000);
                binding.YzProgressview.reset();
            }
        }
        binding.YzProgressview.setVisibility(View.GONE);
        isFinish = true;
        LogUtils.debug("yaoshi:Time:setZoomSurfaceView:");
        finish();

    }

    @Override
    public void onPause() {
        super.onPause();
        MessageRecevieUtil.getInstance().setMessageListener_call(null);
        CallHelper.getInstance().setListener(null);
    }


    @Override
    public void onDestroy() {
        presenter.stopRing();
        super.onDestroy();
        MessageRecevieUtil.getInstance().setMessageListener_call(null);
        CallHelper.getInstance().setListener(null);
        unregisterEventBus();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        removeCallTimeTips();
        instance = null;
        YzApplication.commonHandler.removeCallbacks(DelayBeautyRunnable);
        // Removes the video surfaces and destroys the three wait bars.
        resetView();
        if(isInRoom) {
            EventBus.get().post(new CallComingEvent(1));
        }

    }

    public void resetView() {
        if (isVideoCall) {
            binding.LayoutEmcsurfaceviewContainer.removeAllViews();

        }
        binding.waitingbarConnect.destroy();
        binding.waitingbarInfo.destroy();
        binding.waitingbarNet.destroy();

    }

    /**
     * A user-initiated switch between voice and video. isVoiceCall is read before it is flipped:
     * changeCallType and presenter.changeVoiceCall both see the old mode, so true means voice is
     * being turned into video. Speakerphone is on for video and off for voice.
     */
    public void changeVoiceCall() {
        if (isVoiceCall) { //语音转换成视频聊天
            if (isCountDownProgress) {
                changeCallType();
            }
            changeToVideoCall();
            presenter.changeVoiceCall(isVoiceCall);
            isChangeVideo = true;
            isVoiceCall = false;
            CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(true);
            CallHelper.getInstance().setEnableSpeakerphone(true);
        } else { //视频转换成语音聊天
            if (isCountDownProgress) {
                changeCallType();
            }
            changeToVoiceCall();
            presenter.changeVoiceCall(isVoiceCall);
            isChangeVideo = false;
            isVoiceCall = true;
            CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(false);
            CallHelper.getInstance().setEnableSpeakerphone(false);
        }
    }

    /**
     * Runs once because isStopCall is shared with refuseCall. A connected call is hung up through
     * the presenter and its chronometer stopped. An unanswered call that the caller cancels sends
     * cancleCall(1) unless the peer was offline or busy. isHangUp stops later disconnect callbacks
     * from writing a second record.
     */
    public void hangUpVideoCall() { //挂断视频通话
        if (!isStopCall) {
            MessageRecevieUtil.getInstance().setCalling(false);
            isStopCall = true;
            isHangUp = true;
            if (isCalled) {
                YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));
                presenter.hangUpVideoCall();
                ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        binding.callTime.stop();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            } else if (isCaller && !isCalled && !isNoOnline && !isBusy) {//如果是发送者自己取消通话并且状态是未被接受状态，接受者显示
                // 未接听状态
                YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite));
                presenter.cancleCall(1);
            }
            showHangUping();
            // The call record and finish are deferred for STOP_CALL so the hanging-up banner stays
            // visible first.
            YzApplication.commonHandler.postDelayed(HangUpCallRunnable, STOP_CALL);
        }

    }

    /**
     * Writes the call record and then finishes. The record reads the chronometer text when it
     * runs; hangUpVideoCall stopped the chronometer, so the duration is kept. An exception from
     * finish is logged instead of thrown.
     */
    private Runnable HangUpCallRunnable = new Runnable() {
        @Override
        public void run() {
            recevierOrsender(!isCaller);
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Both buttons are disabled at once, even if a stop is already under way. isRefuse is set
     * before reject, so its toast and the record choose the refused branch.
     */
    public void refuseCall() { // 拒绝视频通话,接受者
        MessageRecevieUtil.getInstance().setCalling(false);
        ofRejectClickable.set(false);
        ofAnswerClickable.set(false);
        if (!isStopCall) {
            isStopCall = true;
            presenter.refuseCall();
            isRefuse = true;
            reject();
        }

    }

    /**
     * Taps within 500 ms of the last accepted switch only show a toast. For example, an accepted
     * tap at 1000 followed by a tap at 1400 gives a gap of 400, so no switch happens and the last
     * time stays 1000. The button is re-enabled 1500 ms after every tap.
     */
    public void changeCamera() {
        ofChangeCameraClickable_.set(false);
        currentClickChangeCameraTime = System.currentTimeMillis();
        if(-1 != lastClickChangeCameraTime && currentClickChangeCameraTime - lastClickChangeCameraTime <= 500) {
            YzToastUtils.show(getString(R.string.onclick_too_much));
        } else{
            presenter.changeCamera();
            lastClickChangeCameraTime = currentClickChangeCameraTime;
        }
        YzApplication.commonHandler.postDelayed(DelayChangeCameraBtnRunable, 1500);

    }

    public void answerCall() { //接听通话
        // 接听电话 .
        presenter.answerCall(preid);
    }

    @Override
    public boolean onBackPressed() {
        if (isAccepted) {
            zoomSurfaceView(); // 最小化
        } else {
            if (isCaller) {
                hangUpVideoCall();
            } else {
                refuseCall();
            }
        }
        return true;
    }

    /**
     * Toggles the flag first, so the presenter and the button both receive the new mute state.
     */
    public void toBeQuiet() { // 设置麦克风
        changeMutestate();
        presenter.toBeQuiet(isMute);
        binding.btnQuiet.setSelected(isMute);
    }

    public void changeMutestate() {
        if (isMute) {
            isMute = false;
        } else {
            isMute = true;
        }
    }

    /**
     * Does nothing unless the intent had "isComingCall" true. The circular countdown is reset to
     * 60000, and the call is registered and checked against the live room before either side is
     * built.
     */
    public void isCallComing(boolean isCaller) {

        if(isCallComing) {
            binding.YzProgressview.setCountdownTime(60000);
            setCallInfo();
            isInRoom();
            if(isCaller) {
                if("video".equals(callType)) {
                    initVideo();
                } else {
                    presenter.closeSpeakerOn();
                    initVoice();
                }
            } else {
                // The receiver creates both surfaces for either call type but adds them to the
                // container only for video.
                LocalView_call = SingleChatCallVideoViewUtils.getVideoLocalView(getActivity());
                LocalView_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLocalViewLocation(); // 转换大小窗口
                    }
                });
                OppositeView_call = SingleChatCallVideoViewUtils.getVideoOppositeView(getActivity());
                if("video".equals(callType)) {
                    CallHelper.getInstance().setupVideoProfile(false);
                    isVideoCall = true;
                    binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
                    binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
                    SingleMessageHelper.getInstance().setCallSmallVideoView(LocalView_call, true, Integer.parseInt(AccountInfoUtils.getCurrentUid()));
                    SingleMessageHelper.getInstance().setCallSmallVideoView(OppositeView_call, false, Integer.parseInt(mUserID));
                    CallHelper.getInstance().startPreview();
                    presenter.openSpeakerOn();


                } else {
                    isVoiceCall = true;
                }
                toUserWaitingVoiceCall(); // 接受者等待界面
                setCallUserInfo();
                presenter.preCall(); // 准备好铃声
                // The receiver schedules only the 60 s timeout. The 15 s tip is posted through
                // setCallTimeTips on the caller's side.
                YzApplication.commonHandler.postDelayed(callTimeOutRunnable, MAKE_CALL_TIMEOUT);
            }


        }

    }

    /**
     * Ignored before the call connects. Both views are removed and re-added with the full-screen
     * one first, because a later child draws on top and keeps the small window visible.
     */
    public void changeLocalViewLocation() {//转换大小窗口
        if (isCalled) {
            binding.LayoutEmcsurfaceviewContainer.removeView(LocalView_call);
            binding.LayoutEmcsurfaceviewContainer.removeView(OppositeView_call);
            if (!isChange) {
                OppositeView_call.setLayoutParams(setSmallWindows(activity));
                LocalView_call.setLayoutParams(setBigWindows());
                isChange = true;
                binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
                binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
            } else {
                LocalView_call.setLayoutParams(setSmallWindows(activity));
                OppositeView_call.setLayoutParams(setBigWindows());
                isChange = false;
                binding.LayoutEmcsurfaceviewContainer.addView(OppositeView_call);
                binding.LayoutEmcsurfaceviewContainer.addView(LocalView_call);
            }
        }
    }

    /**
     * Used for both incoming voice and video calls. It shows the refuse and answer buttons and
     * picks the invitation text and call panel by mode.
     */
    public void toUserWaitingVoiceCall() {
        ofCallViewVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallRefuseVisible_.set(View.VISIBLE);
        ofCallAnswerVisible_.set(View.VISIBLE);
        if (isVoiceCall) {
            ofVoiceCallVisible_.set(View.VISIBLE);
            ofCallstateText.set(ResourceUtils.getString(R.string.invite_to_voice_call));
            ofbackgroundVisible_.set(View.VISIBLE);

        } else if (isVideoCall) {
            ofVideoCallVisible_.set(View.VISIBLE);
            ofbackgroundVisible_.set(View.VISIBLE);
            ofCallstateText.set(ResourceUtils.getString(R.string.invite_to_video_call));

        }

    }

    /**
     * Sets the avatar and name in both the top and middle slots. Nothing is set when either face
     * or nickname is null.
     */
    public void setCallUserInfo() {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if(face != null && nickname != null) {

                    ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), binding.YzUserIcon);
                    ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), binding.YzUserMidIcon);
                    binding.YzUserName.setText(nickname);
                    binding.YzUserMidName.setText(nickname);

                }

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

    } //设置通话来电人

    /**
     * The caller's waiting state for video shows the cancel button and hides the timer.
     */
    public void fromUserWatingVideoCall() {
        ofCallViewVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofUserFromWaitingVisible_.set(View.VISIBLE);
        ofCallTimeVisible_.set(View.GONE);
        ofVideoCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
    }


    /**
     * The connected video layout hides the waiting, answer, refuse and cancel controls and shows
     * hang-up, minimise, mode-switch, camera-switch and the timer.
     */
    public void userNormalVideoCall() {
        ofCallConnectingVisible_.set(View.GONE);
        ofCallstateText.set("");
        ofWaitbarVisible_.set(View.GONE);
        ofbackgroundVisible_.set(View.GONE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofCallAnswerVisible_.set(View.GONE);
        ofCallRefuseVisible_.set(View.GONE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofBackBtnVisible_.set(View.VISIBLE);
        ofChangeModeVisible_.set(View.VISIBLE);
        ofChangeCameraVisible_.set(View.VISIBLE);
        ofCallTimeVisible_.set(View.VISIBLE);
        ofChangeVideoModeVisible_.set(View.INVISIBLE);

    }

    /**
     * The caller's waiting state for voice shows the waiting text and cancel, with the timer
     * invisible but still taking up space.
     */
    public void fromUserWaitingVoiceCall() {
        ofCallViewVisible_.set(View.VISIBLE);
        ofCallstateText.set(ResourceUtils.getString(R.string.waiting_to_recevie));
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofCallTimeVisible_.set(View.INVISIBLE);
        ofbackgroundVisible_.set(View.VISIBLE);

    }

    /**
     * The connected voice layout shows hang-up, mute, hands-free and the timer, and keeps the
     * blurred background.
     */
    public void userNormalVoiceCall() {
        ofCallConnectingVisible_.set(View.GONE);
        ofWaitbarVisible_.set(View.GONE);
        ofCallstateText.set("");
        ofUserFromWaitingVisible_.set(View.INVISIBLE);
        ofBackBtnVisible_.set(View.VISIBLE);
        ofCallRefuseVisible_.set(View.GONE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        ofMuteVisible_.set(View.VISIBLE);
        ofHandsFreeVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofCallAnswerVisible_.set(View.GONE);
        ofCallTimeVisible_.set(View.VISIBLE);
        ofbackgroundVisible_.set(View.VISIBLE);

    }

    /**
     * Hides both surfaces and shows the voice panel and the switch-to-video button. Mute and
     * hands-free are reset to off, along with their button states. isChangeVoice makes
     * setZoomSurfaceView pass false to the floating window.
     */
    public void changeToVoiceCall() {
        ofbackgroundVisible_.set(View.VISIBLE);
        LocalView_call.setVisibility(View.GONE);
        OppositeView_call.setVisibility(View.GONE);

        ofVideoCallVisible_.set(View.INVISIBLE);
        ofVoiceCallVisible_.set(View.VISIBLE);
        ofMuteVisible_.set(View.VISIBLE);
        ofCallHandUpVisible_.set(View.VISIBLE);
        ofCallCancleVisible_.set(View.GONE);
        ofHandsFreeVisible_.set(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.VISIBLE);
        ofChangeVideoModeVisible_.set(View.VISIBLE);
        isChangeVoice = true;
        isMute = false;
        isHandsFree = false;
        binding.btnHandsFree.setSelected(isHandsFree);
        binding.btnQuiet.setSelected(isMute);
    }

    /**
     * Clearing isVideoChangeToVoice stops a later callingComeback from switching the call back to
     * voice.
     */
    public void changeToVideoCall() {
        LocalView_call.setVisibility(View.VISIBLE);
        OppositeView_call.setVisibility(View.VISIBLE);
        ofToUserWaitingCallVisible_.set(View.INVISIBLE);
        ofChangeVideoModeVisible_.set(View.INVISIBLE);
        ofVoiceCallVisible_.set(View.GONE);
        ofVideoCallVisible_.set(View.VISIBLE);
        ofbackgroundVisible_.set(View.GONE);
        isChangeVoice = false;
        if (isVideoChangeToVoice) {
            isVideoChangeToVoice = false;
        }
    }

    @Override
    public void onReceiveNotifyMsg(String uId) { // 收到通知时触发
        if (uId.equals("3")) { // 直播中取消电话
            ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    isLiving = true;
                    presenter.hangUpVideoCall();
                }
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            showHangUping();
            YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);

        }


    }

    //发送item
    public void recevierOrsender(boolean isRecevie) {
        if (isRecevie) { // 接受视频的时间
            recevierOrsenderItem(mUserID);
        } else {
            recevierOrsenderItem(AccountInfoUtils.getCurrentUid());
        }


    }

    /**
     * The first matching case wins. A non-zero duration is recorded as the call time. Otherwise
     * the receiver gets refused or cancelled, and the caller gets timeout, offline or cancelled.
     * For example, a caller whose call timed out shows "00:00", skips both receiver cases and
     * records no_response.
     */
    public void recevierOrsenderItem(String fromUId) {
        if (isVideoCall) { // 视频聊天
            if (binding.callTime.getText().length() > 0 && !binding.callTime.getText().equals("00:00") && !binding.callTime.getText().equals("0:00")) {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_time), binding.callTime.getText().toString());
            } else if (!isCaller && isRefuse) { // if recevier:
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_refuse), "");
            } else if (!isCaller) {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.cancle_by_recevie), "");
            } else if (isTimeOUt) {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.no_response), "");

            } else if (isNoOnline) {
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.recevie_no_online_message), "");

            } else { // if sender
                createCallVideoItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_cancle), "");

            }

        } else if (isVoiceCall) { //发送语音发送的item通话类型
            if (binding.callTime.getText().length() > 0 && !binding.callTime.getText().equals("00:00") && !binding.callTime.getText().equals("0:00")) {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_time), binding.callTime.getText().toString());

            } else if (!isCaller && isRefuse) { //如果是接受者并拒绝
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_refuse), "");


            } else if (!isCaller) { //如果是接受者，且通话未开始
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.cancle_by_recevie), "");

            } else if (isTimeOUt) {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.no_response), "");

            } else if (isNoOnline) {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.recevie_no_online_message), "");


            } else {
                createCallVoiceItem(fromUId, ResourceUtils.getString(R.string.chat_call_state_cancle), "");

            }

        }
    }

    /**
     * Runs on the main thread. The presenter also gets the peer uid and caller role, alongside the
     * record's sender, text and duration.
     */
    public void createCallVoiceItem(String uid, String context, String length) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                presenter.callVoiceItem(uid, context, length, mUserID, isCaller);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    public void createCallVideoItem(String uid, String context, String length) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                presenter.callVideoItem(uid, context, length, mUserID, isCaller);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();


    }

    public void changeHandsFreestate() {
        if (isHandsFree) {
            isHandsFree = false;

        } else {
            isHandsFree = true;
        }
    }

    /**
     * Toggles first, so the button and the presenter get the new hands-free state.
     */
    public void handsFree() {
        changeHandsFreestate();
        binding.btnHandsFree.setSelected(isHandsFree);
        presenter.handsFree(isHandsFree);
    }


    //呼叫超时
    private Runnable callTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            isTimeOUt = true;
            if (isCaller) {
                YzToastUtils.show(ResourceUtils.getString(R.string.no_answer_recevie)); // 对方未接听
            }
            presenter.cancleCall(2);
            recevierOrsender(!isCaller);
            showHangUping();
            YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);
        }
    };

    private Runnable CallEndRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows the no-answer tip once, 15 s after setCallTimeTips.
     */
    private Runnable callTipsRunnable = new Runnable() {
        @Override
        public void run() {
            YzToastUtils.show(ResourceUtils.getString(R.string.chat_no_answer_tips));

        }
    };

    /**
     * Also cancels a pending CallEndRunnable. disConnectCall and disConnectCallByInnormal
     * therefore call this before posting their own finish, not after.
     */
    public void removeCallTimeTips() { //移除监听
        YzApplication.commonHandler.removeCallbacks(callTipsRunnable);
        YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
        YzApplication.commonHandler.removeCallbacks(CallEndRunnable);
        YzApplication.commonHandler.removeCallbacks(DelayChangeCameraBtnRunable);

    }

    /**
     * Starts counting from zero by setting the base to the current elapsedRealtime.
     */
    public void setChronometerTime(final MyChronometer chronometerTime) {//设置计时器时间和开始
        ObservableWrapper.just(SystemClock.elapsedRealtime()).compose(RxSchedulers.<Long>io_main()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                chronometerTime.setBase(aLong);
                chronometerTime.start();

            }
        });
    }

    /**
     * The disconnect paths call this after recevierOrsender, which has already read the duration
     * text for the record.
     */
    public void resetChronometerTime(final MyChronometer chronometerTime) {//停止并重置计时器
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                chronometerTime.stop();
                chronometerTime.setBase(SystemClock.elapsedRealtime());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Posted only by the caller's initVideo and initVoice.
     */
    public void setCallTimeTips() {//延迟显示提示信息
        YzApplication.commonHandler.postDelayed(callTipsRunnable, MAKE_CALL_TIPS);
        YzApplication.commonHandler.postDelayed(callTimeOutRunnable, MAKE_CALL_TIMEOUT);
    }

    /**
     * When the settings round trip has already happened, the screen posts a return notification
     * and finishes instead of asking again. Otherwise the path depends on the device. Two
     * manufacturers matched by Build.MANUFACTURER use the AppOps check. Others on API 23+ need
     * Settings.canDrawOverlays, and older ones minimise directly.
     */
    public void zoomSurfaceView() {
        if (isGoToPermission) {
            makeTheNotificationOfComebackCallFragment(initFragmentIntent());
            finish();

        } else {
            LogUtils.debug("yaoshi:Time:first:");
            if("Xiaomi".equals(Build.MANUFACTURER)) {
                LogUtil.d("小米手机");
                requestPermission();
            } else if("Meizu".equals(Build.MANUFACTURER)) {
                LogUtil.d("魅族手机");
                requestPermission();
            } else {
                LogUtil.d("其他手机");
                if(Build.VERSION.SDK_INT >= 23) {

                    if(!Settings.canDrawOverlays(getContext())) {
                        buildDialog(mUserID, true);
                    } else {
                        setZoomSurfaceView();
                    }
                } else {
                    setZoomSurfaceView();
                }
            }
        }

    }

    /**
     * Without permission, it shows the settings dialog and also posts the return notification, so
     * the call can be reopened from the notification.
     */
    public void requestPermission() {
        if(isFloatWindowOpAllowed(getContext())) {
            setZoomSurfaceView();
        } else {
            buildDialog(mUserID, false);
            makeTheNotificationOfComebackCallFragment(initFragmentIntent());
        }
        LogUtils.debug("yaoshi:Time:requestPermission:");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatWindowOpAllowed(Context context) {
        final int version = Build.VERSION.SDK_INT;
        if(version >= 19) {
            return checkOp(context, 24); // 24 是AppOpsManager.OP_SYSTEM_ALERT_WINDOW 的值,

            //该值无法直接访问
        } else {
            if((context.getApplicationInfo().flags & 1 << 27) == 134217728) {
                LogUtils.debug("yaoshi:Time:isFloatWindowOpAllowed:");
                return true;
            } else {
                LogUtils.debug("yaoshi:Time:isFloatWindowOpAllowed:");
                return false;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOp(Context context, int op) {
        final int version = Build.VERSION.SDK_INT;
        if(version >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class.forName(manager.getClass().getName());
                Method   m           = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class,
                        String.class);
                int      property    = (Integer) m.invoke(manager, op, Binder.getCallingUid(),
                        context.getPackageName());
                LogUtils.e(" property: " + property);
                return property == AppOpsManager.MODE_ALLOWED;

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
                        LogUtils.e("Below API 19 cannot invoke!");
        }
        return false;
    }


    /**
     * With isNormalMobilePhone true, the confirm button opens the system overlay-permission
     * screen. Otherwise it goes through openSetting. Cancel only closes the dialog and leaves the
     * call screen as it is.
     */
    public void buildDialog(String mUid, boolean isNormalMobilePhone) {
        new ChooseZhaiyouDialog(getContext(), mUid).builder()
                                                   .setTitle(ResourceUtils.getString(R.string.window_permission))
                                                   .setRecevierName(ResourceUtils.getString(R.string.window_tips))
                                                   .setPositiveButton(ResourceUtils.getString(R.string.confirm), new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           if(isNormalMobilePhone) {

                                                               Intent intent = new Intent(
                                                                       "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                                                               startActivityForResult(intent, 12);
                                                               LogUtils.debug("yaoshi:Time:buildDialog:");
                                                           } else {
                                                               openSetting();
                                                               LogUtils.debug("yaoshi:Time:buildDialog:");

                                                           }
                                                       }
                                                   }).setNegativeButton(ResourceUtils.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * isGoToPermission is set before leaving so onResume re-checks permission. The app-specific
     * permission editor is tried first. If that activity is missing, ActivityNotFoundException
     * falls back to the app-details settings page.
     */
    public void openSetting() {
        isGoToPermission = true;

        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter",
                                     "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", getContext().getPackageName());
            startActivityForResult(localIntent, 11);

            LogUtil.e("启动小米悬浮窗设置界面");
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 11);

            LogUtil.e("启动悬浮窗界面");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MessageRecevieUtil.getInstance().setMessageListener_call(presenter);
        CallHelper.getInstance().setListener(presenter);
        if(isGoToPermission) {
            if(isFloatWindowOpAllowed(getContext())) {
                setZoomSurfaceView();
            }
        }
    }


    /**
     * Uses notification id 100, the same id that call_accept and disConnectCall remove.
     */
    public void makeTheNotificationOfComebackCallFragment(Intent intent) {

        String msg_title = ResourceUtils.getString(R.string.ixnetor_gf_notify);
        String msg = ResourceUtils.getString(R.string.click_come_to_callfragment);
        NotificationHelper.showNotification(100, msg_title, msg, intent);
    }

    /**
     * Builds the extras that make initView take the callingComeback route. "isCalling" is true,
     * "time" carries the chronometer base, and "isGoToPermission" makes a later minimise post this
     * notification rather than ask again.
     */
    public Intent initFragmentIntent() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        FragmentIntent fi = new FragmentIntent(SingleChatCallFragment.class);
        fi.putString("uid", mUserID);
        fi.putBoolean("isComingCall", true);
        fi.putString("type", callType);
        fi.putBoolean("isGoToPermission", true);
        fi.putBoolean("isCalling", true);
        fi.putLong("time", binding.callTime.getBase());
        fi.setLaunchFlag(2);
        intent.setAction("com.ixnetor.community.ui.biz.main.activity.MainActivity.SingleChat");
        intent.putExtra("extra_fragment_intent", fi);

        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        return intent;

    }

    @Subscribe
    public void onEvent(FinishFragmentEvent event) {
        if (event != null) {
            if (event.type == 0) {
                ofCancleClickable.set(false);
                ofAnswerClickable.set(false);
                ofRejectClickable.set(false);
                presenter.stopRing();
                YzApplication.commonHandler.postDelayed(CallEndRunnable, END_CALL);
            }

        }
    }

    public void showOrangeDiamondNotEnoughDialog(){
        CustomDialogUtils.showDiamondNotEnoughDialogWithoutTitle(getActivity(),null,getResources().getString(R.string.you_zhai_bi_insufficient_to_calling));
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (callType.equals("voice")) {
            call_accept(); // voiceview开始计时器
        }
    }

    /**
     * Any call not marked as voice counts as video (2).
     */
    public int getCategory() {
        return isVoiceCall ? 1 : 2;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (isCaller) {
            if (isVoiceCall) {
                CallUtils.sendCmdMessage(11, mUserID);

            } else if (isVideoCall) {
                CallUtils.sendCmdMessage(12, mUserID);

            }

        }
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if(!isCalled) {
                    call_accept();
                }
                OppositeView_call.setVisibility(View.VISIBLE);
                LocalView_call.setLayoutParams(setSmallWindows(getActivity()));
                binding.layoutCallShowContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transparent)); // 开始之后将背景设为透明

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    @Override
    public void enoughDiamondToPay() {
        LogUtils.debug("扣款成功");
    }

    @Override
    public void notEnoughDiamondToPay() {
        showOrangeDiamondNotEnoughDialog();
        setProgressView(0, getCategory());
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        disConnectCallByInnormal();
        LogUtils.debug("onUserOffline");
        CallUtils.sendCmdMessage(5, mUserID);
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();

    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats rtcStats) {
        if (isRefuse) {


        } else {
            CallHelper.getInstance().exit();
            MessageRecevieUtil.getInstance().setCalling(false);
            showHangUping();
            YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);


        }

    }

    /**
     * Also hides the timer, the profit text and the mode-switch button, and clears the calling
     * flag, on the main thread.
     */
    public void showHangUping() {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ofProfitVisible_.set(View.GONE);
                ofCallTimeVisible_.set(View.GONE);
                binding.tvCallConnecting.setText(ResourceUtils.getString(R.string.huanguping));
                ofCallConnectingVisible_.set(View.VISIBLE);
                ofChangeVideoModeVisible_.set(View.GONE);
                MessageRecevieUtil.getInstance().setCalling(false);


            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();


    }


    @Override
    public void toBeReject() {
        disConnectByReject();
        isRefuse = true;
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    @Override
    public void toBeCancle() {
        ofAnswerClickable.set(false);
        ofRejectClickable.set(false);
        disConnectCall();
        LogUtils.debug("toBeCancle");
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();

    }

    @Override
    public void toBeCalling() {
        targetIsCallingCancle();
    }

    /**
     * Shows "+ profit" with the fade animation and replaces the price line with the new total. For
     * example, profit 5 and total 120 show "+ 5" and earnings of 120.
     */
    public void showGetProfit(final int allPrifit, final int profit) {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ofProfitVisible_.set(View.VISIBLE);
                binding.profit.setText("+ " + profit);
                fadeOut(binding.profit);
                binding.callPrice.setText(ResourceUtils.getString(R.string.estimated_earnings) + allPrifit + ResourceUtils.getString(R.string.money));

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

    }

    @Override
    public void otherReasonToEndCall() {
        disConnectCall();
        presenter.hangUpVideoCall();
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    @Override
    public void targetHangUPCall() { //对方取消电话
        disConnectCall();
        LogUtils.debug("targetHangUPCall");
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    @Override
    public void voiceChangeToVideo() {

        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                changeToVideoCall();
                CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(true);
                CallHelper.getInstance().setEnableSpeakerphone(true);
                if (isCountDownProgress) {
                    changeCallType();
                }
                isChangeVideo = true;
                isVoiceCall = false;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    @Override
    public void videoChangeToVoice() {
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                changeToVoiceCall();
                CallHelper.getInstance().setDefaultAudioRouteToSpeakerPhone(false);
                CallHelper.getInstance().setEnableSpeakerphone(false);
                if (isCountDownProgress) {
                    changeCallType();
                }
                isVoiceCall = true;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();


    }

    @Override
    public void CountDownDiamondNotEnough() { // 通话钻石为0
        presenter.hangUpVideoCall();
        disConnectCall();
        LogUtils.debug("CountDownDiamondNotEnough");
    }

    @Override
    public void targetHangUpCallByInnormal() {
        disConnectCallByInnormal();
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();

    }

    @Override
    public void livingToCancleCall() {
        isLivingToCancle = true;
        disConnectCall();
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    @Override
    public void allowAnswerCall() {
        ofAnswerClickable.set(false);
        ofWaitbarVisible_.set(View.GONE);
        ofCallConnectingVisible_.set(View.VISIBLE);
        presenter.allowAnswerCall();
        CallHelper.getInstance().setChannelState(true);
        isAnswer = true;
        if(isVoiceCall) {
            presenter.closeSpeakerOn();

        }
    }

    /**
     * The first id is always the caller's uid and the second the receiver's, followed by the
     * category from getCategory.
     */
    public void endCall() {
        if (isCaller) {
            presenter.endCall(Long.parseLong(AccountInfoUtils.getCurrentUid()), Long.parseLong(mUserID), getCategory());
        } else {
            presenter.endCall(Long.parseLong(mUserID), Long.parseLong(AccountInfoUtils.getCurrentUid()), getCategory());
        }

    }


    /**
     * Marks the call connected. It removes the return notification and the timeout, tip and finish
     * runnables and stops the ring, then switches to the connected layout for the mode. The
     * chronometer starts from zero unless this call was switched from voice to video.
     */
    public void call_accept() {
        if (isInRoom) {
            EventBus.get().post(new CallComingEvent(2));
        }

        NotificationHelper.removeNotifycation(100);
        isAccepted = true;
        ofCallConnectingVisible_.set(View.GONE);
        YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
        presenter.stopRing();
        isCalled = true;
        removeCallTimeTips();
        if (isVideoCall) {
            userNormalVideoCall();
        } else if (isVoiceCall) {
            userNormalVoiceCall();
        }
        if (!isChangeVideo) {
            setChronometerTime(binding.callTime);
        }


    }

    /**
     * For video, both the square and circular countdowns start. changeCallType finds a running
     * timer in each and only swaps visibility.
     */
    public void setProgressView(final long currentTime, final int category) {  // category 1为语音，2为视频
        isCountDownProgress = true;
        switch (category) {
            case 1://voice
                showVoiceProgress(currentTime, category);
                break;
            case 2://video
                showVideoProgress(currentTime, category);
                showVoiceProgress(currentTime, category);
                break;
            default:
                break;
        }

    }

    /**
     * The square progress is shown only outside voice mode, but its countdown always starts.
     */
    public void showVideoProgress(final long currentTime, int category) {
        if (!isVoiceCall) {

            videoProgress.setVisibility(View.VISIBLE);

        }
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                videoProgress.startCountDownTime(new SquareProgress.OnCountdownFinishListener() {
                    @Override
                    public void countdownFinished() {
                    }
                }, currentTime);

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * The circle is made visible only for category 1, but its countdown always starts.
     */
    public void showVoiceProgress(final long currentTime, int category) {
        if (category == 1) {
            ofProgressVisible.set(View.VISIBLE);
        }
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                binding.YzProgressview.startCountDownTime(new CountDownProgressView.OnCountdownFinishListener() {
                    @Override
                    public void countdownFinished() {
                    }
                }, currentTime);

            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();


    }

    /**
     * The first matching case picks the toast: connected and not hung up locally, caller cancelled
     * while the peer is live, caller cancelled, receiver refused, or receiver not yet connected.
     * For example, an unanswered receiver with no refusal shows the sender-cancelled message. The
     * record and chronometer reset are skipped after a local hang-up, because hangUpVideoCall
     * already schedules one.
     */
    public void disConnectCall() { //recevier和sender解除连接 都可以点击挂断电话，当接受者未接听时候recevier和sender解除连接
        MessageRecevieUtil.getInstance().setCalling(false);
        NotificationHelper.removeNotifycation(100);
        presenter.stopRing();
        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                binding.btnRefuseCallVideo.setEnabled(false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        YzApplication.commonHandler.removeCallbacks(callTimeOutRunnable);
        removeCallTimeTips();
        if (isCalled && !isHangUp) {
            YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));

        } else if (isCaller && !isCalled && isLivingToCancle) {
            switch (CallReceiver.getInstance().getCallPosition()) {
                case 1:
                    YzToastUtils.show(ResourceUtils.getString(R.string.is_living));
                    break;
                case 2:
                    YzToastUtils.show(ResourceUtils.getString(R.string.is_living_by_zone));
                    break;
            }

        } else if (isCaller && !isCalled && !isTimeOUt && !isLiving) {
            YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite));

        } else if (!isCaller && isRefuse) {
            YzToastUtils.show(ResourceUtils.getString(R.string.reject_by_recevie));

        } else if (!isCaller && !isCalled) {
            YzToastUtils.show(ResourceUtils.getString(R.string.cancle_call_invite_by_sender));
        }

        if (!isHangUp) {
            recevierOrsender(!isCaller);
            resetChronometerTime(binding.callTime);
        }
        showHangUping();
        YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);

        if(!isAnswer) {
            CallHelper.getInstance().setAllowToJoinChannel(true);
        }
    }

    /**
     * Always shows the stop message. Unlike disConnectCall, it leaves the ring, the notification
     * and CallHelper's join permission unchanged.
     */
    public void disConnectCallByInnormal() { // 异常断开通话
        MessageRecevieUtil.getInstance().setCalling(false);
        YzToastUtils.show(ResourceUtils.getString(R.string.stop_call));

        ObservableWrapper.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                binding.btnRefuseCallVideo.setEnabled(false);
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        removeCallTimeTips();
        if (!isHangUp) {
            recevierOrsender(!isCaller);
            resetChronometerTime(binding.callTime);
        }
        showHangUping();
        YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);

     }

    /**
     * The caller records the rejection under its own uid, with a toast for the current mode.
     */
    public void disConnectByReject() { //对方拒绝通话
        if (isVoiceCall) {
            YzToastUtils.show(ResourceUtils.getString(R.string.chat_voice_reject_by_recevier));
            createCallVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_reject), "");
        } else if (isVideoCall) {
            YzToastUtils.show(ResourceUtils.getString(R.string.chat_video_reject_by_recevier));
            createCallVideoItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_reject), "");
        }
        showHangUping();
        YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);
    }

    /**
     * isBusy makes a later hangUpVideoCall skip cancleCall. No call record is written on this
     * path.
     */
    public void targetIsCallingCancle() { //忙时候调用
        YzToastUtils.show(ResourceUtils.getString(R.string.ERROR_BUSY));
        isBusy = true;
        showHangUping();
        YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);
        MessageRecevieUtil.getInstance().setCalling(false);
        CallHelper.getInstance().leaveChannel();
        CallHelper.getInstance().exit();
    }

    /**
     * The receiver's refusal records the call and reports endCall to the presenter before the
     * delayed finish. If the call had been answered, channel joining is disallowed again.
     */
    public void reject() { // 接受者拒绝通话后的处理
        if (!isCaller && isRefuse) {
            YzToastUtils.show(ResourceUtils.getString(R.string.reject_by_recevie));
        }
        if (!isHangUp) {
            recevierOrsender(!isCaller);
            resetChronometerTime(binding.callTime);
        }
        showHangUping();
        endCall();
        if(isAnswer) {
            CallHelper.getInstance().setAllowToJoinChannel(false);

        }
        YzApplication.commonHandler.postDelayed(CallEndRunnable, STOP_CALL);

    }

    /**
     * Built on the first call only and bound to the view passed then; later calls reuse it. Over 2
     * s, the view scales 1→2→1, fades 0→1→0 and rises 15 dp, then the profit text is hidden when
     * the animation ends.
     */
    public void fadeOut(View view) {
        if(objectAnimator == null) {
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 2f, 1f);
            PropertyValuesHolder scalePHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f);
            PropertyValuesHolder virticalTranslation = PropertyValuesHolder.ofFloat(
                    "translationY", 0f, -DensityUtil.dp2px(getContext(), 15));

            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXHolder, scaleYHolder, scalePHolder,
                    virticalTranslation);

            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            objectAnimator.setInterpolator(interpolator);
            objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ofProfitVisible_.set(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        }
        objectAnimator.setDuration(2000);
        objectAnimator.start();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            if(StringUtils.toInt(AccountInfoUtils.getCurrentDiamondCount()) >= callPrice) {
                binding.YzProgressview.stopCountDownTime();
                ofProgressVisible.set(View.GONE);
            }
        } else {
            if(CustomDialogUtils.isJump()) {
                CustomDialogUtils.setIsJump(false);
                zoomSurfaceView();
            }
        }

    }

    /**
     * Must be called before isVoiceCall is flipped. True swaps the circular countdown for the
     * square one. A target with no running timer copies the remaining time and starts from 60000 -
     * stored + 1000.
     */
    public void changeCallType() {//转换通话类型

        if (isVoiceCall) { //语音圈转换成进度圈
            binding.YzProgressview.setVisibility(View.GONE);
            videoProgress.setVisibility(View.VISIBLE);
            if (videoProgress.getCountDownTimer() == null) {
                videoProgress.setCountdownTime(binding.YzProgressview.getCountdownTime());
                setStartCountDownTime_Video(60000 - CallCountDowmUitls.getInstance().getCountDownTime() + 1000);
            }
        } else { //视频向成语圈转换
            videoProgress.setVisibility(View.GONE);
            binding.YzProgressview.setVisibility(View.VISIBLE);
            if (binding.YzProgressview.getCountDownTimer() == null) {
                binding.YzProgressview.setCountdownTime(videoProgress.getCountdownTime());
                setStartCountDownTime_Voice(60000 - CallCountDowmUitls.getInstance().getCountDownTime() + 1000);
            }
        }
    }

    public void setStartCountDownTime_Voice(long CurrentTime) {
        binding.YzProgressview.startCountDownTime(new CountDownProgressView.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
            }
        }, CurrentTime);
    }

    /**
     * Does nothing until a video call has created the square progress.
     */
    public void setStartCountDownTime_Video(long CurrentTime) {
        if (videoProgress != null) {
            videoProgress.startCountDownTime(new SquareProgress.OnCountdownFinishListener() {
                @Override
                public void countdownFinished() {
                }
            }, CurrentTime);
        }
    }


    public static SingleChatCallFragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroyInMyTask() {
        super.onDestroyInMyTask();
        instance = null;
    }

    @Subscribe
    public void onEvent(CallIncomeEvent event) {
        if(event != null) {
            showGetProfit((int) event.bondsTotal, (int) event.bonds);
        }
    }

    @Subscribe
    public void onEvent(CallAndAddFriendSuccessEvent event) {
        if(event != null) {
            if(event.type == 0 && !isFriend) {
                isFriend = FriendManager.getInstance().isYourFriend(mUserID);
                if(isFriend) {
                    SingleTextMessage singleTextMessage = SingleMessageBuildHelper.buildTextMessage(AccountInfoUtils.getCurrentUid(), mUserID, ResourceUtils.getString(R.string.add_friend_success_by_call));
                    SingleChatMessageManager.getInstance().addSingleChatMessage(singleTextMessage, true);
                }
            }
        }
    }



}
