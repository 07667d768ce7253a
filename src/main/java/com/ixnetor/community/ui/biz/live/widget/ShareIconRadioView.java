package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixnetor.community.R;

/**
 * Row of share targets (tag = share type: 1 Facebook, 2 Twitter, 3 WeChat, 4 Moments). Taps are
 * reported; the owner decides the selection through setCurrentSelect.
 */
public class ShareIconRadioView extends LinearLayout implements View.OnClickListener {
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final int[] ICONS = {R.mipmap.icon_share_facebook_press, R.mipmap.icon_share_twitter_press,
            R.mipmap.icon_share_wechat_press, R.mipmap.icon_share_wechat_moment_press};
    private ShareOnClickListener shareOnClickListener;

    public interface ShareOnClickListener {
        void shareOnClickListener(View v);
    }

    public ShareIconRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TYPES.length; i++) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(ICONS[i]);
            icon.setTag(TYPES[i]);
            icon.setPadding(pad, pad, pad, pad);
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
