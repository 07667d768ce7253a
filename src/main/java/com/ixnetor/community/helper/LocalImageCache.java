/*
 * Decodes image assets into bitmaps and keeps them in the shared ImageCache under the prefixed
 * asset path. Later calls get the cached bitmap until it is evicted.
 */
package com.ixnetor.community.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps decoded from assets (gift animation frames), kept in the shared ImageCache.
 */
public class LocalImageCache {

    private static final LocalImageCache INSTANCE = new LocalImageCache();
    /**
     * The prefix keeps asset keys apart from other keys in the shared cache.
     */
    private static final String KEY_PREFIX = "assets://";

    public static LocalImageCache getInstance() {
        return INSTANCE;
    }

    /** The asset's bitmap, or null when it cannot be read. */
    public Bitmap getAssetsBitmap(String assetPath, Context context) {
        String key = KEY_PREFIX + assetPath;
        Bitmap bitmap = ImageCache.getInstance().get(key);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even if decoding throws. An IOException from close also
                // returns null and drops the decoded bitmap.
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        // A stream that decodes to null is not cached, so the next call tries again.
        if (bitmap != null) {
            ImageCache.getInstance().put(key, bitmap);
        }
        return bitmap;
    }
}
