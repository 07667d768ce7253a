package com.ixnetor.community.helper.twitter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Twitter sharing through the Twitter app's send intent, or the tweet web intent when the app is
 * missing (the Twitter kit is not part of this build).
 */
public class Twitter {

    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static Context appContext;

    public static void appOnCreate(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void share(String content, String picLocalPath, String url, Context context,
            ThirdPartyWrapper.ThirdPartyCallback callback) {
        Context ctx = context != null ? context : appContext;
        String text = TextUtils.isEmpty(url) ? content : (content == null ? url : content + " " + url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(TWITTER_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(picLocalPath) && new File(picLocalPath).isFile()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(picLocalPath)));
        } else {
            intent.setType("text/plain");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        if (callback != null) {
            callback.onTwitterShare(opened);
        }
    }
}
