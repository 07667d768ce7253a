/*
 * Builds, in code, a horizontal row of a 36dp avatar, a text column (name, online level, viewer
 * count) and a follow label, and exposes setters the room calls as data arrives. The name's colour
 * comes from the level through LevelHotDataUiUpdateUtils, so setMasterName also recolours through
 * setLevel. reset empties the avatar and texts for reuse, while onExitRoom only clears the
 * avatar's Glide load. The follow label's visibility and listener survive both.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

/**
 * The anchor block at the top of a room: avatar, name, level, viewer count and follow button.
 */
public class AnchorFaceView extends LinearLayout {
    private final ImageView face;
    private final TextView name;
    private final TextView people;
    private final TextView follow;
    private final TextView lev;

    public AnchorFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // DensityUtil converts dp to pixels so the avatar keeps the same physical size at any
        // screen density.
        int size = DensityUtil.dip2px(context, 36);
        face = new ImageView(context);
        face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(face, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Horizontal padding only, to space the texts away from the avatar and the follow label.
        texts.setPadding(DensityUtil.dip2px(context, 6), 0, DensityUtil.dip2px(context, 6), 0);
        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // One line keeps a long nickname from making the row taller.
        name.setSingleLine();
        people = new TextView(context);
        people.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        people.setTextColor(Color.WHITE);
        lev = new TextView(context);
        lev.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        lev.setTextColor(Color.WHITE);
        // wrap_content, not the column's default match_parent, so that a name set later widens the column
        texts.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        texts.addView(lev);
        texts.addView(people);
        addView(texts);
        follow = new TextView(context);
        follow.setText(R.string.follow);
        follow.setTextColor(Color.WHITE);
        addView(follow);
    }

    public void setAnchorFace(String url) {
        Glide.with(getContext()).load(url).into(face);
    }

    /**
     * Sets the text and its colour together; setLevel alone recolours without touching the text.
     */
    public void setMasterName(String nickname, int level) {
        name.setText(nickname);
        setLevel(level);
    }

    public void setLevel(int level) {
        // Only the colour depends on this level; the number shown under the name is the separate
        // online level set through setOnlineLev.
        name.setTextColor(LevelHotDataUiUpdateUtils.getInstance().getColorByLevel(level, false, getContext()));
    }

    public void setOnlineLev(int onlineLev) {
        // For example, 12 shows as "Lv.12".
        lev.setText("Lv." + onlineLev);
    }

    public void setPeopleNumber(long number) {
        // The raw count with no abbreviation, so 12500 shows as "12500".
        people.setText(String.valueOf(number));
    }

    public void setFollowButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the row closes up instead of leaving a blank gap where
        // the label was.
        follow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFollowListener(OnClickListener listener) {
        follow.setOnClickListener(listener);
    }

    /**
     * In anchor mode (an anchor watching their own panel) the block is dimmed into the corner.
     */
    public void setAnchorMode(boolean anchorMode) {
        setAlpha(anchorMode ? 0.6f : 1f);
    }

    /**
     * Clears content only; the name colour, alpha, follow visibility and listener stay as they
     * were.
     */
    public void reset() {
        face.setImageDrawable(null);
        name.setText(null);
        lev.setText(null);
        people.setText(null);
    }

    public void onExitRoom() {
        // Clears the Glide request for the avatar, so a load still in flight does not land after
        // the room is left.
        Glide.clear(face);
    }
}
