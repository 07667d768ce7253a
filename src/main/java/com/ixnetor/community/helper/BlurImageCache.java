/*
 * A bitmap cache over the ImageCache singleton that decodes from disk on a miss. On a miss, get
 * looks for a file in the message-picture temp directory named after the last path segment of the
 * key, and falls back to the key as a path. It stores any decoded bitmap back under the same key.
 * The single instance is created lazily with double-checked locking.
 */
package com.ixnetor.community.helper;

import android.graphics.Bitmap;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

/**
 * 模糊图片缓存
 */
public class BlurImageCache {
    private ImageCache imageCache;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile BlurImageCache instance;

    private BlurImageCache() {
        imageCache = ImageCache.getInstance();

    }

    public static BlurImageCache getInstance() {
        if (instance == null) {
            synchronized (BlurImageCache.class) {
                if (instance == null)
                    instance = new BlurImageCache();
            }
        }
        return instance;
    }

    /**
     * 保存bitmap到缓存
     */
    public void put(String key, Bitmap value) {
        imageCache.put(key, value);
    }

    /**
     * 从缓存中获取bitmap，缓存中没有时从文件解码
     */
    public Bitmap get(String key) {
        if (key == null) return null;
        Bitmap bitmap = null;
        LogUtils.i("key：" + key);
        bitmap = imageCache.get(key);
        if (bitmap == null) {
            // The file name is everything after the last "/": the key "a/b/c.jpg" gives "c.jpg",
            // and a key with no slash is used whole, because lastIndexOf returns -1.
            LogUtils.debug("BlurImageCache--->> fileName:" + key.substring(key.lastIndexOf("/") + 1));
            String filePath = StorageUtils.getPublicFile(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP,
                    key.substring(key.lastIndexOf("/") + 1)).getAbsolutePath();
            // When no temp copy exists, the key itself is treated as a file path.
            if (!new File(filePath).exists()) filePath = key;
            long t1 = System.currentTimeMillis();
            // Decoded toward 500x500 in ARGB_8888, whatever the original size.
            bitmap = ImageUtil.decodeBitmapFromFile(filePath, 500, 500, Bitmap.Config.ARGB_8888);
            LogUtils.i("decode的bitmap：" + filePath);
            LogUtils.debug("--------get(String key)--------- = " + (System.currentTimeMillis() - t1));
            // A failed decode is not cached, so the next get tries the file again.
            if (bitmap != null)
                put(key, bitmap);
        } else {
            // On a hit the cache is read a second time; this returns the same entry as the first
            // lookup.
            bitmap = imageCache.get(key);
        }
        return bitmap;
    }
}
