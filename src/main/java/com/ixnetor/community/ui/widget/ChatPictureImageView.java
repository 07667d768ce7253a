/*
 * Stacks three children in a FrameLayout: the picture, a centred white percent label, and a red
 * mark at one side; the label and mark start hidden. The picture is limited to 120dp on each side.
 * The owner drives the states: setPercent during upload, showResending or showReloading on
 * failure, and showDestroyed when the picture is gone. The mark's side follows setType, and its
 * clicks go to the listener from setOnFailedClickListener.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;

/**
 * A picture in a chat: the image (rounded like a bubble), the upload percent over it, and a resend
 * mark beside it when sending failed.
 */
public class ChatPictureImageView extends FrameLayout {
    private final PicImageView picImage;
    private final TextView percentView;
    private final TextView failedView;

    public ChatPictureImageView(Context context) {
        this(context, null);
    }

    public ChatPictureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = DensityUtil.dip2px(context, 120);
        picImage = new PicImageView(context);
        picImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Max width and height only take effect with adjustViewBounds on, which also keeps the
        // aspect ratio inside the 120dp box.
        picImage.setAdjustViewBounds(true);
        picImage.setMaxWidth(size);
        picImage.setMaxHeight(size);
        addView(picImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        percentView = new TextView(context);
        percentView.setTextColor(Color.WHITE);
        percentView.setVisibility(GONE);
        addView(percentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        failedView = new TextView(context);
        failedView.setText("!");
        failedView.setTextColor(Color.RED);
        failedView.setVisibility(GONE);
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public PicImageView getPicImage() {
        return picImage;
    }

    /** 0: own message (bubble on the right), 1: received. */
    public void setType(int type) {
        ((LayoutParams) failedView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL
                | (type == 0 ? Gravity.START : Gravity.END);
        // Changing gravity on the existing params does not trigger a layout by itself, so one is
        // requested.
        failedView.requestLayout();
    }

    public void setCombineBitmap(Bitmap bitmap) {
        // No other method turns combine off, so later images set through showImageResource are
        // also clipped to rounded corners.
        picImage.setCombine(true);
        picImage.setImageBitmap(bitmap);
    }

    public void showImageResource(int resId) {
        picImage.setImageResource(resId);
    }

    public void setPercent(float percent) {
        // The label shows only below 100. For example, 37.8 shows "37%" because the cast
        // truncates, while 100 hides the label even though its text is still set.
        showPercent(percent < 100);
        percentView.setText((int) percent + "%");
    }

    public void showPercent(boolean show) {
        percentView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showResending() {
        failedView.setVisibility(VISIBLE);
    }

    public void hideResending() {
        failedView.setVisibility(GONE);
    }

    /** The picture failed to load; tapping retries. */
    public void showReloading() {
        showPercent(false);
        // Uses the same mark as showResending, so the listener from setOnFailedClickListener
        // handles both cases.
        failedView.setVisibility(VISIBLE);
    }

    /** The picture is gone (expired or deleted). */
    public void showDestroyed() {
        showPercent(false);
        hideResending();
        // Clearing the drawable exposes the grey background, which is drawn outside onDraw and so
        // is not rounded.
        picImage.setImageDrawable(null);
        picImage.setBackgroundColor(Color.LTGRAY);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        failedView.setOnClickListener(listener);
    }

    /** The picture itself; with combine on it is clipped to rounded corners. */
    public static class PicImageView extends AppCompatImageView {
        private final Path clip = new Path();
        private boolean combine;

        public PicImageView(Context context) {
            super(context);
        }

        public void setCombine(boolean combine) {
            this.combine = combine;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (combine) {
                // The path is rebuilt on each draw from the current size, so the corners follow
                // any resize; the radius is 8dp.
                float radius = DensityUtil.dip2px(getContext(), 8);
                clip.reset();
                clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
                // Clipping comes before super.onDraw so the image is drawn only inside the rounded
                // rectangle.
                canvas.clipPath(clip);
            }
            super.onDraw(canvas);
        }
    }
}
