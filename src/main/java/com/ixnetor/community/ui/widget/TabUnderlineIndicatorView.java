package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A row of text tabs (from the tabTexts attribute, comma separated) with a line under the chosen one.
 */
public class TabUnderlineIndicatorView extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private OnTabClickListener onTabClickListener;

    public TabUnderlineIndicatorView(Context context) {
        this(context, null);
    }

    public TabUnderlineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        linePaint.setColor(getResources().getColor(R.color.primary_color));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabUnderlineIndicatorView);
        String texts = a.getString(R.styleable.TabUnderlineIndicatorView_tabTexts);
        a.recycle();
        if (texts != null) {
            for (String text : texts.split(",")) {
                addTab(text.trim());
            }
        }
        selectTab(0);
    }

    private void addTab(String text) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(getContext(), 12);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Marks the tab as chosen without telling the listener. */
    public void selectTab(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? linePaint.getColor() : Color.GRAY);
        }
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected < getChildCount()) {
            drawMark(canvas, getChildAt(selected), linePaint);
        }
    }

    /** Draws the mark of the chosen tab: a short line under it. */
    protected void drawMark(Canvas canvas, View tab, Paint paint) {
        float height = DensityUtil.dip2px(getContext(), 2);
        canvas.drawRect(tab.getLeft() + tab.getWidth() / 4f, getHeight() - height,
                tab.getRight() - tab.getWidth() / 4f, getHeight(), paint);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
