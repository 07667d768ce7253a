/*
 * Builds a horizontal row of three children: a title read from the leftContent styled attribute, a
 * grey value text and a trailing arrow icon. The title takes all free width, which pushes the
 * value and the arrow to the right edge. setRightContent changes the value and getRightViewContent
 * reads it back.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A settings-style row: title (attribute leftContent) on the left, a value (view id tv_right_text) and an arrow on the right.
 */
public class CommonListItemView extends LinearLayout {
    private final TextView rightText;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(DensityUtil.dip2px(context, 50));
        TextView leftText = new TextView(context);
        // With the one-argument constructor attrs is null, so no title is found and the title
        // stays blank.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListItemView);
        leftText.setText(a.getString(R.styleable.CommonListItemView_leftContent));
        // The TypedArray is recycled only after its value has been read.
        a.recycle();
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        // The fixed id lets other code find the value text with findViewById.
        rightText.setId(R.id.tv_right_text);
        rightText.setTextColor(Color.GRAY);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.mipmap.icon_yz_notify_right_arrow);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRightContent(CharSequence text) {
        rightText.setText(text);
    }

    public String getRightViewContent() {
        // The text is converted with toString, so any spans set through setRightContent are
        // dropped.
        return rightText.getText().toString();
    }

    /** The row's own layout. */
    public View getContentView() {
        return this;
    }
}
