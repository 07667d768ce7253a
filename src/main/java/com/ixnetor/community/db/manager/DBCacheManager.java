package com.ixnetor.community.db.manager;

/**
 * Drops what the database managers keep in memory; the next read goes to the database again.
 */
public class DBCacheManager {
    private static final DBCacheManager instance = new DBCacheManager();

    public static DBCacheManager getInstance() {
        return instance;
    }

    public void cleanCache() {
        FriendManager.getInstance().cleanCache();
        RecentChatManager.getInstance().cleanCache();
    }
}
