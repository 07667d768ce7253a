package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with an outline and an optional colour gradient fill (e.g. the gift count).
 */
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor;
    private float strokeWidth;
    private int[] gradientColors;
    /** 0: left to right, 1: top to bottom. */
    private int gradientOrientation;
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setGradientColor(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    public void setGradientOrientation(int orientation) {
        gradientOrientation = orientation;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        ColorStateList textColors = getTextColors();
        drawingStroke = true;
        if (strokeColor != 0 && strokeWidth > 0) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        if (gradientColors != null && gradientColors.length > 1) {
            paint.setShader(gradientOrientation == 1
                    ? new LinearGradient(0, 0, 0, getHeight(), gradientColors, null, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, 0, getWidth(), 0, gradientColors, null, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
        paint.setShader(null);
        drawingStroke = false;
    }
}
