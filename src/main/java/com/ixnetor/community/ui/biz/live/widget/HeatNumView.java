/*
 * Label kept hidden until setRankNumber receives a non-null ranking, which it then shows as the
 * heat text followed by the value. A null ranking or reset hides it again.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.HeatRank;

/**
 * The room's heat label in the header; shown once the room has a heat ranking.
 */
public class HeatNumView extends AppCompatTextView {

    public HeatNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.room_heat);
        setVisibility(GONE);
    }

    public void setRankNumber(HeatRank heatRank) {
        setVisibility(heatRank == null ? GONE : VISIBLE);
        if (heatRank != null) {
            // For example, heat 3200 shows the room_heat text, a space, then 3200.
            setText(getResources().getString(R.string.room_heat) + " " + heatRank.heat);
        }
    }

    public void reset() {
        setVisibility(GONE);
    }
}
