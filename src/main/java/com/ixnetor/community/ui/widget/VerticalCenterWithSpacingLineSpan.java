package com.ixnetor.community.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image in text, centred on the text line (also when the line has extra spacing).
 */
public class VerticalCenterWithSpacingLineSpan extends ImageSpan {

    public VerticalCenterWithSpacingLineSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int half = drawable.getBounds().height() / 2;
            int center = pfm.ascent + fontHeight / 2;
            fm.ascent = fm.top = Math.min(pfm.ascent, center - half);
            fm.descent = fm.bottom = Math.max(pfm.descent, center + half);
        }
        return drawable.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int center = y + (fm.descent + fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, center - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
