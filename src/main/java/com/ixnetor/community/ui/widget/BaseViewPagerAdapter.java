/*
 * A pager adapter whose pages are the view objects themselves. Each page is added to the container
 * when instantiated and removed when destroyed, while the list keeps it for reuse.
 */
package com.ixnetor.community.ui.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of views, in the order they were added.
 */
public class BaseViewPagerAdapter extends PagerAdapter {
    private final List<View> views = new ArrayList<>();

    /** Adds pages. */
    public void setViews(View... pages) {
        // Appends, so earlier pages stay and two calls give the pages of both.
        for (View page : pages) {
            views.add(page);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view from the container; it stays in the list and is added again on
        // the next instantiateItem for that position.
        container.removeView((View) object);
    }
}
