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
    private static final int CHAT_TYPE_YZ_NOTIFY = 20;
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
        synchronized (this) {
            String targetId = String.valueOf(CHAT_TYPE_YZ_NOTIFY);
            int unread = 0;
            for (RecentChat r : getRecentChats()) {
                if (r.chatType == CHAT_TYPE_YZ_NOTIFY && targetId.equals(r.targetId)) {
                    unread = r.unreadCount;
                }
            }
            ContentValues v = new ContentValues();
            v.put("chatType", CHAT_TYPE_YZ_NOTIFY);
            v.put("targetId", targetId);
            v.put("time", time);
            v.put("content", content);
            v.put("unreadCount", addUnread ? unread + 1 : unread);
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
