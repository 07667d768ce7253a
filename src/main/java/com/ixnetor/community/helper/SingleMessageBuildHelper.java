/*
 * Creates the app's single-chat message objects, either new local ones or copies of messages
 * received through the Hyphenate IM SDK. Every builder starts from fill, which sets sender,
 * receiver, a random msgid and the current time. For received messages, received then makes the
 * conversation peer the sender and takes msgid and time from the IM message when it has them. Each
 * typed builder casts the IM body to the kind its message carries and reads extra values from the
 * ext map through ext and toInt, which turn missing or malformed values into null or 0.
 */
package com.ixnetor.community.helper;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import java.util.UUID;

/**
 * Builds local single-chat messages, either new ones or from received IM messages (the reverse of
 * SingleMessageSender: ext "msgid", "text_type", "card_*", "loc_detail", "isClick").
 */
public class SingleMessageBuildHelper {

    /** Picture state: received, full picture not downloaded yet. */
    private static final int PICTURE_STATE_TO_DOWNLOAD = 256;

    /**
     * Sets the fields every message needs; the random UUID keeps locally created messages apart,
     * and received overwrites msgid and msgTime afterwards.
     */
    private static <T extends BaseSingleMessage> T fill(T message, String fromUid, String toUid) {
        message.fromUid = fromUid;
        message.toUid = toUid;
        message.msgid = UUID.randomUUID().toString();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** A received message: from the peer (conversationId) to me, keeping the sender's msgid. */
    private static <T extends BaseSingleMessage> T received(T message, EMMessage em, String conversationId) {
        // Calls fill first, so a received message still has an id and a time when the IM message
        // lacks them; the peer is the sender and the current user the receiver.
        fill(message, conversationId, AccountInfoUtils.getCurrentUid());
        String msgid = ext(em, "msgid");
        // Prefers the sender's "msgid" ext so both sides share one id; an empty or absent value
        // falls back to the IM SDK's message id.
        message.msgid = StringUtils.isNotEmpty(msgid) ? msgid : em.getMsgId();
        // A time of zero or less keeps the local receive time set by fill.
        if (em.getMsgTime() > 0) {
            message.msgTime = em.getMsgTime();
        }
        return message;
    }

    private static String ext(EMMessage em, String key) {
        // Any value type is turned into text with String.valueOf; a missing key yields null, not
        // the text "null".
        Object value = em.ext().get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static String text(EMMessage em) {
        // Callers must pass a message with a text body, or the cast throws ClassCastException;
        // card and gift messages also carry their payload (friend uid, gift id) as this text.
        return ((EMTextMessageBody) em.getBody()).getMessage();
    }

    private static int toInt(String value) {
        try {
            // Missing, padded or non-numeric values are handled here: " 7 " gives 7, while "7a"
            // and null both give 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static SingleTextMessage buildTextMessage(String fromUid, String toUid, String content) {
        SingleTextMessage message = fill(new SingleTextMessage(), fromUid, toUid);
        message.content = content;
        return message;
    }

    /**
     * @param fromMe true for a copy of my own sent message (conversationId is then the receiver)
     */
    public static SingleTextMessage buildTextMessage(EMMessage em, String conversationId, boolean fromMe) {
        SingleTextMessage message = received(new SingleTextMessage(), em, conversationId);
        if (fromMe) {
            message.fromUid = AccountInfoUtils.getCurrentUid();
            message.toUid = conversationId;
        }
        message.content = text(em);
        // msgid_ keeps the IM SDK's own id alongside msgid, which may hold the sender's ext id
        // instead.
        message.msgid_ = em.getMsgId();
        return message;
    }

    public static SingleCardMessage buildCardMessage(EMMessage em, String conversationId) {
        SingleCardMessage message = received(new SingleCardMessage(), em, conversationId);
        message.friendUid = text(em);
        message.friendface_address = ext(em, "card_icon");
        message.friendnickname = ext(em, "card_nick");
        // Sex and age arrive as ext text; a missing or non-numeric value becomes 0.
        message.friendsex = toInt(ext(em, "card_sex"));
        message.friendage = toInt(ext(em, "card_age"));
        message.msgid_ = em.getMsgId();
        return message;
    }

    /** The text body of a gift message is the gift id; name and picture come from the chat gift list. */
    public static SingleGiftMessage buildGiftMessage(EMMessage em, String conversationId) {
        SingleGiftMessage message = received(new SingleGiftMessage(), em, conversationId);
        // A non-numeric body gives gid 0.
        message.gid = toInt(text(em));
        message.msgid_ = em.getMsgId();
        // Name and image come from the cached chat-gift hot data; when that data is missing or has
        // no gift with this gid, giftname and giftface stay unset.
        RespGiftHotData gifts = HotDataUpdateHelper.getInstance().getHotDataObjByType(RespGiftHotData.class,
                HotDataUpdateHelper.HotDataType.SINGLE_CHAT_GIFT_DATA);
        RespGiftHotData.DataEntity gift = gifts == null ? null : gifts.findGiftDataByGid(message.gid);
        if (gift != null) {
            message.giftname = gift.name;
            message.giftface = gift.subimg;
        }
        return message;
    }

    public static SinglePictureMessage buildPictureMessage(EMMessage em, String conversationId) {
        SinglePictureMessage message = received(new SinglePictureMessage(), em, conversationId);
        EMFileMessageBody body = (EMFileMessageBody) em.getBody();
        message.object_path = body.getRemoteUrl();
        message.imgKey = body.getFileName();
        // A received picture is marked as not yet downloaded, since only its remote URL and file
        // name are known at this point.
        message.state = PICTURE_STATE_TO_DOWNLOAD;
        message.msgid_ = em.getMsgId();
        return message;
    }

    public static SingleVoiceMessage buildVoiceMessage(EMMessage em, String conversationId) {
        SingleVoiceMessage message = received(new SingleVoiceMessage(), em, conversationId);
        EMVoiceMessageBody body = (EMVoiceMessageBody) em.getBody();
        message.voicePath = body.getRemoteUrl();
        message.voice_length = body.getLength();
        // isClick arrives as ext text; a missing value becomes 0.
        message.isClick = toInt(ext(em, "isClick"));
        message.msgid_ = em.getMsgId();
        return message;
    }

    public static SingleLocationMessage buildLocationMessage(EMMessage em, String conversationId) {
        SingleLocationMessage message = received(new SingleLocationMessage(), em, conversationId);
        EMLocationMessageBody body = (EMLocationMessageBody) em.getBody();
        message.latitude = body.getLatitude();
        message.longitude = body.getLongitude();
        message.address = body.getAddress();
        message.location_detail = ext(em, "loc_detail");
        message.msgid_ = em.getMsgId();
        return message;
    }

    /** A tip line inside my conversation with fromUid. */
    public static SingleTipsMessage buildTipsMessage(String context, String fromUid) {
        // The tip is shaped as sent by the peer to the current user, and touid holds the peer's
        // uid as well.
        SingleTipsMessage message = fill(new SingleTipsMessage(), fromUid, AccountInfoUtils.getCurrentUid());
        message.context = context;
        message.touid = fromUid;
        return message;
    }

    /**
     * @param callType 1 call started, 2 call ended
     */
    public static SingleInviteCallMessage buildInviteCallMessage(int callType, String fromUid) {
        // As with a tip, the call record is shaped as sent by the peer to the current user.
        SingleInviteCallMessage message = fill(new SingleInviteCallMessage(), fromUid, AccountInfoUtils.getCurrentUid());
        message.callType = callType;
        return message;
    }
}
