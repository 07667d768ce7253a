// Stand-in for MagicIndicator's LinePagerIndicator: a line under the current title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * The library also has MODE_EXACTLY; here any mode but wrap content draws edge to edge.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float lineHeight;
    private int mode = MODE_MATCH_EDGE;
    private float roundRadius;
    private List<View> titles;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only the first colour is used, and no argument throws; the library blends the listed colours
     * by page.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    private float left(View title) {
        return mode == MODE_WRAP_CONTENT && title instanceof SimplePagerTitleView
                ? ((SimplePagerTitleView) title).getContentLeft() : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_WRAP_CONTENT && title instanceof SimplePagerTitleView
                ? ((SimplePagerTitleView) title).getContentRight() : title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) {
            return;
        }
        View now = titles.get(position);
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        rect.set(left(now) + (left(next) - left(now)) * offset, getHeight() - lineHeight,
                right(now) + (right(next) - right(now)) * offset, getHeight());
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
