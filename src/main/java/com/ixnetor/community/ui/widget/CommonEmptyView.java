/*
 * Stacks a placeholder image above a padded, centred grey tip in a vertical layout. Callers set
 * the tip text or colour, hide the image, or turn part of the tip into a link whose taps go to an
 * OnTipsClickListener. The listener is looked up at tap time, so it may be set before or after the
 * link.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

/**
 * Shown instead of an empty list: a picture and a tip, part of which may be a link.
 */
public class CommonEmptyView extends LinearLayout {
    private final ImageView pigView;
    private final TextView tipView;
    private OnTipsClickListener onTipsClickListener;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        pigView = new ImageView(context);
        pigView.setImageResource(R.mipmap.icon_placeholder);
        addView(pigView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextColor(Color.GRAY);
        int padding = DensityUtil.dip2px(context, 16);
        tipView.setPadding(padding, padding, padding, padding);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyTip(CharSequence tip) {
        tipView.setText(tip);
    }

    public void setEmptyTipsColor(int color) {
        tipView.setTextColor(color);
    }

    /**
     * Hiding uses GONE, so the image stops taking space and the tip moves up to the centre.
     */
    public void setYzPigVisiable(boolean visible) {
        pigView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Shows the tip with text[start, end) as a link to the tips listener.
     */
    public void setlinkTextClick(String text, int start, int end) {
        // The end index is clamped to the text length, so end 15 on a 10-character text links
        // characters start through 9. The link colour is read from R.color.primary_color.
        StringUtils.setClickSpan(tipView, start, Math.min(end, text.length()), new SpannableString(text),
                getResources().getColor(R.color.primary_color), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener the tap does nothing.
                        if (onTipsClickListener != null) {
                            onTipsClickListener.onTipClick();
                        }
                    }
                });
    }

    public void setOnTipsClickListener(OnTipsClickListener listener) {
        onTipsClickListener = listener;
    }

    /**
     * Receives taps on the linked part of the tip set through setlinkTextClick.
     */
    public interface OnTipsClickListener {
        void onTipClick();
    }
}
