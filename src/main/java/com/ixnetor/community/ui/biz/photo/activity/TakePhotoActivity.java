/*
 * Runs one system-camera capture into an empty MediaStore image row and copies the shot into the
 * picture temp folder. The copy is scaled down when it is wider than the "width" extra, and its
 * path is returned. The row's Uri is saved across recreation so the camera's answer can still be
 * read, and onActivityResult deletes that row whether the capture succeeded or was cancelled.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes one photo with the system camera and hands back a copy no wider than the requested width:
 * result code 100 with the file path in "RESULT"; anything else cancels.
 */
public class TakePhotoActivity extends Activity {

    private static final int RESULT_PHOTO = 100;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Target the camera writes into; it is null when the MediaStore insert failed.
     */
    private Uri captureUri;

    public static void startForResult(Fragment fragment, int requestCode, boolean isCrop, int width) {
        Intent intent = new Intent(fragment.getContext(), TakePhotoActivity.class);
        intent.putExtra("width", width);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("capture_uri");
            // A recreated activity is still waiting on the camera it already started, so it must
            // not launch a second one.
            return;
        }
        captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        // With no row to write to, or no app able to take the picture, the empty row is removed
        // and the activity ends with no result set, which the caller receives as a cancel.
        if (captureUri == null || camera.resolveActivity(getPackageManager()) == null) {
            if (captureUri != null) {
                getContentResolver().delete(captureUri, null, null);
            }
            finish();
            return;
        }
        startActivityForResult(camera, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("capture_uri", captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = resultCode == RESULT_OK ? saveCopy() : null;
        // The row only served as the camera's output, so it is removed after the copy, on success
        // or cancel alike.
        getContentResolver().delete(captureUri, null, null);
        // path is null on cancel or after a failed copy; then no result is set and the caller sees
        // a cancel.
        if (path != null) {
            setResult(RESULT_PHOTO, new Intent().putExtra("RESULT", path));
        }
        finish();
    }

    /**
     * Copies the shot into the picture temp folder, scaled down to the width asked for.
     */
    private String saveCopy() {
        File dir = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP);
        File raw = new File(dir, "shot_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(captureUri); OutputStream out = new FileOutputStream(raw)) {
            byte[] buffer = new byte[8192];
            int n;
            // Plain byte copy; any read or write failure returns null before any scaling is tried.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        int width = getIntent().getIntExtra("width", 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Only the size is read here; if the file cannot be decoded, outWidth is -1 and the next
        // check returns the raw copy as it is.
        BitmapFactory.decodeFile(raw.getPath(), bounds);
        // A width of 0 (extra missing) or a picture no wider than asked keeps the raw copy
        // unscaled.
        if (width <= 0 || bounds.outWidth <= width) {
            return raw.getPath();
        }
        // Height keeps the aspect ratio: a 4000×3000 shot asked for at width 1080 decodes to
        // 1080×810.
        Bitmap bitmap = ImageUtil.decodeBitmapFromFile(raw.getPath(), width, width * bounds.outHeight / bounds.outWidth);
        // Turned by the rotation that the raw file's EXIF data records.
        bitmap = ImageUtil.rotateBitmapByDegree(bitmap, ImageUtil.getBitmapRotationByExif(raw.getPath()));
        String name = "photo_" + System.currentTimeMillis() + ".jpg";
        // If saving fails, the unscaled raw copy is returned instead; on success the raw copy is
        // deleted so only the scaled file remains.
        if (!ImageUtil.saveBitmap(dir.getPath(), name, bitmap, 90)) {
            return raw.getPath();
        }
        raw.delete();
        return new File(dir, name).getPath();
    }
}
