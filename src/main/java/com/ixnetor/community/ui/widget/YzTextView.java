/*
 * A TextView that forces left-to-right text direction on API 17 and above, reads a font choice and
 * a press-feedback flag from XML attributes, and can dim itself while pressed. Every constructor
 * runs init, which hands the font value to setFont. When the flag is set, dispatchTouchEvent
 * stores the alpha on press in orgA and restores it on release or cancel.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Px;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixnetor.community.R;

public class YzTextView extends TextView {
    /**
     * With this value setFont changes nothing, so the typeface from the theme or style stays.
     */
    public static final int FONT_DEFAULT = -1;
    public static final int FONT_GEORGIAMINI = 1;
    /**
     * Set only from the XML attribute, so views built with the one-argument constructor never dim
     * on press.
     */
    private boolean asButton;
    // alpha before the press, restored on release
    private float orgA = 1;

    public YzTextView(Context context) {
        super(context);
        init(null);
    }

    public YzTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YzTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextDirection(TEXT_DIRECTION_LTR);
        }
        int font = FONT_DEFAULT;
        // The one-argument constructor passes null, so font stays FONT_DEFAULT and asButton stays
        // false.
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.YzTextView);
            font = attributes.getInt(R.styleable.YzTextView_yzFont, FONT_DEFAULT);
            asButton = attributes.getBoolean(R.styleable.YzTextView_asButton, false);
            // Recycled only after both values are read, since the TypedArray must not be used
            // after recycle.
            attributes.recycle();
        }
        setFont(font);
    }

    @Override
    public void layout(@Px int left, @Px int top, @Px int right, @Px int bottom) {
        super.layout(left, top, right, bottom);
    }

    /**
     * Values other than the two constants match no case and leave the typeface unchanged. Each
     * call to FONT_GEORGIAMINI loads the font from assets again.
     */
    public void setFont(int fontType) {
        Typeface selectedFont = null;
        switch (fontType) {
            case FONT_DEFAULT:
                selectedFont = null;
                break;
            case FONT_GEORGIAMINI:
                selectedFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/GeorgiaMini.ttf");
                break;
        }
        if (selectedFont != null) {
            setTypeface(selectedFont);
        }
    }

    // 分发用户事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: alpha 1.0 drops to 0.8 on ACTION_DOWN and goes back to 1.0 on ACTION_UP or
        // ACTION_CANCEL. Moves are ignored, and the event always reaches super, so normal click
        // handling still runs.
        if (asButton) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    orgA = getAlpha();
                    setAlpha(orgA * 0.8f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(orgA);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
