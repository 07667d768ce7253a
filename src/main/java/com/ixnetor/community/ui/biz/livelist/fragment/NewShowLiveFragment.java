/*
 * Sets up a two-column grid with edge-inclusive gaps and the new-show adapter over the shared room
 * list, and sends refresh and load-more to the presenter. Its empty view shows a tip with a
 * clickable link whose click goes to the GoHotLiveFragment set from outside; a tap on a room opens
 * it with the full list and position.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.livelist.adapter.NewShowAdapter;
import com.ixnetor.community.ui.biz.livelist.model.NewShowLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CommonPresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

/**
 * Rooms of new anchors in a two-column grid; the empty tip leads to the hot page.
 */
public class NewShowLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, NewShowLiveModel, CommonPresenter> {
    /**
     * Optional; while unset, a tip click does nothing.
     */
    private GoHotLiveFragment newShow2HotLive;

    public void setNewShow2HotLive(GoHotLiveFragment newShow2HotLive) {
        this.newShow2HotLive = newShow2HotLive;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 2 is used for both the layout manager and the decoration, and the two must agree.
        mRecyclerView.addItemDecoration(new GridDecoration(2, getContext(), R.drawable.item_recyclerview_divider_newest, true));
        mAdapter = new NewShowAdapter(presenter, mRoomList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initEmptyView(CommonEmptyView emptyView) {
        emptyView.setlinkTextClick(getString(R.string.home_page_no_live_tips), 7, 11);
        // This fragment receives the click in onTipClick below.
        emptyView.setOnTipsClickListener(this);
    }

    @Override
    public void onTipClick() {
        if (newShow2HotLive != null) {
            newShow2HotLive.goHotLive();
        }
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
        // No zone branch here, unlike the nearby page: every tap opens the room.
        BusinessHelper.getInstance().goNormalRoom(this, mRoomList.get(position), null, bitmap, mRoomList, position, false);
    }
}
