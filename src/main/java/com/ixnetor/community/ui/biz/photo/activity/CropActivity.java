/*
 * Lets the user choose a square of a picture on disk and saves it. onCreate decodes the file,
 * bounded by MAX_SIZE, rotates it by its EXIF orientation and builds a black screen with CropView
 * and a confirm label; without a path or a decodable file it finishes with no result. CropView
 * fits the bitmap into view coordinates and keeps a draggable square inside it, and crop maps that
 * square back to bitmap pixels, cuts it out and writes it as a .jpg file.
 */
package com.ixnetor.community.ui.biz.photo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.util.StorageUtils;

import java.io.File;

/**
 * Square crop of a local picture (the Uri carries a file path). The square can be dragged; the
 * chosen part is saved as a JPEG and returned with RESULT_OK in "crop_image_path".
 */
public class CropActivity extends Activity {

    /**
     * Passed as both width and height bound to decodeBitmapFromFile.
     */
    private static final int MAX_SIZE = 1080;
    private Bitmap bitmap;
    private CropView cropView;

    public static void goToCropAct(Uri imageUri, Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CropActivity.class);
        // The Uri's path part is what onCreate decodes as a file.
        intent.putExtra("path", imageUri.getPath());
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        bitmap = path == null ? null : ImageUtil.decodeBitmapFromFile(path, MAX_SIZE, MAX_SIZE);
        if (bitmap == null) {
            finish();
            return;
        }
        // Rotated before CropView is built, so the fit in onSizeChanged uses the turned width and
        // height.
        bitmap = ImageUtil.rotateBitmapByDegree(bitmap, ImageUtil.getBitmapRotationByExif(path));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        cropView = new CropView(this);
        root.addView(cropView);
        TextView ok = new TextView(this);
        ok.setText(R.string.confirm);
        ok.setTextColor(Color.WHITE);
        ok.setTextSize(18);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        ok.setPadding(pad, pad, pad, pad);
        ok.setOnClickListener(v -> crop());
        root.addView(ok, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
    }

    private void crop() {
        RectF box = cropView.boxInBitmap();
        // box is already clamped to the bitmap, so the region lies inside it; float edges are
        // truncated to whole pixels.
        Bitmap part = Bitmap.createBitmap(bitmap, (int) box.left, (int) box.top, (int) box.width(), (int) box.height());
        File dir = StorageUtils.getPublicDir(StorageUtils.PubDirType.PUB_DIR_MSG_PIC_TEMP);
        // The time in the name gives each crop its own file.
        String name = "crop_" + System.currentTimeMillis() + ".jpg";
        // If the save fails no result is set, so the caller gets RESULT_CANCELED.
        if (ImageUtil.saveBitmap(dir.getPath(), name, part, 90)) {
            setResult(RESULT_OK, new Intent().putExtra("crop_image_path", new File(dir, name).getPath()));
        }
        finish();
    }

    /**
     * Draws the picture fitted to the view with a movable square over it.
     */
    private class CropView extends View {
        private final Paint dim = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * image is where the bitmap is drawn, in view pixels; onTouchEvent always keeps box inside
         * it.
         */
        private final RectF image = new RectF();
        private final RectF box = new RectF();
        /**
         * Last pointer position, used to turn each move into a delta.
         */
        private float lastX, lastY;

        CropView(Context context) {
            super(context);
            dim.setColor(0x99000000);
            frame.setStyle(Paint.Style.STROKE);
            frame.setColor(Color.WHITE);
            frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The fit scale keeps the whole picture visible. Example: a 1080×720 bitmap in a
            // 1080×1920 view gives scale min(1.0, 2.67) = 1, an image 1080×720 with top 600, and a
            // 720×720 square from x 180 to 900.
            float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
            image.set((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
            // The side is the picture's shorter edge, so the square fills that direction and can
            // slide only along the other.
            float side = Math.min(iw, ih);
            box.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The picture is scaled into image; four strips then darken everything outside box:
            // above, below, then left and right at box height.
            canvas.drawBitmap(bitmap, null, image, null);
            canvas.drawRect(image.left, image.top, image.right, box.top, dim);
            canvas.drawRect(image.left, box.bottom, image.right, image.bottom, dim);
            canvas.drawRect(image.left, box.top, box.left, box.bottom, dim);
            canvas.drawRect(box.right, box.top, image.right, box.bottom, dim);
            canvas.drawRect(box, frame);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The delta is clamped so box stops at the image edges. Example: box.left 180,
                // image.left 0, a move of −300 gives dx = max(0 − 180, min(180, −300)) = −180, so
                // box.left becomes 0.
                float dx = Math.max(image.left - box.left, Math.min(image.right - box.right, event.getX() - lastX));
                float dy = Math.max(image.top - box.top, Math.min(image.bottom - box.bottom, event.getY() - lastY));
                box.offset(dx, dy);
                invalidate();
            }
            // Recorded for every action, including DOWN, so the first MOVE measures from the touch
            // point rather than an old position.
            lastX = event.getX();
            lastY = event.getY();
            // Returning true keeps the gesture's later events coming to this view.
            return true;
        }

        RectF boxInBitmap() {
            // One factor serves both axes because the fit kept the aspect ratio. In the example
            // above the scale is 1, so box 180..900 × 600..1320 becomes 180..900 × 0..720 in the
            // bitmap.
            float scale = bitmap.getWidth() / image.width();
            RectF r = new RectF((box.left - image.left) * scale, (box.top - image.top) * scale,
                    (box.right - image.left) * scale, (box.bottom - image.top) * scale);
            // Float rounding can push an edge slightly past the bitmap; intersect trims it back
            // inside.
            r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return r;
        }
    }
}
