/*
 * Routes IM socket pushes by cid. A gift broadcast goes straight to the EventBus. A notify
 * message, or any other system push with text, is stored in the notify table and becomes the
 * latest line of the notify conversation. Friend pushes resync friends, and single-chat pushes
 * either post a call-income event or add a tip message. The notify and friend-request paths end in
 * notifyRecent, which titles the matching recent row from a string resource and hands it to
 * RecentNotificationManager.
 */
package com.ixnetor.community.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.db.manager.YzNotifyManager;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.CallIncomeEvent;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.msgpush.CallIncomeMsgBean;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.helper.notification.RecentNotificationManager;
import com.ixnetor.community.socket.YzMessage;

import java.util.ArrayList;

/**
 * Handles the IM socket's non-room pushes (on the main thread):
 * system pushes (3000 gift broadcast body BroadcastBean, 2034 notify message body YzNotifyMessage, kept whole,
 * others {"content"} or {"msg"} kept as a general notice of the notify conversation), friend-relation pushes (the
 * friend list is synced again, a friend request notifies) and single-chat pushes (2036 call income body CallIncomeMsgBean,
 * others {"fid","content"} shown as a tip line in the conversation with fid).
 */
public class PushHelper {

    private static final int CID_GIFT_BROADCAST = 3000;
    private static final int CID_NOTIFY_MESSAGE = 2034;
    private static final int CID_CALL_INCOME = 2036;
    private static final int CID_FRIEND_APPLY = 2010;
    /**
     * Chat types of the recent-chat rows that notifyRecent searches for.
     */
    private static final int CHAT_TYPE_YZ_NOTIFY = 20;
    private static final int CHAT_TYPE_FRIEND_APPLY = 10;

    private static final PushHelper INSTANCE = new PushHelper();

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void pushSystemMsg(YzMessage msg) {
        switch (msg.getCid()) {
            case CID_GIFT_BROADCAST:
                EventBus.get().post(JSON.parseObject(msg.getJson(), BroadcastBean.class));
                break;
            case CID_NOTIFY_MESSAGE:
                YzNotifyMessage notify = JSON.parseObject(msg.getJson(), YzNotifyMessage.class);
                // A notify message without pushInfo is dropped without storing anything.
                if (notify.pushInfo != null) {
                    // The conversation line uses the title, falling back to the content when the
                    // title is empty. The time is topTime when positive, else now, e.g. topTime 0
                    // becomes the current time.
                    String text = StringUtils.isNotEmpty(notify.pushInfo.title) ? notify.pushInfo.title : notify.pushInfo.content;
                    long time = notify.pushInfo.topTime > 0 ? notify.pushInfo.topTime : System.currentTimeMillis();
                    Table.YzNotifyBean bean = new Table.YzNotifyBean();
                    bean.msgid = notify.msgid;
                    bean.time = time;
                    // The raw push json is stored as received, not the parsed object.
                    bean.json = msg.getJson();
                    YzNotifyManager.getInstance().addNotify(bean);
                    RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(text, time, true, true);
                    notifyRecent(CHAT_TYPE_YZ_NOTIFY, R.string.yz_notification_title);
                }
                break;
            default:
                // Any other system cid counts only when it has text under "content", or under
                // "msg" when there is no "content" key.
                String content = content(msg);
                if (StringUtils.isNotEmpty(content)) {
                    // Kept as a general notice (type 8), so that the notification list holds it too.
                    YzNotifyMessage general = new YzNotifyMessage();
                    general.msgid = JSON.parseObject(msg.getJson()).getString("msgid");
                    general.pushInfo = new YzNotifyMessage.PushInfoEntity();
                    // items is set to an empty list, not null, before the message is turned into a
                    // table row.
                    general.pushInfo.type = 8;
                    general.pushInfo.content = content;
                    general.pushInfo.topTime = System.currentTimeMillis();
                    general.pushInfo.items = new ArrayList<>();
                    YzNotifyManager.getInstance().addNotify(general.toYzNotifyBean());
                    RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(content, general.pushInfo.topTime, true, true);
                    notifyRecent(CHAT_TYPE_YZ_NOTIFY, R.string.yz_notification_title);
                }
                break;
        }
    }

    public void pushFriend(YzMessage msg) {
        // Only a friend request adds a recent row and a notification; every friend push, this one
        // included, then resyncs the friend list.
        if (msg.getCid() == CID_FRIEND_APPLY) {
            RecentChatManager.getInstance().addOrUpdateFriendApply(content(msg), System.currentTimeMillis());
            notifyRecent(CHAT_TYPE_FRIEND_APPLY, R.string.zhaixin_friend_apply);
        }
        YzServiceHelper.syncFriends(YzApplication.context);
    }

    public void pushSingleMsg(YzMessage msg) {
        if (msg.getCid() == CID_CALL_INCOME) {
            // A call-income push only posts its bond figures as an event and stores nothing.
            CallIncomeMsgBean income = JSON.parseObject(msg.getJson(), CallIncomeMsgBean.class);
            EventBus.get().post(new CallIncomeEvent(income.bonds, income.bondsTotal));
            return;
        }
        String content = content(msg);
        String fid = JSON.parseObject(msg.getJson()).getString("fid");
        // A push lacking either text or the friend id fid is ignored.
        if (StringUtils.isNotEmpty(content) && StringUtils.isNotEmpty(fid)) {
            SingleChatMessageManager.getInstance().addSingleChatMessage(SingleMessageBuildHelper.buildTipsMessage(content, fid), true);
        }
    }

    /** Posts the notification of the recent row of chatType (RecentNotificationManager decides whether it shows). */
    private static void notifyRecent(int chatType, int titleId) {
        // Only the first recent row of that chat type is titled and notified; with no such row
        // nothing is shown.
        for (RecentChat r : RecentChatManager.getInstance().getRecentChats()) {
            if (r.chatType == chatType) {
                r.title = ResourceUtils.getString(titleId);
                RecentNotificationManager.getInstance().showNotification(r, true);
                return;
            }
        }
    }

    private static String content(YzMessage msg) {
        JSONObject json = JSON.parseObject(msg.getJson());
        // The key test decides, not the value, so a "content" key holding null still wins; "msg"
        // is read only when the key is absent.
        return json.containsKey("content") ? json.getString("content") : json.getString("msg");
    }
}
