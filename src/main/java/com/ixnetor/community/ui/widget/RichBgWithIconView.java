package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.helper.LevelManagerHelper;

/**
 * The frame around a face: its colour follows the user's level, with the level icon in a corner.
 */
public class RichBgWithIconView extends FrameLayout {
    private final ImageView levelIcon;

    public RichBgWithIconView(Context context) {
        this(context, null);
    }

    public RichBgWithIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        levelIcon = new ImageView(context);
        int size = DensityUtil.dip2px(context, 16);
        addView(levelIcon, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
    }

    /** Frame colour and icon of this level. */
    public void setFaceBgAndLevelIconByLevel(int level) {
        setBackgroundColor(getResources().getColor(LevelManagerHelper.getLevelColorByLevel(level, true)));
        setLevelIconByLevel(level);
    }

    /** Level icon only; level 0 hides it. */
    public void setLevelIconByLevel(int level) {
        levelIcon.setVisibility(level > 0 ? VISIBLE : GONE);
        levelIcon.setImageResource(LevelManagerHelper.getLevelIconByLevel(level));
    }
}
