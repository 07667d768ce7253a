/*
 * Shared LRU cache of bitmaps keyed by string. Once the byte budget is exceeded, the least
 * recently used bitmaps are evicted.
 */
package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory cache of decoded bitmaps, sized to an eighth of the app's heap.
 */
public class ImageCache {

    private static final ImageCache INSTANCE = new ImageCache();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counting byte size makes the limit bytes rather than entries, e.g. a 256 MB heap
            // limit gives a 32 MB budget.
            return value.getByteCount();
        }
    };

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }
}
