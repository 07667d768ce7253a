package com.ixnetor.community.ui.widget.gridviewpager;

import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

/**
 * Makes the adapter and click listener of each page of a {@link GridViewPager}.
 */
public interface AdapterCreator<T> {
    FocusableAdapter createAdapter(GridView gridView, List<T> pageData);

    AdapterView.OnItemClickListener createOnItemClickListener();
}
