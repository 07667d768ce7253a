// Stand-in for the Twitter Kit entry point: only the logger.
package com.twitter.sdk.android.core;

public class Twitter {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
