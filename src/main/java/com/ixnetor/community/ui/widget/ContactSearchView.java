/*
 * Builds a search bar (a field plus cancel), a hint line and a result list, and hands every user
 * action to a ContactSearchHandler. The handler is linked both ways: setContactSearchHandler lets
 * the panel call it, and register lets it call back through notifyUpdate, which feeds showResults.
 * A search key press calls doSearch, and the list settling on its last row calls doSearchMore.
 * Each returned page is merged into results, and the list rows are rebuilt from results, so row
 * positions always match result indexes.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageNewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user search panel: a search field with cancel, the results (tap one to open the user's zone; more
 * load at the end of the list), and a hint when nothing was found.
 */
public class ContactSearchView extends LinearLayout {
    private final SearchEditText searchEdit;
    private final TextView hintView;
    /**
     * Source of truth for the list: the adapter rows are rebuilt from it in the same order, and
     * the click and paging code index into it.
     */
    private final List<SearchAddFriendListBean.DataBean> results = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    /**
     * Null until setContactSearchHandler is called; every callback checks it, so actions before
     * then are ignored.
     */
    private ContactSearchHandler handler;

    public ContactSearchView(Context context) {
        this(context, null);
    }

    public ContactSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = DensityUtil.dip2px(context, 10);
        LinearLayout bar = new LinearLayout(context);
        bar.setPadding(padding, padding, padding, padding);
        searchEdit = new SearchEditText(context);
        searchEdit.setId(R.id.et_search);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(searchEdit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setPadding(padding, 0, 0, 0);
        bar.addView(cancel);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        hintView.setPadding(padding, padding, padding, padding);
        hintView.setVisibility(GONE);
        addView(hintView);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handler != null) {
                    handler.onViewDismiss();
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty field returns false, which leaves the key to the keyboard's default
                // handling instead of starting a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && handler != null && searchEdit.length() > 0) {
                    handler.doSearch(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        hintView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while there are no results, which also covers a failure message shown
                // by showGetDataFail.
                if (handler != null && results.isEmpty()) {
                    handler.onNoDataToHotClick();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentIntent intent = new FragmentIntent(OtherZonePageNewFragment.class);
                // Position maps straight to results because the adapter holds one row per result,
                // in the same order.
                intent.putString("user_id", String.valueOf(results.get(position).getUid()));
                EventBus.get().post(intent);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires when scrolling stops with the last result visible. The empty check matters
                // because results.size() - 1 is -1 for an empty list. The current field text is
                // sent, so editing the field before scrolling changes the key for the next page.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == results.size() - 1
                        && handler != null && !results.isEmpty()) {
                    handler.doSearchMore(searchEdit.getText().toString());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setContactSearchHandler(ContactSearchHandler handler) {
        this.handler = handler;
    }

    /** The search failed (network). */
    public void showGetDataFail() {
        // The hint stays visible until a later showResults hides it.
        hintView.setText("Search failed, please try again");
        hintView.setVisibility(VISIBLE);
    }

    private void showResults(SearchAddFriendListBean data, int currentPage, boolean isSuccess) {
        // A failed page 0 still clears the list, leaving it empty with the hint shown; a failed
        // later page keeps the rows already shown.
        if (currentPage == 0) {
            results.clear();
        }
        if (isSuccess && data != null && data.getData() != null) {
            results.addAll(data.getData());
        }
        adapter.clear();
        for (SearchAddFriendListBean.DataBean bean : results) {
            // Each row reads the nickname, two spaces and the uid in brackets, e.g. "Ann  (42)".
            adapter.add(bean.getNickname() + "  (" + bean.getUid() + ")");
        }
        hintView.setText("Nothing found. Tap to see who is live now.");
        // The hint text is reset on every update, which replaces any failure message, and it shows
        // only when results is empty.
        hintView.setVisibility(results.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Does the searching for the panel; results come back through {@link #notifyUpdate}.
     */
    public abstract static class ContactSearchHandler {
        /**
         * While this is null, notifyUpdate discards incoming pages.
         */
        private ContactSearchView view;

        /** The panel showing this handler's results; null to let go of it. */
        public void register(ContactSearchView view) {
            this.view = view;
        }

        /** Shows a page of results (page 0 replaces the list). */
        public void notifyUpdate(SearchAddFriendListBean data, int currentPage, boolean isSuccess) {
            if (view != null) {
                view.showResults(data, currentPage, isSuccess);
            }
        }

        public abstract void onViewDismiss();

        public abstract void doSearch(String key);

        public abstract void onNoDataToHotClick();

        public abstract void doSearchMore(String key);
    }
}
