package com.ixnetor.community.ui.widget.gridviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a grid (2 rows of 5): the items are split into pages of ten; one item of the page in view can be focused.
 */
public class GridViewPager<T> extends ViewPager {
    private static final int COLUMNS = 5;
    private static final int PAGE_SIZE = 10;
    private final List<FocusableAdapter> adapters = new ArrayList<>();
    private List<T> dataList = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    /** Builds the pages; call after {@link #setDataList}. */
    public void setAdapterCreator(AdapterCreator<T> creator) {
        adapters.clear();
        final List<GridView> pages = new ArrayList<>();
        for (int start = 0; start < dataList.size(); start += PAGE_SIZE) {
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            FocusableAdapter adapter = creator.createAdapter(grid,
                    dataList.subList(start, Math.min(start + PAGE_SIZE, dataList.size())));
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(creator.createOnItemClickListener());
            adapters.add(adapter);
            pages.add(grid);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setPageIndicator(CirclePageIndicator indicator) {
        indicator.setViewPager(this);
    }

    /** Focuses the item at this position of the page in view (and none on the other pages). */
    public void setFocusedItem(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            adapters.get(i).setFocusedItem(i == getCurrentItem() ? position : -1);
        }
    }

    /** The item at this position of the page in view, or null. */
    public T getItemInCurrentPage(int position) {
        int index = getCurrentItem() * PAGE_SIZE + position;
        return index >= 0 && index < dataList.size() ? dataList.get(index) : null;
    }
}
