package com.ixnetor.community;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the device's media store, which Robolectric lacks: the gallery is the picture files in
 * the Pictures folder and the video files in the Movies folder, newest first. The device starts with two
 * photos (plain colour frames) and one three-second video (one plain frame). One item's uri (ending in n) is the n-th newest file.
 */
public class MediaStandIn extends ContentProvider {
    static File folder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    static File movies() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    /** Puts the device's two photos into an empty Pictures folder and its video into the Movies folder. */
    static void seed() throws IOException {
        File video = new File(movies(), "movie1.mp4");
        movies().mkdirs();
        if (!video.exists()) {
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[64 * 1024]);
            }
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // one plain frame, 240x240, in the middle of the clip (where a thumbnail is taken)
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "240");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(120, 90, 160));
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1500 * 1000L, frame);
        File dir = folder();
        dir.mkdirs();
        String[] names = dir.list();
        if (names != null && names.length > 0) {
            return;
        }
        int[] colours = {Color.rgb(70, 130, 180), Color.rgb(240, 160, 60)};
        for (int i = 0; i < colours.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + (i + 1) + ".jpg"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean video = uri.getPath() != null && uri.getPath().contains("/video/");
        File[] files = (video ? movies() : folder()).listFiles();
        if (files == null || uri.getPath() == null || !(video || uri.getPath().contains("/images/"))) {
            return cursor;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        if (uri.getLastPathSegment().matches("\\d+")) {
            int n = Integer.parseInt(uri.getLastPathSegment());
            files = n >= 1 && n <= files.length ? new File[]{files[n - 1]} : new File[0];
        }
        for (File file : files) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (MediaStore.MediaColumns.DATA.equals(projection[i])) {
                    row[i] = file.getPath();
                } else if (MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME.equals(projection[i])) {
                    row[i] = (video ? movies() : folder()).getName();
                } else if (MediaStore.MediaColumns.DATE_ADDED.equals(projection[i])) {
                    row[i] = file.lastModified() / 1000;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
