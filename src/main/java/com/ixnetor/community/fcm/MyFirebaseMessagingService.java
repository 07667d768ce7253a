/*
 * Receives FCM events. New tokens go to the backend through sendToken. An incoming message is
 * acted on only when it carries both a notification and data, and it is dispatched on the numeric
 * data "type". Type 2033 always posts a notification whose tap opens a live room through
 * YzService. Types 2031, 2010 and 2011 post notifications that open MainActivity on a given
 * fragment, and 2034 records a notify entry in recent chats, but these four run only while the app
 * is not in the foreground.
 */
package com.ixnetor.community.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.allen.fragmentstack.FragmentIntent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.notification.NotificationHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // When nobody is signed in, sendToken drops the token, and this method does not retry; the
        // token reaches the backend only if sendToken is called again later.
        sendToken(token);
    }

    /** Tells the backend the device's push token; only a signed-in user has one to tell. */
    public static void sendToken(String token) {
        if (AccountInfoUtils.isHasLoginAccount() && !TextUtils.isEmpty(token)) {
            // The subscriber only logs failures, so a failed upload is not retried from here.
            HttpUtils.requestSendFCMToken(token).subscribeHttpRequest(new SendFCMTokenCallbackSubscriber());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtils.debug("fcmlog: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtils.debug("fcmlog: Message data payload: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtils.debug("fcmlog: Message Notification Title: " + remoteMessage.getNotification().getTitle());
            LogUtils.debug("fcmlog: Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Both payloads are required. A data-only or notification-only message ends after the
        // logging above.
        if (remoteMessage.getNotification() != null && !remoteMessage.getData().isEmpty()) {
            String type = remoteMessage.getData().get("type");
            try {
                // A missing or non-numeric type makes Integer.valueOf throw NumberFormatException.
                // The catch below swallows it, so such a message produces only a stack trace.
                int _type = Integer.valueOf(type);
                // Room-entry notices skip the foreground check, so they are shown even while the
                // app is open.
                if (_type == 2033) {//进入房间的通知
                    // The uid field is used as the room id. If it is absent or non-numeric, the
                    // parse throws and the whole message is dropped by the catch.
                    String uid = remoteMessage.getData().get("uid");
                    Intent intent = new Intent(YzApplication.context, YzService.class);
                    intent.setAction("com.ixnetor.community.service.NOTICE_GO_ROOM");
                    intent.putExtra("extra_roomId", Integer.valueOf(uid));
                    // Falls back to the app name when the notification title is null or empty, so
                    // the posted notification always has a title.
                    String title = TextUtils.isEmpty(remoteMessage.getNotification().getTitle()) ? ResourceUtils.getString(R.string.app_name) : remoteMessage.getNotification().getTitle();
                    // Passes the room id as the first argument plus a trailing true, where the
                    // background-only types all pass 1 and no flag.
                    NotificationHelper.showNotification(Integer.valueOf(uid), title, remoteMessage.getNotification().getBody(), buildToRoomIntent(Integer.valueOf(uid), null), true);
                } else {
                    // In the foreground, every type other than 2033 is dropped here. Unknown types
                    // match no case and do nothing.
                    if (!SystemTool.isAppOnForeground(YzApplication.context)) {
                        switch (_type) {
                            case 2031: // 官方消息
                                Intent intent = new Intent(YzApplication.context, MainActivity.class);
                                FragmentIntent fn = YzGuanFangFragment.getYzGuanfangFragmentIntent(14);
                                // 2031, 2010 and 2011 all open MainActivity with the same
                                // ".SingleChat" action and put their target fragment under
                                // "extra_fragment_intent".
                                intent.setAction(MainActivity.class.getName() + ".SingleChat");
                                intent.putExtra("extra_fragment_intent", fn);
                                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                NotificationHelper.showNotification(1, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), intent);
                                break;
                            case 2034: // 通知消息
                                // Only the title is stored, stamped with the current time; the
                                // notification body is not used.
                                RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(remoteMessage.getNotification().getTitle(), System.currentTimeMillis(), true, true);
                                break;
                            case 2010: // 好友申请
                                Intent intentFriend = new Intent(YzApplication.context, MainActivity.class);
                                FragmentIntent fnFriend = new FragmentIntent(ZhaiyouApplyFragment.class);
                                fnFriend.setLaunchFlag(2);
                                intentFriend.setAction(MainActivity.class.getName() + ".SingleChat");
                                intentFriend.putExtra("extra_fragment_intent", fnFriend);
                                intentFriend.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                NotificationHelper.showNotification(1, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), intentFriend);
                                break;
                            case 2011: { // 单聊
                                Intent intentTemp = new Intent(YzApplication.context, MainActivity.class);
                                FragmentIntent fi = new FragmentIntent(SingleChatFragment.class);
                                fi.setLaunchFlag(2);
                                // Here uid is passed through as a raw string and not parsed, so a
                                // missing uid yields null rather than an exception.
                                fi.putString("uid", remoteMessage.getData().get("uid"));
                                intentTemp.setAction(MainActivity.class.getName() + ".SingleChat");
                                intentTemp.putExtra("extra_fragment_intent", fi);
                                intentTemp.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                                NotificationHelper.showNotification(1, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), intentTemp);
                            }
                            break;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the tap action for a room notice. It targets YzService with the notification go-room
     * action and embeds a watch-live fragment intent for a RoomLiveEntity holding only the room
     * id. vdoId may be null, as the 2033 path passes.
     */
    public Intent buildToRoomIntent(int roomId, String vdoId) {
        Intent intent = new Intent(YzApplication.context, YzService.class);
        intent.setAction("com.ixnetor.community.service.ACTION_GO_ROOM_FROM_NOTIFICATION");
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FragmentIntent fi = BaseLiveFragment.getWatchLiveFragmentIntent(new RoomLiveEntity.Builder().roomId(roomId).build(), vdoId, 0, null, null, 0);
        intent.putExtra("extra_fragment_intent", fi);
        return intent;
    }
}
