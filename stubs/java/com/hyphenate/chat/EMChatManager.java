// Stand-in for the Hyphenate SDK's EMChatManager: sends through EMClient and hands polled messages to the listeners.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void sendMessage(EMMessage message) {
        // Nothing is kept locally here, while the SDK also saves sent messages in its local
        // conversation store.
        client.send(message, null);
    }

    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!client.options.requireAck) {
            return;
        }
        if (client.getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
        client.send(EMMessage.receipt(to, messageId), "READ_ACK");
    }

    void dispatch(JSONArray array) throws Exception {
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        List<EMMessage> reads = new ArrayList<>();
        List<EMMessage> deliveries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            String type = json.getString("type");
            if (type.endsWith("_ACK")) {
                JSONObject ext = json.optJSONObject("ext");
                // Receipts reach listeners as new messages holding only the sender and the
                // acknowledged id, while the SDK hands over its own stored messages.
                EMMessage receipt = EMMessage.receipt(json.getString("from"), ext == null ? "" : ext.optString("msgid"));
                (type.equals("READ_ACK") ? reads : deliveries).add(receipt);
                continue;
            }
            EMMessage message = EMMessage.fromJson(json);
            if (message.getType() == EMMessage.Type.CMD) {
                cmds.add(message);
            } else {
                chats.add(message);
                if (client.options.requireDeliveryAck) {
                    Object msgid = message.ext().get("msgid");
                    client.send(EMMessage.receipt(message.getFrom(), msgid == null ? message.getMsgId()
                            : String.valueOf(msgid)), "DELIVERY_ACK");
                }
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!chats.isEmpty()) {
                listener.onMessageReceived(chats);
            }
            if (!cmds.isEmpty()) {
                listener.onCmdMessageReceived(cmds);
            }
            if (!reads.isEmpty()) {
                listener.onMessageRead(reads);
            }
            if (!deliveries.isEmpty()) {
                listener.onMessageDelivered(deliveries);
            }
        }
    }
}
