package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.RecentChat;
import com.ixnetor.community.entity.eventbus.RecentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Recent chats in the recent table, newest first, kept in memory once read.
 */
public class RecentChatManager {
    private static final int CHAT_TYPE_SINGLE = 0, CHAT_TYPE_YZ_NOTIFY = 20;
    private static RecentChatManager instance;

    private List<RecentChat> cache;

    public static synchronized RecentChatManager getInstance() {
        if (instance == null) {
            instance = new RecentChatManager();
        }
        return instance;
    }

    public synchronized List<RecentChat> getRecentChats() {
        if (cache == null) {
            cache = new ArrayList<>();
            Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_RECENT,
                    new String[]{"chatType", "targetId", "time", "content", "unreadCount"}, null, null, null, null, "time DESC");
            try {
                while (c.moveToNext()) {
                    RecentChat r = new RecentChat();
                    r.chatType = c.getInt(0);
                    r.targetId = c.getString(1);
                    r.time = c.getLong(2);
                    r.content = c.getString(3);
                    r.unreadCount = c.getInt(4);
                    cache.add(r);
                }
            } finally {
                c.close();
            }
        }
        return new ArrayList<>(cache);
    }

    public synchronized boolean deleteRecent(RecentChat recentChat) {
        cache = null;
        return UserDatabaseOpenHelper.getInstance().getWritableDatabase().delete(UserDatabaseOpenHelper.TABLE_RECENT,
                "chatType = ? AND targetId = ?", new String[]{String.valueOf(recentChat.chatType), recentChat.targetId}) > 0;
    }

    /**
     * Puts the notify messages row on top with this content and time; addUnread counts one more
     * unread message, notify tells the recent list to reload.
     */
    public void addOrUpdateYzNotifyMessage(String content, long time, boolean addUnread, boolean notify) {
        update(CHAT_TYPE_YZ_NOTIFY, String.valueOf(CHAT_TYPE_YZ_NOTIFY), content, time, addUnread ? 1 : 0, notify);
    }

    /**
     * Puts the single chat with targetId on top with this content and time; addUnread counts one
     * more unread message.
     */
    public void addOrUpdateSingleChat(String targetId, String content, long time, boolean addUnread) {
        update(CHAT_TYPE_SINGLE, targetId, content, time, addUnread ? 1 : 0, true);
    }

    /** Puts the friend requests row (chat type 10) on top with this content, one more unread request. */
    public void addOrUpdateFriendApply(String content, long time) {
        update(10, "10", content, time, 1, true);
    }

    /** Marks the row of chatType and targetId (a single chat, the notifications, the friend requests ...) as read. */
    public void clearUnread(int chatType, String targetId) {
        RecentChat recent = find(chatType, targetId);
        if (recent != null && recent.unreadCount > 0) {
            update(chatType, targetId, recent.content, recent.time, -recent.unreadCount, true);
        }
    }

    public synchronized RecentChat find(int chatType, String targetId) {
        for (RecentChat r : getRecentChats()) {
            if (r.chatType == chatType && targetId.equals(r.targetId)) {
                return r;
            }
        }
        return null;
    }

    private void update(int chatType, String targetId, String content, long time, int unreadChange, boolean notify) {
        synchronized (this) {
            RecentChat old = find(chatType, targetId);
            ContentValues v = new ContentValues();
            v.put("chatType", chatType);
            v.put("targetId", targetId);
            v.put("time", time);
            v.put("content", content);
            v.put("unreadCount", (old == null ? 0 : old.unreadCount) + unreadChange);
            UserDatabaseOpenHelper.getInstance().getWritableDatabase().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_RECENT,
                    null, v, SQLiteDatabase.CONFLICT_REPLACE);
            cache = null;
        }
        if (notify) {
            EventBus.get().post(new RecentEvent(0));
        }
    }

    public synchronized void cleanCache() {
        cache = null;
    }
}
