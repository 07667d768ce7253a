/*
 * Builds one tappable text-and-icon cell per share type and reports taps without changing any
 * selection itself. The owner then calls setCurrentSelect or setButtonAllSelectState, and both go
 * through select, so the selected flag and the opacity always change together.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * Row of share targets (tag = share type: 1 Facebook, 2 Twitter, 3 WeChat, 4 Moments). Taps are
 * reported; the owner decides the selection through setCurrentSelect.
 */
public class ShareIconRadioView extends LinearLayout implements View.OnClickListener {
    /**
     * TYPES, ICONS and NAMES are parallel arrays read with the same index, and the constructor
     * loops over TYPES.length, so all three must keep the same length and order.
     */
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final int[] ICONS = {R.mipmap.icon_share_facebook_press, R.mipmap.icon_share_twitter_press,
            R.mipmap.icon_share_wechat_press, R.mipmap.icon_share_wechat_moment_press};
    private static final int[] NAMES = {R.string.facebook, R.string.twitter, R.string.wechat, R.string.wechat_moment};
    private ShareOnClickListener shareOnClickListener;

    public interface ShareOnClickListener {
        void shareOnClickListener(View v);
    }

    public ShareIconRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // This is 8 dp of padding in pixels; at density 2 it gives 16 px top and bottom and 8 px
        // on each side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            TextView icon = new TextView(context);
            icon.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            icon.setText(NAMES[i]);
            icon.setTextColor(Color.WHITE);
            icon.setGravity(Gravity.CENTER_HORIZONTAL);
            // The tag is a boxed Integer, which setCurrentSelect compares against and which a
            // listener can read from the tapped view.
            icon.setTag(TYPES[i]);
            icon.setPadding(pad / 2, pad, pad / 2, pad);
            icon.setTextSize(12);
            // Half opacity marks an unselected cell, the same value that select(child, false)
            // sets.
            icon.setAlpha(0.5f);
            icon.setOnClickListener(this);
            addView(icon);
        }
    }

    public void setShareOnClickListener(ShareOnClickListener shareOnClickListener) {
        this.shareOnClickListener = shareOnClickListener;
    }

    /**
     * Every target shown selected.
     */
    public void setButtonAllSelectState() {
        for (int i = 0; i < getChildCount(); i++) {
            select(getChildAt(i), true);
        }
    }

    /**
     * Selects the target of this type alone, or deselects it when it already was selected.
     */
    public void setCurrentSelect(int type) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Integer.equals on the boxed type picks the one matching cell, and it ends selected
            // only if it was not selected before; every other cell is deselected. Example: with
            // type 2 already selected, setCurrentSelect(2) leaves no cell selected.
            select(child, child.getTag().equals(type) && !child.isSelected());
        }
    }

    private void select(View child, boolean selected) {
        child.setSelected(selected);
        child.setAlpha(selected ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (shareOnClickListener != null) {
            shareOnClickListener.shareOnClickListener(v);
        }
    }
}
