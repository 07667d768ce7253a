/*
 * Builds three equal-width, centred text columns in code and fills them from numbers; the fixed
 * ids let one shared listener, set by setMyOnClickListener, tell the parts apart.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * The row of a profile's counts: level (with live hours), fans and followed users. Each part is tappable
 * (ids level_layout, fensi_layout, care_about_layout).
 */
public class ZoneTimeZhaiYouCareLayoutView extends LinearLayout {
    private final TextView levelView;
    private final TextView fansView;
    private final TextView careView;

    public ZoneTimeZhaiYouCareLayoutView(Context context) {
        this(context, null);
    }

    public ZoneTimeZhaiYouCareLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        levelView = addPart(R.id.level_layout);
        fansView = addPart(R.id.fensi_layout);
        careView = addPart(R.id.care_about_layout);
    }

    /**
     * Weight 1 with zero width splits the row evenly among the three parts, in the order they are
     * added.
     */
    private TextView addPart(int id) {
        TextView part = new TextView(getContext());
        part.setId(id);
        part.setGravity(Gravity.CENTER);
        part.setTextColor(Color.BLACK);
        int padding = DensityUtil.dip2px(getContext(), 10);
        part.setPadding(0, padding, 0, padding);
        addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return part;
    }

    /** @param liveHours hours live; 0 shows the level only */
    public void initLeveAndLiveTime(int lev, float liveHours) {
        // For lev 5 and 2.5 hours this shows "Lv.5" over "2.5h"; any value not above 0 shows
        // "Lv.5" alone, and 2 hours shows as "2.0h" since a float is concatenated.
        levelView.setText(liveHours > 0 ? "Lv." + lev + "\n" + liveHours + "h" : "Lv." + lev);
    }

    public void initZhaiYouCareAbout(int fans, int follows) {
        // A count of 12 shows as "12" over "Fans".
        fansView.setText(fans + "\nFans");
        careView.setText(follows + "\nFollowing");
    }

    /** Sets the listener of all three parts. */
    public void setMyOnClickListener(OnClickListener listener) {
        levelView.setOnClickListener(listener);
        fansView.setOnClickListener(listener);
        careView.setOnClickListener(listener);
    }
}
