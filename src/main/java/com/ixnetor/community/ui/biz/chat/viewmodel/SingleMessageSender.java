/*
 * Builds Hyphenate EMMessage objects from the app's single-chat message entities and sends them
 * through the chat manager. Each send method copies the app-side msgid into a "msgid" attribute
 * and registers a status callback. On both success and error, that callback writes the SDK's
 * message id into the entity's msgid_ field, then reports to a listener. Text, card, gift, voice
 * and location sends report to the one listener held by the shared instance, while picture sends
 * report to a listener passed with each call. Text, card and gift all go out as text messages,
 * told apart by the text_type attribute.
 */
package com.ixnetor.community.ui.biz.chat.viewmodel;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

/**
 * 发送消息工具
 */
public class SingleMessageSender {

    /**
     * Shared instance created lazily in getInstance; volatile keeps the double-checked locking
     * correct.
     */
    private static volatile SingleMessageSender sInstance;
    /**
     * The single result listener, replaced by each setMessageSendResultListener call. Callbacks
     * read it when they fire, so an earlier send reports to whichever listener is set at that
     * moment. Null turns reporting off.
     */
    private MessageSendResultListener listener;

    /**
     * enMsgid is the SDK's message id; code is the SDK error code from onError.
     */
    public interface MessageSendResultListener {
        void onMsgSuccess(BaseSingleMessage message,String enMsgid);

        void onMsgFail(BaseSingleMessage message,int code);
    }

    private SingleMessageSender() {

    }

    public static SingleMessageSender getInstance() {
        if (sInstance == null) {
            synchronized (SingleMessageSender.class) {
                if (sInstance == null) {
                    sInstance = new SingleMessageSender();
                }
            }
        }
        return sInstance;
    }

    public void setMessageSendResultListener(MessageSendResultListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the chat client's connection state, not the result of a login.
     */
    public boolean isLoginSuccess() {
        return EMClient.getInstance().isConnected();
    }

    public void sendTextMsg(final SingleTextMessage message_text, String userId) {
        final EMMessage message = EMMessage
                .createTxtSendMessage(message_text.content, userId);

        // text_type "1" marks plain text; cards use "2" and gifts "3" on the same text body type.
        message.setAttribute("text_type", "1");

        // 添加消息id
        message.setAttribute("msgid", message_text.msgid);
        // Both outcomes store the SDK id in msgid_ before notifying, so the entity can still be
        // matched to its SDK record after a failure.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = message.getMsgId();
                message_text.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_text,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = message.getMsgId();
                message_text.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_text,i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * The listener parameter shadows the field, so picture results go only to the listener passed
     * here, which may be null. The true argument tells the SDK to send the original image rather
     * than a compressed copy.
     */
    public void sendPicMsg(final SinglePictureMessage message_img, String toUid, final MessageSendResultListener listener) {
        // 图片消息封装-------------------------------------------
        final EMMessage message = EMMessage.createImageSendMessage(message_img.object_path, true, toUid);
        message.setAttribute("msgid", message_img.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtils.debug("--------sendPictureMessage---------onSuccess------- = ");
                String msgid = message.getMsgId();
                message_img.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_img,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.debug("--------sendPictureMessage---------onError------- = ");
                String msgid = message.getMsgId();
                message_img.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_img,i);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                // Upload progress is only logged and never reported to the listener.
                LogUtils.debug("--------sendPictureMessage---------i------- = " + i + "-------s----- = " + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendCardMessage(final SingleCardMessage message_card, String userId) {
        // 名片消息封装----------------------------------------------------------
        final EMMessage message = EMMessage
                .createTxtSendMessage(message_card.friendUid, userId);

        // The card's text body is the friend's uid. Avatar, nickname, sex and age travel as
        // attributes, with sex converted to a String first.
        message.setAttribute("text_type", "2");
        //----头像----
        message.setAttribute("card_icon", message_card.friendface_address);
        //----昵称----
        message.setAttribute("card_nick", message_card.friendnickname);
        //----性别----
        message.setAttribute("card_sex", String.valueOf(message_card.friendsex));
        //----年龄----
        message.setAttribute("card_age", message_card.friendage);
        // 添加消息id
        message.setAttribute("msgid", message_card.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = message.getMsgId();
                message_card.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_card,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = message.getMsgId();
                message_card.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_card,i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendGiftMessage(final SingleGiftMessage message_gift, String userId) {
        // 礼物消息封装-----------------------------------------------------------
        final EMMessage message = EMMessage
                .createTxtSendMessage(String.valueOf(message_gift.gid), userId);
        // The gift's body is its gid as decimal text, so gid 42 is sent as "42".
        message.setAttribute("text_type", "3");
        // 添加消息id
        message.setAttribute("msgid", message_gift.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = message.getMsgId();
                message_gift.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_gift,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = message.getMsgId();
                message_gift.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_gift,i);
                }
                // Errors are also logged, after the listener has run.
                LogUtils.debug("---Error---" + i + "," + s);
            }

            @Override
            public void onProgress(int i, String s) {
                LogUtils.debug("---onProgress---" + i + "," + s);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendVoiceMsg(final SingleVoiceMessage message_voice, String userId) {
        // The voice file's local path and its recorded length come from the entity.
        final EMMessage message = EMMessage.createVoiceSendMessage(message_voice.voicePath, message_voice.voice_length, userId);//参数为本地路径和录音时长
        // isClick starts at "0"; it is put into ext() directly rather than through setAttribute.
        message.ext().put("isClick", "0");
        // 添加消息id
        message.setAttribute("msgid", message_voice.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = message.getMsgId();
                message_voice.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_voice,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = message.getMsgId();
                message_voice.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_voice,i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void sendLocationMsg(final SingleLocationMessage message_location, String userId) {
        // Latitude, longitude and address go into the SDK location body, while location_detail
        // travels separately as the loc_detail attribute.
        final EMMessage message = EMMessage.createLocationSendMessage(message_location.latitude, message_location.longitude, message_location.address, userId);
        message.setAttribute("loc_detail", message_location.location_detail);
        // 添加消息id
        message.setAttribute("msgid", message_location.msgid);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                String msgid = message.getMsgId();
                message_location.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgSuccess(message_location,msgid);
                }
            }

            @Override
            public void onError(int i, String s) {
                String msgid = message.getMsgId();
                message_location.msgid_ = msgid;
                if (listener != null) {
                    listener.onMsgFail(message_location,i);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

}
