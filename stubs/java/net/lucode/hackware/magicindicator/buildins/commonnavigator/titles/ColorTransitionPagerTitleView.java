// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: the colour blends as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrollFraction(int index, float fraction) {
        setTextColor((Integer) EVALUATOR.evaluate(fraction, selectedColor, normalColor));
    }
}
