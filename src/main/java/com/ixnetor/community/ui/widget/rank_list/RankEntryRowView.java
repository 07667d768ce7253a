/*
 * Builds one horizontal rank row: a rank number with a minimum width, a fixed-size face, a name
 * that takes the remaining width, and a grey score. setData fills the row and keeps the entity,
 * which subclasses read when the row is tapped.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.util.UiTool;

/**
 * A rank list row from the fourth place on: rank, face, name and score.
 */
class RankEntryRowView extends LinearLayout {
    private final TextView rankView;
    private final ImageView faceView;
    private final TextView nameView;
    private final TextView scoreView;
    /**
     * Null until the first setData; the patron row's click handler skips taps while it is null.
     */
    RankListEntity entity;

    RankEntryRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of side padding with half of it above and below; the same value pads the name on
        // both sides.
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, padding / 2, padding, padding / 2);
        rankView = new TextView(context);
        rankView.setMinWidth(DensityUtil.dip2px(context, 32));
        addView(rankView);
        int size = DensityUtil.dip2px(context, 40);
        faceView = new ImageView(context);
        addView(faceView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 lets the name take the space left between the face and the score.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        scoreView = new TextView(context);
        scoreView.setTextColor(Color.GRAY);
        addView(scoreView);
    }

    /** Shows the entry (a RankListEntity) of list row position, which shows place position + 3 (row 0 holds the top three). */
    public void setData(Object data, int position) {
        entity = (RankListEntity) data;
        // Example: position 5 shows 8.
        rankView.setText(String.valueOf(position + 3));
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(entity.face), faceView,
                R.mipmap.default_place_holder_circle);
        nameView.setText(entity.nickname);
        // getWhiteBgNameColor supplies a colour resource id, which is resolved here to a colour
        // value.
        nameView.setTextColor(getResources().getColor(entity.getWhiteBgNameColor()));
        scoreView.setText(String.valueOf(entity.score));
    }
}
