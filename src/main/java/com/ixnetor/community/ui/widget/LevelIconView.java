/*
 * Shows a level's icon: setlevelIcon passes the level number to
 * LevelManagerHelper.getLevelIconByLevel and displays the returned value as a drawable resource
 * id.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.helper.LevelManagerHelper;

/**
 * The icon of a user level.
 */
public class LevelIconView extends YzImageView {
    public LevelIconView(Context context) {
        super(context);
    }

    public LevelIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setlevelIcon(int level) {
        setImageResource(LevelManagerHelper.getLevelIconByLevel(level));
    }
}
