/*
 * Creating the object is what registers it with the IM client, and no method here removes it. Each
 * received chat message is converted to a local single-chat message and stored. The sender's
 * display name is then loaded so that it can serve as the title of that sender's recent-chat
 * notification. Command, read and delivery callbacks are forwarded unchanged to
 * MessageRecevieUtil.
 */
package com.ixnetor.community.helper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.helper.notification.RecentNotificationManager;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.SingleMessageConverter;

import java.util.List;

/**
 * Registers itself with the IM client: incoming chat messages are stored as local single-chat
 * messages (which updates the recent chat) and notified, commands and receipts go to MessageRecevieUtil.
 */
public class HuanXinCallBackHelper implements EMMessageListener {

    public HuanXinCallBackHelper() {
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            BaseSingleMessage singleMessage = SingleMessageConverter.getInstance().pushSingleMsg(message, message.getFrom());
            // Messages the converter turns into null are neither stored nor notified.
            if (singleMessage != null) {
                SingleChatMessageManager.getInstance().addSingleChatMessage(singleMessage, true);
                // The recent row is looked up only after the message is stored. Its title is set
                // inside the name callback, so the notification shows once the display name is
                // known.
                RecentChat recent = RecentChatManager.getInstance().find(0, message.getFrom());
                FriendManager.getInstance().loadDisplayName(message.getFrom(), name -> {
                    recent.title = name;
                    RecentNotificationManager.getInstance().showNotification(recent, true);
                });
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        MessageRecevieUtil.getInstance().onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        MessageRecevieUtil.getInstance().onMessageRead(messages);
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        MessageRecevieUtil.getInstance().onMessageDelivered(messages);
    }
}
