/*
 * Provides phone contacts to the contact screen and sends SMS invitations to the contacts the user
 * selects. If the sync helper already holds a contact list, it is delivered at once. Otherwise the
 * service is started with a sync action, and the list arrives later through the "sync_contacts"
 * bus event handled by onEvent. Registering with the event bus in onCreate and unregistering in
 * onDestroy keeps that callback active only for the presenter's lifetime.
 */
package com.ixnetor.community.ui.biz.friend.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ContactEntity;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.helper.ContactsSyncHelper;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.friend.contract.ContactContract;

import java.util.List;

public class ContactPresenter extends ContactContract.Presenter {

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        // Registration has to happen before loadContacts starts a sync, or the later
        // "sync_contacts" result would not reach onEvent.
        registerEvent();
    }

    public void loadContacts() {
        List<ContactEntity> contactEntities = ContactsSyncHelper.getInstace().getContacts();
        // A non-null list, even an empty one, is reported as success right away. Only a null list
        // triggers the background sync.
        if (contactEntities != null) {
            view.onLoadContactsResult(true, contactEntities);
        } else {
            YzService.start(YzApplication.context, "com.ixnetor.community.service.SYNC_CONTACTS");
        }
    }

    public void sendSms(List<ContactEntity> choosedContacs) {
        String phoneSet = getPhoneSet(choosedContacs);
        String content = ResourceUtils.getString(R.string.sms_invite_friend) + "http://www.community.example";
        SystemTool.sendSMS(getContext(), phoneSet, content);
    }

    /**
     * The phone numbers are joined with commas, and no separator is added after the last one. For
     * example, 111, 222 and 333 become "111,222,333", and an empty selection gives "".
     */
    private String getPhoneSet(List<ContactEntity> choosedContacs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < choosedContacs.size(); i++) {
            ContactEntity entity = choosedContacs.get(i);
            sb.append(entity.getPhone());
            if (i != choosedContacs.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent();
    }

    @Subscribe(tags = {@Tag("sync_contacts")})
    public void onEvent(Event<List<ContactEntity>> event) {
        LogUtils.debug("ContactPresenter..onEvent...");
        // A null payload in the sync event is reported to the view as a failure with no list.
        if (event.data != null) {
            view.onLoadContactsResult(true, event.data);
        } else {
            view.onLoadContactsResult(false, null);
        }
    }
}
