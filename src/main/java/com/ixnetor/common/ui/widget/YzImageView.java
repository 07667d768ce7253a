package com.ixnetor.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * The app's image view.
 */
public class YzImageView extends AppCompatImageView {
    public YzImageView(Context context) {
        super(context);
    }

    public YzImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YzImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shown while the view has no image of its own. */
    public void setPlaceholderImage(int resId) {
        if (getDrawable() == null) {
            setImageResource(resId);
        }
    }

    /** Placeholder for round faces other than a user's (e.g. a family logo). */
    public void setOtherCircleHolder(int resId) {
        setPlaceholderImage(resId);
    }

    /** @param scaleType index into {@link ScaleType#values()}, e.g. 6 for CENTER_CROP */
    public void setActualImageScaleType(int scaleType) {
        setScaleType(ScaleType.values()[scaleType]);
    }
}
