/*
 * Lays out one settings-style row in code: a title that takes all spare width, then an optional
 * custom view, a grey right-hand text and an arrow, all vertically centred. The title comes from
 * the leftContent XML attribute or setLeftTextContent. Callers choose which right-side parts show
 * with disPlayContent and may put any view in the slot between title and text.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A row of the zone and "me" pages: title (attribute leftContent) on the left, an optional custom view, and a value on the right.
 */
public class ViewZoneItem extends LinearLayout {
    private final TextView titleTv;
    private final FrameLayout customContainer;
    private final ShaderTextView rightTitleTv;
    private final ImageView arrowView;

    public ViewZoneItem(Context context) {
        this(context, null);
    }

    public ViewZoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        // Rows are at least 50dp tall even when every part is short or hidden.
        setMinimumHeight(DensityUtil.dip2px(context, 50));
        titleTv = new TextView(context);
        titleTv.setTextColor(Color.BLACK);
        // With the one-argument constructor attrs is null; the typed array then has no value and
        // the title starts with null text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewZoneItem);
        titleTv.setText(a.getString(R.styleable.ViewZoneItem_leftContent));
        a.recycle();
        // Zero width with weight 1 makes the title take the space left by the other parts, which
        // pushes them to the right edge.
        addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        customContainer = new FrameLayout(context);
        addView(customContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTitleTv = new ShaderTextView(context);
        rightTitleTv.setTextColor(Color.GRAY);
        // Half the side padding, 7.5dp rounded by dip2px, separates the right text from the custom
        // view.
        rightTitleTv.setPadding(padding / 2, 0, 0, 0);
        addView(rightTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.mipmap.icon_yz_notify_right_arrow);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftTextContent(CharSequence text) {
        titleTv.setText(text);
    }

    /** Shows or hides the right text and the arrow. */
    public void disPlayContent(boolean showRightText, boolean showArrow) {
        rightTitleTv.setVisibility(showRightText ? VISIBLE : GONE);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void setRightTextContent(CharSequence text) {
        rightTitleTv.setText(text);
    }

    public ShaderTextView getmRightTitileTv() {
        return rightTitleTv;
    }

    public void setCustomContentView(View view) {
        // Adds without clearing, so repeated calls stack views in the same frame; call
        // removeCustomContentView first to replace one.
        customContainer.addView(view);
    }

    public void removeCustomContentView() {
        customContainer.removeAllViews();
    }
}
