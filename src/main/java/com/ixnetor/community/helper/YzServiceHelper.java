/*
 * Starts the friend sync by passing YzService its sync action through YzService.start, using the
 * caller's context.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.service.YzService;

/**
 * Shortcuts for starting YzService actions.
 */
public class YzServiceHelper {

    /**
     * Returns once the start request is handed off; the sync itself runs inside YzService.
     */
    public static void syncFriends(Context context) {
        YzService.start(context, "com.ixnetor.community.service.SYNC_FRIENDS");
    }
}
