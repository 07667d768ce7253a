/*
 * Shows short toasts from any thread by posting each one to a handler on the main looper; the
 * resource-id and debug-only variants both end in the text overload.
 */
package com.ixnetor.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnetor.common.base.BaseApplication;
import com.ixnetor.common.constant.CommonConfig;

/**
 * Short toasts, from any thread.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        // The string is looked up on the caller's thread, before the post.
        show(BaseApplication.context.getString(resId));
    }

    /** Shown in debug builds only. */
    public static void debugApp(String text) {
        if (CommonConfig.DEBUG_MODE) {
            show(text);
        }
    }
}
