package com.ixnetor.community.helper.twitter;

/**
 * Callbacks of the third-party (Twitter) operations.
 */
public class ThirdPartyWrapper {

    public static class ThirdPartyCallback {
        /**
         * @param islogined true when the tweet composer could be opened
         */
        public void onTwitterShare(boolean islogined) {
        }
    }
}
