package com.ixnetor.community.ui.widget.gifspantextview;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * An animated (GIF) drawable in text, aligned to the text's baseline.
 */
public class GifImageSpan extends DynamicDrawableSpan {
    private final Drawable drawable;

    public GifImageSpan(Drawable drawable) {
        super(ALIGN_BASELINE);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
