/*
 * Keeps decoded hongbao frame bitmaps in a memory-bounded LRU cache and loads each one from the
 * app's assets the first time its index is requested. getInstance creates one shared loader on
 * first call and returns it after that. getHongbaoBitmap turns the index into a file name, checks
 * the cache, and on a miss decodes the file through getBitmap and stores the result. Entries are
 * weighed in bytes by sizeOf, so the cache is capped at a quarter of the heap limit.
 */
package com.ixnetor.community.ui.biz.live.widget.hongbao;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.utils.LogUtils;

import java.io.IOException;

@TargetApi(12) public class RoomHongbaoSourceLoader extends LruCache<String, Bitmap> {
    private static RoomHongbaoSourceLoader loaderInstance;

    public RoomHongbaoSourceLoader() {
        // The capacity is in the same unit as sizeOf, which is bytes; for example, a 256 MB heap
        // limit gives a 64 MB cache.
        super((int) (Runtime.getRuntime().maxMemory() / 4));
    }

    @Override protected int sizeOf(String key, Bitmap value) {
        // The weight is bytes per row times the row count; for example, 1280 row bytes × 320 rows
        // = 409,600 bytes counted against the capacity.
        return value.getRowBytes() * value.getHeight();
    }

    @Override public void trimToSize(int maxSize) {
        super.trimToSize(maxSize);
        LogUtils.i("resize=================================>");
    }

    public static RoomHongbaoSourceLoader getInstance() {
        // The instance is created on first use and reused on every later call.
        if (loaderInstance == null) {
            loaderInstance = new RoomHongbaoSourceLoader();
        }
        return loaderInstance;
    }

    public Bitmap getHongbaoBitmap(int index) {
        // Index 3 becomes "hongbao3.png", which serves as both the cache key and the file name
        // under gift_effect/room_hong_bao/ in the assets.
        String path = "hongbao" + index + ".png";
        Bitmap bitmap = get(path);
        if (bitmap == null) {
            bitmap = getBitmap(path);
            // LruCache does not accept null values
            if (bitmap != null) {
                put(path, bitmap);
            }
        }
        return bitmap;
    }

    private Bitmap getBitmap(String path) {
        return getBitmap(path, Bitmap.Config.ARGB_8888);
    }

    private Bitmap getBitmap(String path, Bitmap.Config format) {
        Bitmap bitmap;
        try {
            // When the asset can't be opened, null is returned, so the caller doesn't cache
            // anything and the next request tries the decode again.
            bitmap = ImageUtil.decodeBitmapFromStream(YzApplication.context.getResources(), YzApplication.context.getAssets().open("gift_effect/room_hong_bao/" + path), 320);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap =  null;
        }
        return bitmap;
    }

}
