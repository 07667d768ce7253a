package com.ixnetor.community.ui.widget;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A vertically centred image in a TextView's text: the local picture first, replaced by the picture at
 * the url once loaded (then the TextView is redrawn).
 */
public class VerticalCenterImageSpan extends VerticalCenterWithSpacingLineSpan {
    private Drawable drawable;

    public VerticalCenterImageSpan(final TextView textView, int resId, String url) {
        super(sized(ContextCompat.getDrawable(textView.getContext(), resId), textView));
        drawable = super.getDrawable();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(textView.getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    drawable = sized(resource, textView);
                    textView.setText(textView.getText());
                }
            });
        }
    }

    /** Scales the drawable to the height of the text. */
    private static Drawable sized(Drawable d, TextView textView) {
        int height = (int) (textView.getTextSize() * 1.2f);
        int width = d.getIntrinsicHeight() > 0 ? d.getIntrinsicWidth() * height / d.getIntrinsicHeight() : height;
        d.setBounds(0, 0, width, height);
        return d;
    }

    @Override
    public Drawable getDrawable() {
        return drawable != null ? drawable : super.getDrawable();
    }
}
