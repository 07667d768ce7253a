/*
 * Paints a ring, and optionally a dot, over the avatar that Glide loads into this image view.
 * setFaceData sets the level colour and the new-user flag, and setViewerCrown turns the ring gold
 * while crown is positive. onDraw combines these on every frame.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;

/**
 * A viewer's avatar in the room header, ringed in the level colour; guards (crown 1 month,
 * 2 week, 3 day) get a gold ring and new users a green dot.
 */
public class FaceView extends YzImageView {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int crown;
    private boolean isNew;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        // 3 pixels, not dp.
        ring.setStrokeWidth(3);
        dot.setColor(Color.GREEN);
    }

    public void setFaceData(int level, String face, int isnew) {
        ring.setColor(LevelHotDataUiUpdateUtils.getInstance().getColorByLevel(level, false, getContext()));
        // Only a value of exactly 1 counts as new.
        isNew = isnew == 1;
        // Loads into this view itself; super.onDraw paints that image before the ring is added.
        Glide.with(getContext()).load(UiTool.getSrcPic(face)).into(this);
        invalidate();
    }

    public void setViewerCrown(int crown) {
        this.crown = crown;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side minus 2 px, so the 3 px stroke stays almost wholly inside the
        // bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f - 2;
        int color = ring.getColor();
        // The paint turns gold only for this draw and is restored afterwards, so the stored level
        // colour comes back once crown drops to 0.
        if (crown > 0) {
            ring.setColor(Color.rgb(255, 200, 0));
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, ring);
        ring.setColor(color);
        if (isNew) {
            // A dot near the top-right corner: for a 60 px square, r = 28, the centre is at about
            // (50.7, 9.3) and the radius is 7.
            canvas.drawCircle(getWidth() - r / 3, r / 3, r / 4, dot);
        }
    }
}
