/*
 * Singleton offering navigation helpers: opening the user's own or another user's zone fragment,
 * entering normal or private live rooms, and handling a forced offline. Room entry first checks
 * the live state from BaseLivePresentImpl and the call state from CallService, and an active call
 * (state 1) either blocks entry or routes it through showCallingDialog, which hangs up the call
 * before running the entry. For the user's own room, goNormalRoom creates the room over HTTP
 * through createNormalRoom and starts hosting with the response; other rooms open the viewer
 * fragment directly with a room list and position.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageNewFragment;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageNewFragment;
import com.ixnetor.community.ui.widget.dialog.ServiceDialogActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessHelper {
    private static BusinessHelper instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static BusinessHelper getInstance() {
        if (instance == null) {
            instance = new BusinessHelper();
        }
        return instance;
    }

    /**
     * 跳转到自己的空间界面
     */
    public void goMyZone(BaseView view) {
        // A null view makes each zone helper a no-op.
        if (view != null) {
            view.startFragment(MyZonePageNewFragment.class);
        }
    }

    /**
     * 跳转到自己的空间界面
     */
    public void goMyZone(BaseView view, int singleLiveType) {
        if (view != null) {
            FragmentIntent intent = new FragmentIntent(MyZonePageNewFragment.class);
            intent.putInt("singleLiveType", singleLiveType);
            view.startFragment(intent);
        }
    }

    /**
     * 跳转到他人的空间界面
     */
    public void goOtherZone(BaseView view, String uid) {
        // An empty uid opens nothing.
        if (view != null && !StringUtils.isEmpty(uid)) {
            FragmentIntent intent = new FragmentIntent(OtherZonePageNewFragment.class);
            intent.putString("user_id", uid);
            view.startFragment(intent);
        }
    }

    /**
     * 跳转到他人的空间界面，标记来自通话列表
     */
    public void goOtherZone_bySinglelive(BaseView view, String uid) {
        if (view != null && !StringUtils.isEmpty(uid)) {
            FragmentIntent intent = new FragmentIntent(OtherZonePageNewFragment.class);
            intent.putString("user_id", uid);
            intent.putBoolean("from_call_list", true);
            view.startFragment(intent);
        }
    }

    /**
     * 跳转到他人的空间界面，标记为好友
     */
    public void goOtherZone_byCard(BaseView view, String uid) {
        if (view != null && !StringUtils.isEmpty(uid)) {
            FragmentIntent intent = new FragmentIntent(OtherZonePageNewFragment.class);
            intent.putString("user_id", uid);
            // friend_id is a boolean flag here, not an id; the user id travels in user_id.
            intent.putBoolean("friend_id", true);

            view.startFragment(intent);
        }
    }

    /**
     * 点击直播按钮
     */
    public void goNormalRoom(final BaseView view, RoomLiveEntity roomEntity, String introduce,
                             Bitmap bitmap, List<RoomEntity> roomList, int postion, boolean autoHostAfterCalling) {
        // Live state 2 blocks entry with a toast; unlike goPrivateRoom, state 1 is not rejected
        // here.
        if (BaseLivePresentImpl.getLiveState() == 2) {
            YzToastUtils.show(R.string.is_living_now);
        } else {
            // The own room is detected by comparing the room id with the current account; a room
            // is then created on the server with introduce before hosting starts.
            if (AccountInfoUtils.isMe(roomEntity.getRoomId())) {
                createNormalRoom(introduce).subscribeHttpRequest(new HttpRxCallbackSubscriber<RespCreateRoom>() {
                    @Override
                    public void onSuccess(RespCreateRoom bean) {
                        // On a successful response hosting starts with it; autoHostAfterCalling
                        // also finishes the current view afterwards.
                        if (bean.httpRequestSuccess()) {
                            if (CallService.getServiceState() == 1) {
                                // With an active call, the start waits until the user confirms in
                                // the dialog, which hangs up the call first.
                                showCallingDialog(view, v -> {
                                    BaseLiveFragment.startLive(view, bean);
                                    if (autoHostAfterCalling) {
                                        view.finish();
                                    }
                                });
                            } else {
                                BaseLiveFragment.startLive(view, bean);
                                if (autoHostAfterCalling) {
                                    view.finish();
                                }
                            }
                        } else {
                            // Failed creation codes map to specific toasts, with -65 and -61
                            // sharing one; any other code falls back to the response's own toast
                            // detail.
                            switch (bean.code) {
                                case -65:
                                case -61:
                                    YzToastUtils.show(R.string.live_real_name_approve_hint);
                                    break;
                                case -62:
                                    YzToastUtils.show(R.string.live_real_name_waiting_hint);
                                    break;
                                case -60:
                                    YzToastUtils.show(R.string.live_bind_phone_hint);
                                    break;
                                case -11013:
                                    YzToastUtils.show(R.string.avatar_smaller_than_500);
                                    break;
                                default:
                                    bean.toastDetail();
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Transport failure: default handling runs, then a generic network error
                        // toast.
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                });
            } else {
                if (CallService.getServiceState() == 1) {
                    showCallingDialog(view, v -> {
                        // Other users' rooms open as viewer directly; roomList must be an
                        // ArrayList or null for the raw cast to succeed.
                        BaseLiveFragment.startFragment(view, roomEntity, null, 0,
                                bitmap, (ArrayList) roomList, postion);
                        if (autoHostAfterCalling) {
                            view.finish();
                        }
                    });
                } else {
                    BaseLiveFragment.startFragment(view, roomEntity, null, 0,
                            bitmap, (ArrayList) roomList, postion);
                    if (autoHostAfterCalling) {
                        view.finish();
                    }
                }
            }
        }
    }

    /**
     * Shows a two-button dialog under WHILE_CALLING_DIALOG: the first button only closes it, the
     * second closes it, hangs up the video call and then runs onClickListener, so the action
     * always runs after the hang-up.
     */
    public void showCallingDialog(BaseView baseView, View.OnClickListener onClickListener) {
        baseView.showDialog(CustomDialogUtils.showTextTwoButtonDialog(baseView.getContext(), ResourceUtils.getString(R.string.while_calling_hint),
                v -> {
                    baseView.cancelDialog(DialogID.WHILE_CALLING_DIALOG);
                }, v -> {
                    baseView.cancelDialog(DialogID.WHILE_CALLING_DIALOG);
                    CallUtils.hangUpVideoCall();
                    onClickListener.onClick(v);
                }), DialogID.WHILE_CALLING_DIALOG);
    }

    /**
     * 点击直播按钮
     */
    public void goNormalRoomByModifyRawList(BaseView view, RoomLiveEntity roomEntity, String introduce,
                                            Bitmap bitmap, List<RoomEntity> roomList) {
        // Keeps only rooms with getHaveMC() == 1 and finds the clicked room's index in that
        // filtered list, e.g. rooms [a(0), b(1), c(1)] with c clicked give livingList [b, c] and
        // position 1.
        List<RoomEntity> livingList = new ArrayList<>();
        for (RoomEntity entity : roomList) {
            if (entity.getHaveMC() == 1) {
                livingList.add(entity);
            }
        }
        int findPos = -1;
        for (int i = 0; i < livingList.size(); i++) {
            if (livingList.get(i).getRoomId() == roomEntity.getRoomId()) {
                findPos = i;
                break;
            }
        }
        // A clicked room missing from the filtered list shows an error toast instead of entering.
        if (findPos == -1) {
            YzToastUtils.show(ResourceUtils.getResource().getString(R.string.home_room_list_error));
        } else {
            goNormalRoom(view, roomEntity, introduce, bitmap, livingList, findPos, false);
        }
    }

    public ObservableWrapper<RespCreateRoom> createNormalRoom(String introduce) {
        return HttpUtils.requestCreateLive(introduce);
    }

    /**
     * 点击直播按钮
     */
    public void goPrivateRoom(BaseView view, int roomId, String roomKey, Bitmap bitmap) {
        // State 0 opens the private room as type 1 with roomKey unless a call is active; states 1
        // and 2 only show a toast, and any other value does nothing.
        switch (BaseLivePresentImpl.getLiveState()) {
            case 0:
                if (CallService.getServiceState() == 1) {
                    YzToastUtils.show(R.string.while_calling_hint);
                } else {
                    BaseLiveFragment.startFragment(view, new RoomLiveEntity.Builder().roomId(roomId).build(),
                            roomKey, 1, bitmap, null, 0);
                }

                break;
            case 2:
                YzToastUtils.show(R.string.live_state_hint_living);
                break;
            case 1:
                YzToastUtils.show(R.string.live_state_hint_watching);
                break;
            default:
                break;
        }

    }

    public ObservableWrapper<RespCreateRoom> createPrivateRoom(String introduce, int fid) {
        // Argument order differs from this method's: fid goes first to HttpUtils.
        return HttpUtils.requestCreateSinglePrivateLive(fid, introduce);

    }

    /**
     * 展示授权失败
     */
    public boolean showAuthFailDialog() {
        //视频过程中强制下线提示，视频通知
        if (CallService.getServiceState() == 1) {
            CallUtils.hangUpVideoCall();
        }
        String content = ResourceUtils.getString(R.string.force_offline_tips);
        //账号在别处登录 主页面只存在一个  无论如何跳转到主页面都是单利的
        YzConfig.userOffline = true;
        boolean showDialogSuccess = false;
        // Starts the dialog activity once for each MainActivity found in the application's
        // activity stack; the result is true if at least one was found.
        for (Activity activity : YzApplication.getActivityStacks()) {
            if (activity.getClass() == MainActivity.class) {
                ServiceDialogActivity.start(YzApplication.context, null, content);
                showDialogSuccess = true;
            }

        }
        return showDialogSuccess;
    }

}
