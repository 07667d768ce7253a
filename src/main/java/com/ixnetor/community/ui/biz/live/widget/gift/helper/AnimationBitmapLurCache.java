/*
 * An LRU cache of decoded asset bitmaps, shared as one instance and weighed in bytes against a
 * quarter of the maximum heap. getLobsterBitmap turns a dash-separated key into a frame. It
 * decodes one image from the asset folders or draws a flash image over a claw image, then caches
 * the result under that key. The surface-animation gifts receive it as their ISourceLoader, and
 * releaseAllSource empties it.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.helper;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.util.LruCache;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.surface_animation.base.ISourceLoader;
import com.ixnetor.community.ui.biz.live.widget.gift.utils.GiftDirUtils;

import java.io.IOException;
import java.io.InputStream;

public class AnimationBitmapLurCache extends LruCache<String, Bitmap> implements ISourceLoader {

    /**
     * Created lazily on the first getInstance call; every caller then shares the same cache and
     * budget.
     */
    private static AnimationBitmapLurCache instance;

    public static AnimationBitmapLurCache getInstance() {
        if (instance == null) {
            instance = new AnimationBitmapLurCache();
        }
        return instance;
    }

    private AssetManager assetManager;

    private AnimationBitmapLurCache() {
        // The limit is in the same unit as sizeOf, bytes: a 256 MB maximum heap gives a 64 MB
        // budget.
        super((int) (Runtime.getRuntime().maxMemory() / 4));
        // YzApplication.context must already be set when getInstance is first called.
        assetManager = YzApplication.context.getAssets();
    }

    private Matrix matrix = new Matrix();

    /**
     * Key format: "state-index[-index2]"; composite states draw the flash frame over the claw frame.
     */
    public Bitmap getLobsterBitmap(String name) {
        // Key examples: "0" gives down frame 0 and reads nothing after the state. "1-5" gives down
        // frame 5 and "3-2" gives claw frame 2. "2-3" draws flash 3 over claw 0, and "4-1-3" draws
        // flash 3 over claw 1.
        Bitmap result = get(name);
        if (result == null) {
            // A key with too few parts for its state, or a non-numeric part, throws here rather
            // than returning null.
            String[] names = name.split("-");
            int state = Integer.parseInt(names[0]);
            if (state == 0) {
                result = decodeBitmap(GiftDirUtils.getLobsterDown(0));
            } else if (state == 1) {
                int index = Integer.parseInt(names[1]);
                result = decodeBitmap(GiftDirUtils.getLobsterDown(index));
            } else if (state == 2) {
                int index = Integer.parseInt(names[1]);
                Bitmap clawBitmap = decodeBitmap(GiftDirUtils.getLobsterClaw(0));
                Bitmap starBitmap = decodeBitmap(GiftDirUtils.getLobsterFlash(index), Bitmap.Config.ARGB_8888);
                // The composite takes the claw image's size and both images are drawn at the
                // origin, so flash pixels beyond that size are clipped. The sources are recycled
                // once drawn because only the composite is cached.
                result = Bitmap.createBitmap(clawBitmap.getWidth(), clawBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(clawBitmap, 0, 0, null);
                canvas.drawBitmap(starBitmap, 0, 0, null);
                clawBitmap.recycle();
                starBitmap.recycle();
            } else if (state == 3) {
                int index = Integer.parseInt(names[1]);
                result = decodeBitmap(GiftDirUtils.getLobsterClaw(index));
            } else if (state == 4) {
                int index = Integer.parseInt(names[1]);
                int index2 = Integer.parseInt(names[2]);
                Bitmap clawBitmap = decodeBitmap(GiftDirUtils.getLobsterClaw(index));
                Bitmap starBitmap = decodeBitmap(GiftDirUtils.getLobsterFlash(index2), Bitmap.Config.ARGB_8888);
                result = Bitmap.createBitmap(clawBitmap.getWidth(), clawBitmap.getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(clawBitmap, 0, 0, null);
                canvas.drawBitmap(starBitmap, 0, 0, null);
                clawBitmap.recycle();
                starBitmap.recycle();
            }

        }
        // States outside 0 to 4 leave result null, so nothing is cached and the caller gets null.
        if (result != null) {
            put(name, result);
        }
        return result;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Bytes held by the bitmap, e.g. 100 rows of 400 bytes count as 40000 toward the
        // maxMemory-based limit.
        return value.getHeight() * value.getRowBytes();
    }

    /**
     * Opens the asset and decodes it through ImageUtil. An IOException is logged and gives null.
     * The stream is closed in finally whether or not decoding succeeded.
     */
    private Bitmap decodeBitmap(String path, Bitmap.Config config) {

        InputStream inputStream = null;
        Bitmap result = null;

        try {
            inputStream = assetManager.open(path);
            result = ImageUtil.decodeBitmapFromStream(YzApplication.context.getResources(), inputStream, 320);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return result;
    }

    private Bitmap decodeBitmap(String path) {
        return decodeBitmap(path, Bitmap.Config.ARGB_4444);
    }


    @Override
    public void releaseAllSource() {
        // Drops every entry; the next lookup of any key decodes its images again.
        super.evictAll();
    }
}
