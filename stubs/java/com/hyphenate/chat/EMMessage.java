// Stand-in for the Hyphenate SDK's EMMessage: one chat message and its JSON form on EMClient's transport.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    /**
     * Only five types here; the SDK also has VIDEO and FILE messages.
     */
    public enum Type {
        TXT, IMAGE, VOICE, LOCATION, CMD
    }

    private final Type type;
    private String msgId;
    private String from;
    private String to;
    private long msgTime;
    private EMMessageBody body;
    private final Map<String, Object> ext = new HashMap<>();
    EMCallBack statusCallback;

    private EMMessage(Type type) {
        this.type = type;
        msgId = UUID.randomUUID().toString();
        msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * sendOriginalImage is ignored here, while the SDK compresses the image unless it is true.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String to) {
        return create(Type.IMAGE, new EMImageMessageBody(filePath), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return create(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return create(Type.LOCATION, new EMLocationMessageBody(latitude, longitude, address), to);
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    /** A read or delivery receipt from peer for the message whose "msgid" attribute is ackedId. */
    static EMMessage receipt(String peer, String ackedId) {
        EMMessage message = new EMMessage(Type.CMD);
        message.msgId = ackedId;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = peer;
        message.ext.put("msgid", ackedId);
        return message;
    }

    static EMMessage fromJson(JSONObject json) throws Exception {
        EMMessage message = new EMMessage(Type.valueOf(json.getString("type")));
        message.msgId = json.getString("msgId");
        message.from = json.getString("from");
        message.to = json.getString("to");
        message.msgTime = json.optLong("time", message.msgTime);
        message.body = EMMessageBody.fromJson(message.type, json.optJSONObject("body") == null ? new JSONObject()
                : json.getJSONObject("body"));
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.ext.put(key, ext.get(key));
            }
        }
        return message;
    }

    JSONObject toJson() throws Exception {
        return new JSONObject().put("msgId", msgId).put("from", from).put("to", to).put("type", type.name())
                .put("time", msgTime).put("body", body == null ? new JSONObject() : body.toJson())
                .put("ext", new JSONObject(ext));
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    public void setAttribute(String key, int value) {
        ext.put(key, value);
    }

    public Map<String, Object> ext() {
        return ext;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    /**
     * setFrom is package-private here, while the SDK's is public.
     */
    void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }
}
