/*
 * Screen where the user starts a live broadcast. initExtra reads the living type and the private
 * target from the fragment intent, and the start button then creates a normal room (type 0) or a
 * private room (type 1) through BusinessHelper. A successful normal room goes through
 * shareAndGoStartLive, which may first share the room to a third-party platform and whose branches
 * all lead to createToRoom. createToRoom closes this screen and opens the live fragment. Failed
 * normal-room responses are routed by code to dialogs, ZoneInfoEditFragment, a web page or the
 * verification screen. Dialogs are shown under DialogID keys so that listeners can cancel them by
 * key.
 */
package com.ixnetor.community.ui.biz.startlive.createlive;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentStartLivingBinding;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.ShareContentHelper;
import com.ixnetor.community.helper.StatisticsHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.helper.facebook.FaceBookShareHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.UserVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.ZoneInfoEditFragment;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 跳转开始直播页面,需要用户认证等操作
 */
public class StartStreamFragment extends YzBaseFragment<FragmentStartLivingBinding, NullModel, NullPresenter> {

    /**
     * Chooses the start-button branch: 0 creates a normal room and 1 a private room. Any other
     * value makes the button do nothing after the version check.
     */
    private int livingType;
    /**
     * Target user passed to createPrivateRoom; only the type 1 path uses it.
     */
    private int privateTargetId;
    private String privateTargetName;
    private String roomkey;

    /**
     * Closes the verification dialog before opening UserVerifyFragment with false; the -62
     * response path opens it with true instead.
     */
    private OnClickListener goVerifyLister = v -> {
        cancelDialog(DialogID.VERIFY_USER_DIALOG);
        UserVerifyFragment.start(this, false);
    };
    /**
     * Dismiss action for the single-button dialog built in showRichLevelNoCreateRoomDialog.
     */
    private OnClickListener richLevelNoCreateRoomListener = v -> cancelDialog(DialogID.RICH_LEVEL_NO_CREATE_ROOM);

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        livingType = intent.getInt("EXTRA_LIVING_TYPE");
        privateTargetId = intent.getInt("EXTRA_PRIVATE_TARGET_ID");
        privateTargetName = intent.getString("EXTRA_PRIVATE_TARGET_NAME");
        roomkey = intent.getString("EXTRA_ROOM_KEY");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start_living;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens over the live
        // text input.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.startView.setOnStartButtonClick(v -> {
            // Devices below API 18 get a toast, and no request is sent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                YzToastUtils.show(R.string.tips_need_android_4_3_higher);
                return;
            }
            if (livingType == 0) {
                // The loading indicator is used only on the normal path, and both callbacks hide
                // it.
                showLoading();
                BusinessHelper.getInstance().createNormalRoom(binding.startView.getLiveEditTextContent())
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                            @Override
                            public void onSuccess(RespCreateRoom bean) {
                                hideLoading();
                                if (bean.httpRequestSuccess()) {
                                    // The share type selected on the start view decides whether
                                    // sharing happens; -1 skips it.
                                    shareAndGoStartLive(binding.startView.getShareType(), bean);
                                } else {
                                    // Each failure code chooses a follow-up. -20074 shows the
                                    // message dialog and -11013 opens ZoneInfoEditFragment with
                                    // IS_FROM_ZONE false. -65 and -61 show the real-name dialog,
                                    // and only -65 lets the user skip it. -60 opens the bind-phone
                                    // page and -62 opens verification.
                                    switch (bean.code) {
                                        case -20074:
                                            showRichLevelNoCreateRoomDialog(bean.getMsg());
                                            break;
                                        case -11013:
                                            YzToastUtils.show(R.string.avatar_smaller_than_500);
                                            FragmentIntent fragmentIntent = new FragmentIntent(ZoneInfoEditFragment.class);
                                            fragmentIntent.putBoolean(ZoneInfoEditFragment.IS_FROM_ZONE, false);
                                            startFragment(fragmentIntent);
                                            break;
                                        case -65:
                                            showRealNameDialog(true, bean);
                                            break;
                                        case -60:
                                            // -60 and -61 also report a failure statistic with the
                                            // matching message text before acting.
                                            StatisticsHelper.Instance.sendFailure(1, bean.code, getResString(R.string.need_binding_phone));
                                            GoWebHelper.getInstance().goWebDefault(StartStreamFragment.this, HttpUrls.URL_BIND_PHONE, true);
                                            break;
                                        case -61:
                                            StatisticsHelper.Instance.sendFailure(1, bean.code, getResString(R.string.need_realname_approve));
                                            showRealNameDialog(false, bean);
                                            break;
                                        case -62:
                                            UserVerifyFragment.start(StartStreamFragment.this, true);
                                            break;
                                        default:
                                            // Any other code falls back to the response's own
                                            // toast.
                                            bean.toastDetail();
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                hideLoading();
                                YzToastUtils.showNetWorkError();
                            }
                        });
            } else if (livingType == 1) {
                // The private path shows no loading indicator and never offers sharing.
                BusinessHelper.getInstance().createPrivateRoom(binding.startView.getLiveEditTextContent(), privateTargetId)
                        .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                            @Override
                            public void onSuccess(RespCreateRoom result) {
                                if (result.httpRequestSuccess()) {
                                    // livingtype is set to 1 on the response itself before it is
                                    // passed to BaseLiveFragment.startLive.
                                    result.livingtype = 1;
                                    BaseLiveFragment.startLive(StartStreamFragment.this, result);
                                    // Here the fragment finishes after the live screen is started,
                                    // the reverse of the order in createToRoom.
                                    finish();
                                } else {
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                YzToastUtils.showNetWorkError();
                            }
                        });
            }
        }, this);
    }

    /**
     * Opens this fragment with living type 0. When the CallService state is 1 the open waits for
     * the calling dialog's listener; otherwise it happens at once.
     */
    public static void startNormalStreaming(BaseView baseView) {
        if (CallService.getServiceState() == 1) {
            BusinessHelper.getInstance().showCallingDialog(baseView, v -> {
                FragmentIntent fragmentIntent = new FragmentIntent(StartStreamFragment.class);
                fragmentIntent.putInt("EXTRA_LIVING_TYPE", 0);
                baseView.startFragment(fragmentIntent);
            });
        } else {
            FragmentIntent fragmentIntent = new FragmentIntent(StartStreamFragment.class);
            fragmentIntent.putInt("EXTRA_LIVING_TYPE", 0);
            baseView.startFragment(fragmentIntent);
        }
    }

    public void shareAndGoStartLive(int shareType, RespCreateRoom respCreateRoom) {
        // -1 means no sharing, and the room is entered straight away through createToRoom.
        if (shareType != -1) {
            showDialog(CustomDialogUtils.showCommonLoadingDialog(getContext()), DialogID.LOADING);
            // The user config supplies the share content. The loading dialog covers this fetch,
            // and both callbacks cancel it first.
            UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
                @Override
                public void onFail() {
                    cancelDialog(DialogID.LOADING);
                    // A failed config fetch still enters the room, just without sharing.
                    createToRoom(respCreateRoom);
                }

                @Override
                public void onSuccess(RespUserConfig userConfig) {
                    cancelDialog(DialogID.LOADING);
                    ShareContentWebpage shareContentWebpage = null;
                    if (userConfig != null && userConfig.liveshare != null) {
                        // Only stype 1 entries count, and if several match, the last one wins. A
                        // null config or list leaves no share content.
                        for (RespUserConfig.LiveshareEntity liveshareEntity : userConfig.liveshare) {
                            if (liveshareEntity.stype == 1) {//1 主播
                                shareContentWebpage = ShareContentHelper.getAnchorShareContent(liveshareEntity);
                            }
                        }
                    }
                    // The room is entered however the third-party share ends; only a successful
                    // share also posts the share statistic.
                    if (shareContentWebpage != null) {
                        YzShareManager.getInstance()
                                .setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {

                                    @Override
                                    public void success(int shareType) {
                                        statShareSpread();
                                        createToRoom(respCreateRoom);
                                    }

                                    @Override
                                    public void fail(String result) {
                                        createToRoom(respCreateRoom);
                                    }

                                })
                                .share(StartStreamFragment.this, shareContentWebpage, shareType, AccountInfoUtils.getCurrentUid(), 3);
                    } else {
                        createToRoom(respCreateRoom);
                    }

                }
            });
        } else {
            createToRoom(respCreateRoom);
        }
    }

    /**
     * Common exit of every normal-room success route. It closes any open verification dialog,
     * since the real-name dialog's skip button leads here, then finishes this fragment and starts
     * the live screen from it.
     */
    private void createToRoom(RespCreateRoom createRoom) {
        cancelDialog(DialogID.VERIFY_USER_DIALOG);
        finish();
        BaseLiveFragment.startLive(this, createRoom);
    }

    /**
     * Fire-and-forget statistic call: both callbacks ignore the outcome, so a failed report never
     * blocks entering the room.
     */
    private void statShareSpread() {
        HttpUtils.statRoomShareData(AccountInfoUtils.getIntUid())
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {

                    }

                    @Override
                    public void onFailed(Throwable e) {
                        super.onFailed(e);

                    }
                });
    }


    /**
     * 提示用户进行实名认证,可跳过时继续分享并开播
     */
    public void showRealNameDialog(boolean canSkip, RespCreateRoom createRoom) {
        // Skipping reruns the share-and-start flow with the current share type and the same
        // create-room response, so the room that was already created is used.
        OnClickListener skipListener = v -> shareAndGoStartLive(binding.startView.getShareType(), createRoom);
        // When skipping is allowed, the dialog gets a second "next" button wired to skipListener;
        // otherwise the second button's text and listener are passed as null.
        if (canSkip) {
            showDialog(showLiveRealNameApproveConfirmDialog(getString(R.string.live_real_name_approve_hint), getString(R.string.live_real_name_approve_now),
                    getString(R.string.live_real_name_approve_next), goVerifyLister, skipListener), DialogID.VERIFY_USER_DIALOG);

        } else {
            showDialog(showLiveRealNameApproveConfirmDialog(getString(R.string.live_real_name_approve_hint), getString(R.string.live_real_name_approve_now),
                    null, goVerifyLister, null), DialogID.VERIFY_USER_DIALOG);
        }
    }

    public void showRichLevelNoCreateRoomDialog(String msg) {
        CustomDialog dialog = CustomDialogUtils.showTextSingleButtonDialog(getActivity(), null, msg, Gravity.CENTER, getResString(R.string.rich_level_no_create_room_btn), getResColor(R.color.blue_text_color), richLevelNoCreateRoomListener);
        showDialog(dialog, DialogID.RICH_LEVEL_NO_CREATE_ROOM);
        dialog.setCancelable(true);
    }

    /**
     * 两个竖排按钮的实名认证提示框
     */
    private CustomDialog showLiveRealNameApproveConfirmDialog(String titleText, String firstBtnText, String secondBtnText, OnClickListener firstBtnOnClickListener, OnClickListener secondBtnOnClickListener) {

        return CustomDialogUtils.showVerticalTextTowButtonDialog(this, titleText, firstBtnText, secondBtnText, -1, -1, firstBtnOnClickListener, secondBtnOnClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the Facebook callback manager, which the Facebook
        // share flow needs in order to report its outcome.
        FaceBookShareHelper.INSTANCES.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
}
