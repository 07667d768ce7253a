/*
 * Provides Twitter sign-in through TwitterAuthClient, whose session becomes a ThirdUserInfoBean of
 * open type 5 handed to the listener. It also shares text and an optional picture by a send intent
 * aimed at the Twitter app, and falls back to the web tweet page when no activity accepts that
 * intent. appOnCreate keeps an application context that share uses when it is called without one,
 * so appOnCreate must run before such a call.
 */
package com.ixnetor.community.helper.twitter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.helper.thirdlogin.LoginInter;
import com.ixnetor.community.helper.thirdlogin.ThirdLoginAuthListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.File;

/**
 * Twitter sign-in through the Twitter kit, and sharing through the Twitter app's send intent, or
 * the tweet web intent when the app is missing.
 */
public class Twitter {

    /** Sign-in with a Twitter account (open type 5). */
    public static final LoginInter LOGIN = new LoginInter() {
        @Override
        public int getLoginType() {
            // Matches the open type set on the bean below.
            return 5;
        }

        @Override
        public void login(BaseView view, final int loginType, final ThirdLoginAuthListener listener) {
            // The view's activity hosts the authorization screen; the result arrives in the
            // anonymous callback.
            new TwitterAuthClient().authorize(view.getBaseActivity(), new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    ThirdUserInfoBean bean = new ThirdUserInfoBean();
                    bean.openType = 5;
                    // The numeric user id is sent as text as the open id.
                    bean.openId = String.valueOf(result.data.getUserId());
                    bean.nickName = result.data.getUserName();
                    // The session carries no avatar URL, so it is left empty.
                    bean.netUrlFace = "";
                    // The token and secret go to the listener with the bean.
                    bean.authToken = result.data.getAuthToken().token;
                    bean.authSecret = result.data.getAuthToken().secret;
                    listener.onAuthCompleted(loginType, bean);
                }

                @Override
                public void failure(TwitterException exception) {
                    // Every failure the kit reports gives -1; this code never sends the cancel
                    // code 0.
                    listener.onAuthFail(-1);
                }
            });
        }
    };

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static Context appContext;

    public static void appOnCreate(Context context) {
        // Uses the given context itself when it has no application context.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void share(String content, String picLocalPath, String url, Context context,
            ThirdPartyWrapper.ThirdPartyCallback callback) {
        Context ctx = context != null ? context : appContext;
        // Example: content "Hi" and url "u" give "Hi u"; null content gives just the url; an empty
        // url gives the content alone.
        String text = TextUtils.isEmpty(url) ? content : (content == null ? url : content + " " + url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(TWITTER_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The picture is attached only when the path names an existing file; otherwise the share
        // is plain text.
        if (!TextUtils.isEmpty(picLocalPath) && new File(picLocalPath).isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picLocalPath)));
        } else {
            intent.setType("text/plain");
        }
        // NEW_TASK lets an application context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When nothing in the Twitter package accepts the send intent, the tweet web page opens
        // with the text URL-encoded, and any picture is dropped.
        if (intent.resolveActivity(ctx.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean opened;
        try {
            ctx.startActivity(intent);
            opened = true;
        } catch (ActivityNotFoundException e) {
            opened = false;
        }
        // The callback is optional; it learns whether any activity was started.
        if (callback != null) {
            callback.onTwitterShare(opened);
        }
    }
}
