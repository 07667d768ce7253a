/*
 * Loads avatars through Glide with one shared loader: displayImage puts a URL's image into an
 * ImageView, clearCacheInMemory empties Glide's memory cache.
 */
package yz.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads player avatars through Glide.
 */
public class YHImageLoader {
    private static final YHImageLoader INSTANCE = new YHImageLoader();

    public static YHImageLoader shareLoader() {
        return INSTANCE;
    }

    public void displayImage(String url, ImageView imageView) {
        // Glide is bound to the application context, so the request does not follow an activity's
        // lifetime.
        Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }

    public void clearCacheInMemory() {
        Glide.get(ContextHelper.getContext()).clearMemory();
    }
}
