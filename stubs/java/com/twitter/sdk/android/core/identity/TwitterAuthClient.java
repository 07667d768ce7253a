// Stand-in for the Twitter Kit's TwitterAuthClient: authorizes the fixed stand-in user 7001 ("TwitterStandin") at once.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TwitterAuthToken token = new TwitterAuthToken("twitter-standin-token", "twitter-standin-secret");
                callback.success(new Result<>(new TwitterSession(token, 7001L, "TwitterStandin")));
            }
        });
    }
}
