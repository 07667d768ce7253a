/*
 * Draws its text twice on each onDraw, first as a dark grey outline one eighth of the text size
 * wide, then filled in its own colours over it.
 */
package yz.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text drawn with a dark outline under its own colour, readable over the game's pictures.
 */
public class StrokeTextView extends TextView {
    private boolean drawingStroke;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colours are kept before the outline pass so the fill pass can put them back.
        ColorStateList colors = getTextColors();
        Paint paint = getPaint();
        // Both setTextColor calls below ask for a redraw; while this flag is set invalidate drops
        // those requests, else each draw would schedule another one without end.
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getTextSize() / 8);
        setTextColor(Color.DKGRAY);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(colors);
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }
}
