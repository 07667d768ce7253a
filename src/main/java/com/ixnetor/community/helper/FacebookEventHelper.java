// Stand-in for Facebook app-event analytics, which this build does not include: events go to the log.
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.common.util.LogUtils;

/**
 * Marketing events reported to Facebook.
 */
public class FacebookEventHelper {

    private static final FacebookEventHelper INSTANCE = new FacebookEventHelper();

    public static FacebookEventHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param registrationType 4 Google, 5 Twitter, 6 Facebook, 7 phone
     */
    public void logCompletedRegistrationEvent(Context context, int registrationType) {
        LogUtils.i("fb_mobile_complete_registration method=" + registrationType);
    }
}
