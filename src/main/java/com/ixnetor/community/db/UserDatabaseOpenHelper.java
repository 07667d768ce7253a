/*
 * Opens one SQLite file per signed-in uid and creates its four tables the first time that file is
 * opened. getInstance compares the cached helper's uid with the current account's uid and replaces
 * the helper when they differ. closeAllDbConnection closes a helper and clears the cached one
 * under the same class lock, so the next getInstance builds a fresh helper.
 */
package com.ixnetor.community.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnetor.community.YzApplication;
import com.ixnetor.community.helper.AccountInfoUtils;

/**
 * The database of the signed-in user: one file per uid, holding friends, single chat messages and
 * recent chats, and official notices.
 */
public class UserDatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Table names shared with the managers that read and write these tables.
     */
    public static final String TABLE_FRIEND = "friend";
    public static final String TABLE_SINGLE_MESSAGE = "single_message";
    public static final String TABLE_RECENT = "recent";
    public static final String TABLE_YZ_NOTIFY = "yz_notify";

    /**
     * Guarded by the class lock: getInstance is static synchronized, and closeAllDbConnection
     * locks the same class object.
     */
    private static UserDatabaseOpenHelper instance;
    private final String uid;

    private UserDatabaseOpenHelper(String uid) {
        // Version 1 with the default cursor factory; uid 1001 gives the file user_1001.db.
        super(YzApplication.context, "user_" + uid + ".db", null, 1);
        this.uid = uid;
    }

    /**
     * The helper of the current account; a new one is opened when the account changed.
     */
    public static synchronized UserDatabaseOpenHelper getInstance() {
        String uid = String.valueOf(AccountInfoUtils.getCurrentUid());
        // Compares the string form of the uid, so a change of account yields a new helper.
        if (instance == null || !instance.uid.equals(uid)) {
            if (instance != null) {
                // The previous account's helper is closed before it is dropped, so its connection
                // is not left open.
                instance.close();
            }
            instance = new UserDatabaseOpenHelper(uid);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid is the primary key, which lets an insert with CONFLICT_REPLACE overwrite a friend's
        // row.
        db.execSQL("CREATE TABLE " + TABLE_FRIEND + " (uid TEXT PRIMARY KEY, remarkName TEXT, face TEXT, nickname TEXT,"
                + " age INTEGER, constellation TEXT, setId TEXT, sex INTEGER, lev INTEGER, level INTEGER)");
        // Keyed on (targetUid, msgid), so the same msgid may appear once in each chat.
        db.execSQL("CREATE TABLE " + TABLE_SINGLE_MESSAGE + " (targetUid TEXT, msgid TEXT, fromUid TEXT, msgType INTEGER,"
                + " msgTime INTEGER, readState INTEGER, timeState INTEGER, json TEXT, PRIMARY KEY (targetUid, msgid))");
        // At most one row per (chatType, targetId) pair.
        db.execSQL("CREATE TABLE " + TABLE_RECENT + " (chatType INTEGER, targetId TEXT, time INTEGER, content TEXT,"
                + " unreadCount INTEGER, json TEXT, PRIMARY KEY (chatType, targetId))");
        db.execSQL("CREATE TABLE " + TABLE_YZ_NOTIFY + " (msgid TEXT PRIMARY KEY, time INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the open database; the next getInstance opens it again.
     */
    public void closeAllDbConnection() {
        synchronized (UserDatabaseOpenHelper.class) {
            close();
            // A helper that is no longer the current one can close itself without clearing the
            // newer instance.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
