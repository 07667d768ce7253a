/*
 * Saves and lists official notices, keeping each one's msgid, time and raw JSON text without
 * parsing it. addNotify writes one notice, and getNotifies reads every row back into new beans.
 * Both lock the singleton.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.db.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Official notices (the socket's notify message pushes) in the yz_notify table, as their whole JSON.
 */
public class YzNotifyManager {
    private static YzNotifyManager instance;

    public static synchronized YzNotifyManager getInstance() {
        if (instance == null) {
            instance = new YzNotifyManager();
        }
        return instance;
    }

    public synchronized void addNotify(Table.YzNotifyBean bean) {
        ContentValues values = new ContentValues();
        values.put("msgid", bean.msgid);
        values.put("time", bean.time);
        values.put("json", bean.json);
        // If the insert clashes with a table constraint, the stored row is replaced rather than
        // the call failing.
        UserDatabaseOpenHelper.getInstance().getWritableDatabase().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_YZ_NOTIFY,
                null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** All notices, oldest first. */
    public synchronized List<Table.YzNotifyBean> getNotifies() {
        List<Table.YzNotifyBean> list = new ArrayList<>();
        // There is no limit, so each call reads the whole table. Notices with equal time come back
        // in whatever order SQLite picks.
        Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().rawQuery("SELECT msgid, time, json FROM "
                + UserDatabaseOpenHelper.TABLE_YZ_NOTIFY + " ORDER BY time", null);
        try {
            while (c.moveToNext()) {
                Table.YzNotifyBean bean = new Table.YzNotifyBean();
                bean.msgid = c.getString(0);
                bean.time = c.getLong(1);
                bean.json = c.getString(2);
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
