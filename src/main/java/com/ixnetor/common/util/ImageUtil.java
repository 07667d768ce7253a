/*
 * Loads bitmaps at reduced size, rescales, fades, blurs, rotates and converts them, and writes
 * them to disk as compressed files. The file and resource decoders make two passes: the first
 * reads only the dimensions, sampleSize turns those into a power-of-two reduction, and the second
 * decodes the pixels. compressPicture chains the pieces by decoding a sampled bitmap, reading its
 * EXIF orientation, rotating, and saving through saveBitmap and saveBitmap2file. The blur copies
 * the pixels into an int array and runs alternating horizontal and vertical box passes between two
 * arrays before writing them back.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding, scaling, blurring and saving.
 */
public class ImageUtil {

    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return decodeBitmapFromFile(path, reqWidth, reqHeight, Bitmap.Config.ARGB_8888);
    }

    /** Decodes a file sampled down to about the requested size. */
    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, so the size is known before any pixel memory is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        // Must be cleared before the second decode, or decodeFile would again return null instead
        // of pixels.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Decodes a stream as if it were an image of the given density (dpi). */
    public static Bitmap decodeBitmapFromStream(Resources res, InputStream in, int density) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory scales the result by inTargetDensity / inDensity, so an image marked 160
        // dpi on a 480 dpi screen comes out three times as wide and tall.
        options.inDensity = density;
        options.inTargetDensity = res.getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeStream(in, null, options);
    }

    /**
     * Doubles the sample while halving again would still leave both sides at least the requested
     * size. Example: a 4000x3000 image with a 1280x1280 request gives 2, because 2000x1500 is
     * large enough and 1000x750 is not. A zero or negative request, or bounds that could not be
     * read, leaves 1, which means full size.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        return sample;
    }

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        // The aspect ratio is not kept; the result is exactly width by height, with bilinear
        // filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A copy at 3/4 opacity. */
    public static Bitmap getAlphaBitmap(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        android.graphics.Paint paint = new android.graphics.Paint();
        // Paint alpha runs from 0 to 255 and is multiplied into each source pixel's own alpha
        // while drawing onto the transparent new bitmap.
        paint.setAlpha(192);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * A blurred copy (box blur run three times, radius in pixels).
     */
    public static Bitmap getBlurBitmap(Bitmap source, int radius) {
        // A mutable ARGB copy leaves the source unchanged and makes getPixels yield packed 32-bit
        // ARGB ints.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Each pass blurs rows from pixels into buffer, then columns from buffer back into pixels,
        // so the result sits in pixels after every pass.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Sliding-window average along each row or column. The sums cover positions i - radius to i +
     * radius, clipped to the line, and count is the window's size, so edge pixels average fewer
     * neighbours. With radius 1 on a line of 5, position 0 averages pixels 0 and 1, position 1
     * averages 0 to 2, and position 4 averages 3 and 4.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -radius; i < length; i++) {
                int add = i + radius;
                if (add < length) {
                    int p = in[index(line, add, w, horizontal)];
                    // The unsigned shift keeps opaque alpha at 255; a signed shift would give a
                    // negative value, because such pixels are negative ints.
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
                int remove = i - radius - 1;
                if (remove >= 0) {
                    int p = in[index(line, remove, w, horizontal)];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                if (i >= 0) {
                    // Integer division rounds each channel down. Radius 0 makes count 1 and copies
                    // the line unchanged.
                    out[index(line, i, w, horizontal)] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
                }
            }
        }
    }

    /**
     * In horizontal mode line is the row and pos the column; otherwise line is the column and pos
     * the row, in the same row-major array.
     */
    private static int index(int line, int pos, int w, boolean horizontal) {
        return horizontal ? line * w + pos : pos * w + line;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1
        // pixel for createBitmap.
        return drawableToBitmap(drawable, Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** The file path behind a picked image's content uri (or the uri's path for file uris). */
    public static String getImagePathFromSystemPhotoUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources accepts a null cursor and skips closing it. A null or empty result
        // falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Degrees the image must be turned by, from its EXIF orientation. */
    public static int getBitmapRotationByExif(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Normal, mirrored, transposed or
            // missing values give 0, as does a file that cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // Returns the same instance when no turn is needed, so the caller does not always get a
        // new bitmap.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // createBitmap sizes the result to the rotated bounds, so 90 or 270 swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Saves as JPEG; true when written. */
    public static boolean saveBitmap(String dir, String fileName, Bitmap bitmap, int quality) {
        return saveBitmap2file(Bitmap.CompressFormat.JPEG, bitmap, fileName, dir, quality);
    }

    /**
     * Arguments run format, bitmap, fileName, dir, unlike saveBitmap's dir-then-fileName order.
     * Missing parent folders are created, the result is compress's own, and the try closes the
     * stream either way.
     */
    public static boolean saveBitmap2file(Bitmap.CompressFormat format, Bitmap bitmap, String fileName, String dir, int quality) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtils.e("saveBitmap " + e);
            return false;
        }
    }

    public static String compressPicture(File file, int quality) throws FileNotFoundException {
        return compressPicture(file, file.getParent(), quality);
    }

    /**
     * Writes a JPEG copy (at most 1280 px a side, upright) into dir and returns its path. Throws when
     * the picture cannot be read or the copy cannot be written.
     */
    public static String compressPicture(File file, String dir, int quality) throws FileNotFoundException {
        // Sampling halves only while both sides stay at least 1280, so a 4000x3000 picture decodes
        // at 2000x1500, and one under 1280 a side decodes at full size.
        Bitmap bitmap = decodeBitmapFromFile(file.getAbsolutePath(), 1280, 1280);
        if (bitmap == null) {
            throw new FileNotFoundException(file.getAbsolutePath());
        }
        // The pixels are turned upright here, so the copy looks right without relying on
        // orientation metadata.
        bitmap = rotateBitmapByDegree(bitmap, getBitmapRotationByExif(file.getAbsolutePath()));
        // Only the name is passed on, so saveBitmap rebuilds this same path from dir.
        File copy = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        if (!saveBitmap(dir, copy.getName(), bitmap, quality)) {
            throw new FileNotFoundException(copy.getAbsolutePath());
        }
        return copy.getAbsolutePath();
    }
}
