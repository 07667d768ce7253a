/*
 * Loads a bitmap from the app's assets through the context held by WorldSurfaceView and rescales
 * it by the ratio of the screen density to 320 dpi. The scaling matrix is built on first use and
 * shared by later calls. Null is returned when no context is available or the asset cannot be
 * opened.
 */
package com.ixnetor.community.surface_animation.utils;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.ixnetor.community.surface_animation.base.WorldSurfaceView;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDecodeUtils {

    /**
     * Shared by every call once it is built; it stays null at exactly 320 dpi, so no rescale
     * happens then.
     */
    private static Matrix matrix;

    public static Bitmap decodeBitmap(String filename) {

        // Without a surface context neither the density nor the assets can be read, so nothing is
        // decoded.
        if (WorldSurfaceView.getSurfaceContext() == null) {
            return null;
        }
        if (matrix == null) {
            // assets are laid out for 320 dpi; scale them to the device density
            float multiple = WorldSurfaceView.getSurfaceContext().getResources().getDisplayMetrics().densityDpi / 320f;
            // For example, a 480 dpi screen gives 1.5, so a 100x100 asset becomes 150x150, while
            // at 320 dpi the ratio is 1 and no matrix is created.
            if (multiple != 1)
            {
                matrix = new Matrix();
                matrix.postScale(multiple, multiple);
            }
        }
        AssetManager assets = WorldSurfaceView.getSurfaceContext().getAssets();
        Bitmap bitmap = null;
        InputStream in = null;
        try {
            in = assets.open(filename);
            bitmap = BitmapFactory.decodeStream(in);
            if (matrix != null)
            {
                // Filtering is on to smooth the scaled pixels, and the scaled copy replaces the
                // decoded bitmap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }
        } catch (IOException e) {
            // A failed open leaves bitmap null, and that null is returned.
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after an exception.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
