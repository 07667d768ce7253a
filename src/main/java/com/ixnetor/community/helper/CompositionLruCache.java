/*
 * One process-wide LRU cache of Lottie compositions keyed by string. LruCache counts each entry as
 * size one by default, so it keeps at most eight and drops the least recently used on a ninth put.
 */
package com.ixnetor.community.helper;

import android.support.v4.util.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * Loaded Lottie gift animations, by name (the last few used).
 */
public class CompositionLruCache extends LruCache<String, LottieComposition> {

    private static final int MAX_COMPOSITIONS = 8;
    private static final CompositionLruCache INSTANCE = new CompositionLruCache();

    private CompositionLruCache() {
        super(MAX_COMPOSITIONS);
    }

    public static CompositionLruCache getInstance() {
        return INSTANCE;
    }
}
