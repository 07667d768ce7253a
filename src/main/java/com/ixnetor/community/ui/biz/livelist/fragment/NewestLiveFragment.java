/*
 * Sets up a three-column grid, edge-inclusive gaps and the newest adapter over the shared room
 * list, forwards refresh and load-more to the presenter, and opens the tapped room with the full
 * list, its position and the tapped bitmap.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.adapter.NewestLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.model.NewestLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Newest rooms in a three-column grid.
 */
public class NewestLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NewestLiveModel, CommonPresenter> {
    private static final int COLUMN = 3;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(), COLUMN);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // COLUMN sets both the grid and the decoration so the gap split matches the columns.
        mRecyclerView.addItemDecoration(new GridDecoration(COLUMN, getContext(), R.drawable.item_recyclerview_divider_newest, true));
        // The adapter gets the same column count and the presenter, alongside the list it shares
        // with this fragment.
        mAdapter = new NewestLiveAdapter(mRoomList, COLUMN, presenter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView emptyView) {
        emptyView.setlinkTextClick(getString(R.string.home_page_no_live_tips), 7, 11);
        // The linked tip text and the listener are set the same way as on the new-show page.
        emptyView.setOnTipsClickListener(this);
    }

    @Override
    protected void onRefreshData() {
        presenter.refreshData();
    }

    @Override
    protected void onLoadMoreData() {
        presenter.loadMoreData();
    }

    @Override
    public void onItemClick(View view, int position, Bitmap bitmap) {
        BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false);
    }
}
