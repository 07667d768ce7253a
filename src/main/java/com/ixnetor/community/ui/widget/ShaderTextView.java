/*
 * Draws its text with a vertical two-colour gradient once setColors has given both colours; until
 * then it draws like a plain YzTextView.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

import com.ixnetor.community.R;

public class ShaderTextView extends YzTextView {

    /**
     * The TextView's own paint, so the shader, typeface and size set on it change how super.onDraw
     * renders the text.
     */
    private Paint mPaint;
    private Rect mTextRound = new Rect();
    private LinearGradient mLinearGradient;
    private int mViewHeight;
    private int mStartColors = 0;
    private int mEndColors = 0;

    public ShaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = getPaint();
    }

    public ShaderTextView(Context context) {
        this(context,null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewHeight = getMeasuredHeight();
        String content = getText().toString();
        mPaint.getTextBounds(content,0,content.length(),mTextRound);

        // A colour value of 0 counts as unset, so if either colour is 0 the gradient is skipped.
        if(mStartColors != 0 && mEndColors != 0){
            // Runs from y 0 to the measured height, with the start colour at the top; null
            // positions spread the two colours evenly. It is rebuilt on each draw, so it follows
            // the current height.
            mLinearGradient = new LinearGradient(0, 0, 0,mViewHeight,
                    new int[]{mStartColors,mEndColors},
                    null, Shader.TileMode.REPEAT);
            mPaint.setShader(mLinearGradient);
        }
        super.onDraw(canvas);

    }

    /**
     * 设置字体渐变颜色，默认字体加粗效果
     * @param startColor
     * @param endColors
     */
    public void setColors(@ColorInt int startColor, @ColorInt int endColors){
        mStartColors = startColor;
        mEndColors = endColors;
        // Also forces bold and the 16sp dimension size on the paint.
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.size_big_16sp));
    }
}
