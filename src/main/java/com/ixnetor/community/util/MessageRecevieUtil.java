/*
 * Relays chat message events (read receipts, delivery, changes and command messages) to the single
 * registered listener, if any. Read receipts also mark the matching stored single-chat record as
 * read. Command messages go to CallUtils before the listener. The singleton also holds a flag
 * recording whether a call is in progress.
 */
package com.ixnetor.community.util;

import com.hyphenate.chat.EMMessage;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;

import java.util.List;

/**
 * 用于处理消息已读未读问题
 */
public class MessageRecevieUtil {
    /**
     * Double-checked lazy singleton; volatile makes the instance fully visible to other threads
     * once it is published.
     */
    public static volatile MessageRecevieUtil instance;
    public boolean isCalling = false;

    public static MessageRecevieUtil getInstance() {
        if (instance == null) {
            synchronized (MessageRecevieUtil.class) {
                if (instance == null) {
                    instance = new MessageRecevieUtil();
                }
            }
        }
        return instance;
    }

    public MessageRecevieListener listener;
    public MessageRecevieListener listener_message_call;

    /**
     * Only one listener is kept: setting a new one replaces the previous one, and passing null
     * stops forwarding.
     */
    public void setMessageListener(MessageRecevieListener listener) {
        this.listener = listener;
    }

    public void setMessageListener_call(MessageRecevieListener listener) {
        listener_message_call = listener;
    }

    /**
     * The listener is notified before the stored records are updated.
     */
    public void onMessageRead(List<EMMessage> messages) {
        if (listener != null) {
            listener.onMessageRead(messages);
        }
        for (EMMessage message : messages) {
            changeMessageTobeRead(message);
        }
    }

    public void changeMessageTobeRead(EMMessage message) {
        // The stored record is found by the "msgid" extension attribute, which must be a String;
        // messages without it are skipped. The lookup uses the message's recipient, and a found
        // record is saved back with sendState 0 and readState 1.
        String msgid = (String) message.ext().get("msgid");
        if (msgid != null) {
            BaseSingleMessage messages_ToBeRead = SingleChatMessageManager.getInstance().getByMsgid(message.getTo(), msgid);
            if (messages_ToBeRead != null) {
                messages_ToBeRead.sendState = 0;
                messages_ToBeRead.readState = 1;
                SingleChatMessageManager.getInstance().addOrUpdateMessage(message.getTo(), messages_ToBeRead);
            }
        }
    }

    public void onMessageDelivered(List<EMMessage> message) {
        if (listener != null) {
            listener.onMessageDelivered(message);
        }

    }

    public void onMessageChanged(EMMessage message, Object change) {
        if (listener != null) {
            listener.onMessageChanged(message, change);
        }
    }

    /**
     * CallUtils receives command messages first, whether or not a listener is set.
     */
    public void onCmdMessageReceived(List<EMMessage> messages) {
        CallUtils.recevieCmdMessage(messages);
        if (listener != null) {
            listener.onCmdMessageReceived(messages);
        }
    }

    /**
     * 获取当前是否正在视频
     */
    public boolean isCalling() {
        return isCalling;
    }

    /**
     * 设置当前视频状态
     */
    public void setCalling(boolean calling) {
        isCalling = calling;
    }

    public interface MessageRecevieListener {

        abstract void onMessageRead(List<EMMessage> messages);

        abstract void onMessageDelivered(List<EMMessage> message);

        abstract void onMessageChanged(EMMessage message, Object change);

        abstract void onCmdMessageReceived(List<EMMessage> messages);

    }

}
