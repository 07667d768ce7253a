/*
 * Uploads the signed-in user's phone contacts and caches the server's classified reply.
 * syncContacts checks login and READ_CONTACTS, builds a JSON array with readAddressBook and sends
 * it through HttpUtils. A successful reply with a list is stored before it is posted. Each failure
 * path posts a null-data Event under the same tag and leaves the stored list as it was.
 */
package com.ixnetor.community.helper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.net.RespSyncContact;
import com.ixnetor.community.net.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import rx.functions.Action1;

/**
 * Uploads the phone's contacts and keeps the server's answer (each contact with its state:
 * 0 not registered, 1 registered, 2 already a friend). The result is posted on the EventBus
 * under tag "sync_contacts" (null data when the sync failed).
 */
public class ContactsSyncHelper {

    private static final String TAG_SYNC_CONTACTS = "sync_contacts";
    private static final ContactsSyncHelper INSTANCE = new ContactsSyncHelper();
    /**
     * Volatile because it is written in the response callback and may be read through getContacts
     * on another thread; it is replaced only on a successful reply.
     */
    private volatile List<ContactEntity> contacts;

    public static ContactsSyncHelper getInstace() {
        return INSTANCE;
    }

    /** The last synced contacts, null before the first successful sync. */
    public List<ContactEntity> getContacts() {
        return contacts;
    }

    /**
     * Reads the address book (needs READ_CONTACTS) and sends it as a JSON array of
     * {"phone","name"} in the "number" field.
     */
    public void syncContacts() {
        // Both checks must pass; without login or permission no request is made and listeners get
        // the null-data event at once.
        if (!AccountInfoUtils.isHasLoginAccount() || ContextCompat.checkSelfPermission(YzApplication.context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            EventBus.get().post(TAG_SYNC_CONTACTS, new Event<List<ContactEntity>>(null));
            return;
        }
        // readAddressBook is evaluated as the argument, so the whole contacts query runs on the
        // calling thread before the request is made.
        HttpUtils.requestSyncContacts(readAddressBook()).subscribe(new Action1<RespSyncContact>() {
            @Override
            public void call(RespSyncContact resp) {
                // An empty list still counts as success and replaces the cache; only a failed
                // request or a null list is reported as failure.
                if (resp.httpRequestSuccess() && resp.list != null) {
                    contacts = resp.list;
                    EventBus.get().post(TAG_SYNC_CONTACTS, new Event<>(resp.list));
                } else {
                    EventBus.get().post(TAG_SYNC_CONTACTS, new Event<List<ContactEntity>>(null));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                EventBus.get().post(TAG_SYNC_CONTACTS, new Event<List<ContactEntity>>(null));
            }
        });
    }

    private String readAddressBook() {
        JSONArray array = new JSONArray();
        Cursor cursor = YzApplication.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return array.toString();
        }
        try {
            while (cursor.moveToNext()) {
                // Index 1 is NUMBER and index 0 is DISPLAY_NAME, following the projection order;
                // rows without a number are skipped.
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                JSONObject item = new JSONObject();
                // Keeps only digits and plus signs, e.g. "+1 (555) 010-2030" becomes
                // "+15550102030"; a number with no digits becomes empty but is still sent.
                item.put("phone", number.replaceAll("[^0-9+]", ""));
                item.put("name", cursor.getString(0));
                array.put(item);
            }
        } catch (JSONException e) {
            // Escapes syncContacts unchecked; the finally block still closes the cursor.
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return array.toString();
    }
}
