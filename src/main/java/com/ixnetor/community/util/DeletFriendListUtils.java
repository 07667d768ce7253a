package com.ixnetor.community.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Users who removed me as a friend (IM command 1) and whose removal is not yet reflected in my
 * friend list; a call that connects again takes a user off the list.
 */
public class DeletFriendListUtils {

    private static final DeletFriendListUtils INSTANCE = new DeletFriendListUtils();
    private final Set<String> uids = Collections.synchronizedSet(new HashSet<String>());

    public static DeletFriendListUtils getInstance() {
        return INSTANCE;
    }

    public void addDeletFriend(String uid) {
        if (uid != null) {
            uids.add(uid);
        }
    }

    public boolean isToBeDeletFriend(String uid) {
        return uid != null && uids.contains(uid);
    }

    public void removeDeletItem(String uid) {
        uids.remove(uid);
    }
}
