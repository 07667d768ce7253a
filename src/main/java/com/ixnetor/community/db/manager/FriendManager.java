/*
 * Keeps the signed-in user's friends in memory, loaded once from the friend table in nickname
 * order, and writes each change to both that cache and the table. Defriending sets a friend's
 * setId to -1 instead of deleting the row. defriend and cancelDefriend also add a notice message
 * to the chat with that user. Reads go through friends(), which loads on first use. cleanCache
 * drops the cache so the next read loads from the database of the account that is current then.
 */
package com.ixnetor.community.db.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.community.db.UserDatabaseOpenHelper;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleNoticeMessage;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.functions.Action1;

/**
 * Friends of the signed-in user, read from the friend table and kept in memory. A defriended user
 * stays in the table in the set SET_ID_DEFRIEND.
 */
public class FriendManager {
    private static final String SET_ID_DEFRIEND = "-1";
    /**
     * Number of matches getMatchingByFriends returns per page.
     */
    private static final int PAGE_SIZE = 20;
    private static FriendManager instance;

    /**
     * Null until the first read and again after cleanCache. It is not tied to an account;
     * cleanCache, which DBCacheManager calls, makes the next read use the current account's table.
     */
    private Map<String, Friend> cache;

    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            instance = new FriendManager();
        }
        return instance;
    }

    private synchronized Map<String, Friend> friends() {
        if (cache == null) {
            cache = new LinkedHashMap<>();
            // Reads all columns ordered by nickname, and the LinkedHashMap keeps that order for
            // later iteration.
            Cursor c = UserDatabaseOpenHelper.getInstance().getReadableDatabase().query(UserDatabaseOpenHelper.TABLE_FRIEND,
                    null, null, null, null, null, "nickname");
            try {
                while (c.moveToNext()) {
                    Friend f = new Friend();
                    f.uid = c.getString(c.getColumnIndex("uid"));
                    f.remarkName = c.getString(c.getColumnIndex("remarkName"));
                    f.face = c.getString(c.getColumnIndex("face"));
                    f.nickname = c.getString(c.getColumnIndex("nickname"));
                    f.age = c.getInt(c.getColumnIndex("age"));
                    f.constellation = c.getString(c.getColumnIndex("constellation"));
                    f.setId = c.getString(c.getColumnIndex("setId"));
                    f.sex = c.getInt(c.getColumnIndex("sex"));
                    f.lev = c.getInt(c.getColumnIndex("lev"));
                    f.level = c.getInt(c.getColumnIndex("level"));
                    // uid is the table's primary key, so no entry overwrites another here.
                    cache.put(f.uid, f);
                }
            } finally {
                // Closed in finally so the cursor is released even if a column read throws.
                c.close();
            }
        }
        return cache;
    }

    /**
     * Writes only the table; callers keep the cache in step themselves. CONFLICT_REPLACE
     * overwrites any existing row with the same uid, so this one call serves both insert and
     * update.
     */
    private void save(Friend f) {
        ContentValues v = new ContentValues();
        v.put("uid", f.uid);
        v.put("remarkName", f.remarkName);
        v.put("face", f.face);
        v.put("nickname", f.nickname);
        v.put("age", f.age);
        v.put("constellation", f.constellation);
        v.put("setId", f.setId);
        v.put("sex", f.sex);
        v.put("lev", f.lev);
        v.put("level", f.level);
        UserDatabaseOpenHelper.getInstance().getWritableDatabase().insertWithOnConflict(UserDatabaseOpenHelper.TABLE_FRIEND,
                null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns the cached object itself, defriended users included, or null for an unknown uid.
     * Changing its fields changes the cache.
     */
    public Friend getFriendByUid(String uid) {
        return friends().get(uid);
    }

    /**
     * Answers the name a chat with uid is titled with: the friend's display name, else the nickname
     * the backend gives for the user's zone, else the uid.
     */
    public void loadDisplayName(final String uid, Action1<String> onName) {
        // A known uid, even a defriended one, is answered at once on the calling thread. Otherwise
        // onName runs only after the request completes.
        Friend f = getFriendByUid(uid);
        if (f != null) {
            onName.call(f.getDisplayName());
            return;
        }
        // Uses the request's last emission. A failed response or an empty nickname yields the uid.
        // An error in the request or inside map, such as null data, is turned into the uid by
        // onErrorReturn, so onName receives the uid rather than a failure.
        HttpUtils.requestOtherZoneHomePageData(uid).asObservable().last()
                .map(zone -> zone.httpRequestSuccess() && !TextUtils.isEmpty(zone.getData().getNickname()) ? zone.getData().getNickname() : uid).onErrorReturn(e -> uid)
                .compose(RxSchedulers.io_main()).subscribe(onName);
    }

    /**
     * An unknown uid gives false here and in isYourDeFriend; a known uid gives true in exactly one
     * of the two.
     */
    public boolean isYourFriend(String uid) {
        Friend f = getFriendByUid(uid);
        return f != null && !SET_ID_DEFRIEND.equals(f.setId);
    }

    public boolean isYourDeFriend(String uid) {
        Friend f = getFriendByUid(uid);
        return f != null && SET_ID_DEFRIEND.equals(f.setId);
    }

    public synchronized List<Friend> getDefriends() {
        // The list is new, but the Friend objects in it are the cached ones, in cache order.
        List<Friend> defriends = new ArrayList<>();
        for (Friend f : friends().values()) {
            if (SET_ID_DEFRIEND.equals(f.setId)) {
                defriends.add(f);
            }
        }
        return defriends;
    }

    /**
     * One page of friends whose nickname, remark name or uid contains keyword, from offset position.
     */
    public synchronized List<Friend> getMatchingByFriends(String keyword, int position) {
        List<Friend> matching = new ArrayList<>();
        for (Friend f : new ArrayList<>(friends().values())) {
            // Matching ignores case and skips defriended users. A null keyword matches nothing. An
            // empty keyword matches every remaining friend with at least one non-null field, since
            // every string contains the empty one.
            if (!SET_ID_DEFRIEND.equals(f.setId) && (contains(f.nickname, keyword) || contains(f.remarkName, keyword)
                    || contains(f.uid, keyword))) {
                matching.add(f);
            }
        }
        // Example with 45 matches: position 0 gives matches 0 to 19, position 40 gives 40 to 44,
        // and 45 or more gives an empty list. A negative position reaches subList and throws
        // IndexOutOfBoundsException.
        if (position >= matching.size()) {
            return new ArrayList<>();
        }
        // Copied, so the caller does not get a view backed by matching.
        return new ArrayList<>(matching.subList(position, Math.min(position + PAGE_SIZE, matching.size())));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && keyword != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * Moves the user into the defriended set, adding a row (with the given name and face) when the user was not a friend.
     */
    public synchronized void defriend(String uid, String nickname, String face) {
        Friend f = getFriendByUid(uid);
        // An unknown user gets a new entry holding only uid, nickname and face; its number fields
        // stay 0.
        if (f == null) {
            f = new Friend();
            f.uid = uid;
            f.nickname = nickname;
            f.face = face;
            friends().put(uid, f);
        }
        // f is the cached object, so the cache already shows the new set before save writes the
        // row.
        f.setId = SET_ID_DEFRIEND;
        save(f);
        // Notice type 1 is added even when the user was already defriended.
        addNotice(uid, 1);
    }

    /** Puts a notice of type noticeType (1 blocked, 2 unblocked) into the chat with uid. */
    private static void addNotice(String uid, int noticeType) {
        SingleNoticeMessage notice = new SingleNoticeMessage();
        notice.fromUid = AccountInfoUtils.getCurrentUid();
        notice.toUid = uid;
        // A random UUID gives each notice its own msgid.
        notice.msgid = UUID.randomUUID().toString();
        notice.msgTime = System.currentTimeMillis();
        notice.noticeType = noticeType;
        SingleChatMessageManager.getInstance().addSingleChatMessage(notice, false);
    }

    /**
     * Puts the user back into set setid, or drops the row when the server names no set.
     */
    public synchronized void cancelDefriend(String uid, String setid) {
        Friend f = getFriendByUid(uid);
        // An unknown uid returns here, so nothing is written and no notice is added.
        if (f == null) {
            return;
        }
        // Either branch still ends with notice type 2; in the removal branch the cache entry and
        // the row both go.
        if (setid == null || setid.isEmpty()) {
            removeFriend(uid);
        } else {
            f.setId = setid;
            save(f);
        }
        addNotice(uid, 2);
    }

    public synchronized void removeFriend(String uid) {
        // Removes the cache entry first, then the row; an unknown uid changes neither.
        friends().remove(uid);
        UserDatabaseOpenHelper.getInstance().getWritableDatabase().delete(UserDatabaseOpenHelper.TABLE_FRIEND,
                "uid = ?", new String[]{uid});
    }

    /** Moves a friend into group setId. */
    public synchronized void changeSet(String uid, String setId) {
        Friend f = getFriendByUid(uid);
        // An unknown uid is ignored. For a known one, the cached object takes the new setId and
        // the row is rewritten.
        if (f != null) {
            f.setId = setId;
            save(f);
        }
    }

    /**
     * Replaces the friends with the server's list; defriended users not in it stay defriended.
     */
    public synchronized void replaceAll(List<Friend> list) {
        // Defriended users are collected before the table is emptied.
        List<Friend> defriended = getDefriends();
        SQLiteDatabase db = UserDatabaseOpenHelper.getInstance().getWritableDatabase();
        // The delete and all saves run in one transaction, and save reaches the same database
        // through getInstance, so the table is replaced as a whole.
        db.beginTransaction();
        try {
            db.delete(UserDatabaseOpenHelper.TABLE_FRIEND, null, null);
            cache = new LinkedHashMap<>();
            for (Friend f : defriended) {
                cache.put(f.uid, f);
                save(f);
            }
            // Saved after the defriended users, so a uid present in both ends with the server's
            // row: put replaces the cached object, keeping its earlier position, and
            // CONFLICT_REPLACE replaces the row. The new cache order is defriended users first,
            // then server order, not nickname order.
            for (Friend f : list) {
                cache.put(f.uid, f);
                save(f);
            }
            db.setTransactionSuccessful();
        } finally {
            // Unless setTransactionSuccessful was reached, endTransaction rolls back the delete
            // and the saves.
            db.endTransaction();
        }
    }

    public synchronized void cleanCache() {
        // The next friends() call rebuilds the cache from the table of whichever account
        // getInstance opens at that time.
        cache = null;
    }
}
