// Stand-in for the Twitter Kit logger.
package com.twitter.sdk.android.core;

public class Logger {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
