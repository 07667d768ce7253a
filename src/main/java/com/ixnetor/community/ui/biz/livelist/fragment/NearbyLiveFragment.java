/*
 * After the base setup, installs a three-column grid, matching edge-inclusive gaps and the nearby
 * adapter over the shared room list; refresh and load-more go to the presenter, and a tap opens
 * either the anchor's zone or the room.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.os.Bundle;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.adapter.NearByLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.model.NearbyLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.NearbyLivePresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Rooms near me in a three-column grid with their distance; an offline anchor opens the zone.
 */
public class NearbyLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NearbyLiveModel, NearbyLivePresenter> {
    private static final int COLUMN = 3;

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(), COLUMN);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The decoration's span count must equal the grid's, hence COLUMN for both; includeEdge
        // also puts gaps on the outer sides and above the first row.
        mRecyclerView.addItemDecoration(new GridDecoration(COLUMN, getContext(), R.drawable.item_recyclerview_divider_newest, true));
        mAdapter = new NearByLiveAdapter(mRoomList, COLUMN, presenter);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView emptyView) {
        emptyView.setEmptyTip(getString(R.string.empty_tips));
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
        // A room with getHaveMC() of 0 opens the zone by its room id as a string; any other value
        // opens the room, passing the full list, the position and the tapped bitmap.
        if (mRoomList.get(position).getHaveMC() == 0) {
            BusinessHelper.getInstance().goOtherZone(this, "" + mRoomList.get(position).getRoomId());
        } else {
            BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false);
        }
    }
}
