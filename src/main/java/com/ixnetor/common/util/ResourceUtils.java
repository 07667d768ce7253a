/*
 * Reads strings, colours, drawables and the Resources object from the static
 * BaseApplication.context, so callers need no context of their own. Every method dereferences that
 * field, so it must be set before the first call.
 */
package com.ixnetor.common.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ixnetor.common.base.BaseApplication;

/**
 * The app's resources, read without a context at hand.
 */
public class ResourceUtils {

    public static Resources getResource() {
        return BaseApplication.context.getResources();
    }

    public static String getString(int id) {
        return BaseApplication.context.getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(BaseApplication.context, id);
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(BaseApplication.context, id);
    }
}
