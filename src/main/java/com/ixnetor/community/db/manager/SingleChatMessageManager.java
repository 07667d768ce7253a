/*
 * Stores and reads one-to-one chat messages, keyed by the other user's uid. addSingleChatMessage
 * fills in a missing id and time, sets the time flag by comparing with the latest stored message
 * of the chat, writes the row through addOrUpdateMessage and then updates the chat's row in
 * RecentChatManager. getByMsgid and getMessages read rows back through read, which uses TYPES to
 * turn the stored msgType into a class and parses the JSON into it. The instance methods are
 * synchronized on the singleton, so a write and a read through this manager never interleave.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleGiftMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleLocationMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One-to-one chat messages in the single_message table, filed under the other user's uid. Each row
 * keeps the whole message as json and is read back into the class its msgType names.
 */
public class SingleChatMessageManager {
    /** A message more than this long after the previous one shows its time. */
    private static final long TIME_GAP = 5 * 60 * 1000;
    /**
     * Maps msgType codes to message classes. Any code not put here, such as 11, makes read return
     * null, so getMessages skips that row and getByMsgid returns null for it.
     */
    private static final SparseArray<Class<? extends BaseSingleMessage>> TYPES = new SparseArray<>();
    private static SingleChatMessageManager instance;

    static {
        TYPES.put(1, SingleTextMessage.class);
        TYPES.put(2, SinglePictureMessage.class);
        TYPES.put(3, SingleHongBaoMessage.class);
        TYPES.put(4, SingleInviteCallMessage.class);
        TYPES.put(5, SingleNoticeMessage.class);
        TYPES.put(6, SingleVoiceMessage.class);
        TYPES.put(7, SinglePrivateLiveMessage.class);
        TYPES.put(8, SingleCardMessage.class);
        TYPES.put(9, SingleTipsMessage.class);
        TYPES.put(10, SingleLocationMessage.class);
        TYPES.put(12, SingleGiftMessage.class);
    }

    /**
     * Static synchronized, so two threads can't each build an instance; it locks the class, not
     * the instance lock the other methods use.
     */
    public static synchronized SingleChatMessageManager getInstance() {
        if (instance == null) {
            instance = new SingleChatMessageManager();
        }
        return instance;
    }

    /**
     * Stores a message of the chat with the other user. A new message gets a local msgid and the
     * current time when it has none, shows its time when it comes TIME_GAP after the last one, and
     * puts the chat on top of the recent chats (unread when it is not mine).
     */
    public synchronized void addSingleChatMessage(BaseSingleMessage message, boolean isNew) {
        String targetUid = message.isFromMe() ? message.toUid : message.fromUid;
        if (isNew) {
            if (message.msgid == null) {
                message.msgid = UUID.randomUUID().toString();
            }
            if (message.msgTime == 0) {
                message.msgTime = System.currentTimeMillis();
            }
            // This runs before the new row is written at the end, so MAX(msgTime) is the previous
            // message's time and not this one's.
            Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().rawQuery(
                    "SELECT MAX(msgTime) FROM " + UserDatabaseOpenHelper.TABLE_SINGLE_MESSAGE + " WHERE targetUid = ?",
                    new String[]{targetUid});
            try {
                // A chat with no messages still gives one row holding NULL, so last becomes 0 and
                // the first message always shows its time. Example: last at 10:00:00 and this at
                // 10:05:01 gives 301000 > 300000, so timeState is 1; exactly five minutes later
                // gives 0.
                long last = c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0;
                message.timeState = message.msgTime - last > TIME_GAP ? 1 : 0;
            } finally {
                c.close();
            }
        }
        // With isNew false the message is written with the fields it already has, and the recent
        // chats are left untouched.
        addOrUpdateMessage(targetUid, message);
        if (isNew) {
            // Only messages from the other user add one unread. RecentChatManager replaces the
            // chat's row and posts a refresh event.
            RecentChatManager.getInstance().addOrUpdateSingleChat(targetUid, summary(message), message.msgTime, !message.isFromMe());
        }
    }

    /** The line the recent chats show for a message. */
    private static String summary(BaseSingleMessage m) {
        // Text and tips messages return their own field. Other known types fill a string resource,
        // and a message matching no branch gets the unknown text.
        Context context = YzApplication.context;
        if (m instanceof SingleTextMessage) {
            return ((SingleTextMessage) m).content;
        } else if (m instanceof SingleTipsMessage) {
            return ((SingleTipsMessage) m).context;
        } else if (m instanceof SingleGiftMessage) {
            return context.getString(R.string.chat_plain_gift, ((SingleGiftMessage) m).giftname);
        } else if (m instanceof SingleCardMessage) {
            return context.getString(R.string.chat_plain_card, ((SingleCardMessage) m).friendnickname);
        } else if (m instanceof SingleVoiceMessage) {
            return context.getString(R.string.chat_plain_voice, ((SingleVoiceMessage) m).voice_length);
        } else if (m instanceof SinglePictureMessage) {
            return context.getString(R.string.chat_plain_picture);
        } else if (m instanceof SingleLocationMessage) {
            return context.getString(R.string.chat_plain_location);
        } else if (m instanceof SingleHongBaoMessage) {
            return context.getString(R.string.chat_plain_hongbao);
        }
        return context.getString(R.string.chat_plain_unknown);
    }

    /**
     * The json column holds the whole message. The other columns copy some of its fields for the
     * WHERE and ORDER BY clauses, and read uses only msgType and json. When the insert clashes
     * with a table constraint, the stored row is replaced instead of the insert failing.
     */
    public synchronized void addOrUpdateMessage(String targetUid, BaseSingleMessage message) {
        ContentValues v = new ContentValues();
        v.put("targetUid", targetUid);
        v.put("msgid", message.msgid);
        v.put("fromUid", message.fromUid);
        v.put("msgType", message.msgType);
        v.put("msgTime", message.msgTime);
        v.put("readState", message.readState);
        v.put("timeState", message.timeState);
        v.put("json", JsonUtils.formatToJson(message));
        UserDatabaseOpenHelper.getInstance().getWritableDatabase().insertWithOnConflict(
                UserDatabaseOpenHelper.TABLE_SINGLE_MESSAGE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored message, or null when there is none or its type is unknown.
     */
    public synchronized BaseSingleMessage getByMsgid(String targetUid, String msgid) {
        Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_SINGLE_MESSAGE,
                new String[]{"msgType", "json"}, "targetUid = ? AND msgid = ?", new String[]{targetUid, msgid}, null, null, null);
        try {
            // Only the first matching row is read, and read may still return null for an unknown
            // type.
            return c.moveToFirst() ? read(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * count messages of the chat, skipping the offset newest ones, oldest first.
     */
    public synchronized List<BaseSingleMessage> getMessages(String targetUid, int offset, int count) {
        List<BaseSingleMessage> messages = new ArrayList<>();
        // Pages run from the newest message back. With count 20 and offset 0 this gives the newest
        // 20, and offset 20 gives the next 20 older ones. Rows of unknown type still use up a
        // LIMIT slot, so a page can hold fewer than count messages.
        Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().rawQuery("SELECT msgType, json FROM "
                + UserDatabaseOpenHelper.TABLE_SINGLE_MESSAGE + " WHERE targetUid = ? ORDER BY msgTime DESC LIMIT ? OFFSET ?",
                new String[]{targetUid, String.valueOf(count), String.valueOf(offset)});
        try {
            while (c.moveToNext()) {
                BaseSingleMessage m = read(c);
                if (m != null) {
                    messages.add(m);
                }
            }
        } finally {
            c.close();
        }
        // Reversed so that callers get the page oldest first, even though it was cut from the
        // newest end.
        Collections.reverse(messages);
        return messages;
    }

    /**
     * The cursor must have msgType in column 0 and json in column 1, so both queries select them
     * in that order.
     */
    private static BaseSingleMessage read(Cursor c) {
        Class<? extends BaseSingleMessage> type = TYPES.get(c.getInt(0));
        return type == null ? null : JsonUtils.getBean(type, c.getString(1));
    }
}
