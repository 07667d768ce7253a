// Stand-in for MagicIndicator's WrapPagerIndicator: a filled rounded box around the current title's text.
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

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int verticalPadding;
    /**
     * Defaults to 0, square corners; the library rounds to half the box height until a radius is
     * set.
     */
    private float roundRadius;
    private List<View> titles;
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
        verticalPadding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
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

    private void bounds(View title, RectF out) {
        if (title instanceof SimplePagerTitleView) {
            SimplePagerTitleView text = (SimplePagerTitleView) title;
            float half = (text.getPaint().descent() - text.getPaint().ascent()) / 2 + verticalPadding;
            float centerY = title.getHeight() / 2f;
            // Horizontal padding comes from the title here; the library sets it on the indicator.
            out.set(text.getContentLeft() - text.getHorizontalPadding(), centerY - half,
                    text.getContentRight() + text.getHorizontalPadding(), centerY + half);
        } else {
            out.set(title.getLeft(), 0, title.getRight(), title.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) {
            return;
        }
        RectF next = new RectF();
        bounds(titles.get(position), rect);
        bounds(titles.get(Math.min(position + 1, titles.size() - 1)), next);
        rect.set(rect.left + (next.left - rect.left) * offset, rect.top,
                rect.right + (next.right - rect.right) * offset, rect.bottom);
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
