/*
 * Shows the current user's list of incoming friend applications in a swipe-to-delete list inside a
 * refresh layout, and reacts to results that the presenter pushes back through the contract view
 * methods. A delete tap passes the entry's uid to the presenter, which answers through deleteItem.
 * A refresh either replaces the rows or switches to the empty view, and a load-more appends rows
 * and sets the footer state. Accepting an application opens a single chat with that friend and
 * closes this screen.
 */
package com.ixnetor.community.ui.biz.friend.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.Footer.YzFooterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.YzHeaderView;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZhaiyouApplyBinding;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.adapter.ZhaiyouApplyAdapter;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouApplyContract;
import com.ixnetor.community.ui.biz.friend.model.ZhaiyouApplyModel;
import com.ixnetor.community.ui.biz.friend.presenter.ZhaiyouApplyPresenter;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.ui.widget.FriendApplyListItemView;
import com.ixnetor.community.util.YzToastUtils;

public class ZhaiyouApplyFragment extends YzBaseFragment<FragmentZhaiyouApplyBinding,ZhaiyouApplyModel,ZhaiyouApplyPresenter> implements ZhaiyouApplyContract.View {

    private ZhaiyouApplyAdapter mAdapter;
    private CommonEmptyView commonEmptyView;
    private TwinklingRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaiyou_apply;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        commonEmptyView = binding.emptyLayout;
        refreshLayout = binding.twRefresh;
        refreshLayout.setHeaderView(new YzHeaderView(getContext()));
        refreshLayout.setBottomView(new YzFooterView(getContext()));
        // Loading more happens only when the user drags the footer, and the header's pull gesture
        // is turned off.
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        mAdapter = new ZhaiyouApplyAdapter(binding.rvApplies);
        binding.rvApplies.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.rvApplies.setAdapter(mAdapter);
        // With no item animator, the full rebinds and range inserts below redraw without change
        // animations.
        binding.rvApplies.setItemAnimator(null);
        binding.rvApplies.setEnableDrag(true);
        mAdapter.setOnDeleteItemClickListener(new ZhaiyouApplyAdapter.OnDeleteItemClickListener() {
            @Override
            public void onDeleteItemClick(View v, int position) {
                // The revealed delete button is collapsed first. The row is then looked up by
                // position, and the presenter receives its uid as a string along with the same
                // position, so it can later remove that row through deleteItem.
                binding.rvApplies.hideRight();
                RespFriendApplyList.DataEntity dataEntity = mAdapter.getItemData(position);
                presenter.deleteFriendApplyItem(dataEntity.uid+"",position);
                LogUtils.i("要删除的添加好友申请列表的好友uid：" + dataEntity.uid);
            }
        });
        binding.emptyLayout.setEmptyTip(getResString(R.string.friend_apply_empty_tip));
        binding.twRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                presenter.loadApplies();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        mAdapter.setOnAddFriendListener(new FriendApplyListItemView.OnAddFriendsListener() {
            @Override
            public void onAddFriendSucess(int position, int fid) {
                // The friend id from the accepted application opens the chat, and finish() then
                // removes this fragment.
                SingleChatFragment.start(ZhaiyouApplyFragment.this, fid + "");
                finish();
            }
        });
    }

    @Override
    public void deleteItem(int position) {
        mAdapter.deleteItem(position);
    }

    @Override
    public void onRefresh(boolean success, RespFriendApplyList result, String msg) {
        // There are three outcomes: transport success with a server success replaces the rows,
        // transport success with a server error only shows the server's detail, and transport
        // failure ends the refresh as failed.
        if (success) {
            if (result.httpRequestSuccess()) {
                mAdapter.setData(result.data);
                mAdapter.notifyDataSetChanged();
                // An empty page shows the empty view instead of the tip line. A non-empty page
                // ends the refresh as successful and shows the tip line again.
                if (result.data.size() == 0) {
                    commonEmptyView.setVisibility(View.VISIBLE);
                    binding.tvFriendApplyTip.setVisibility(View.GONE);
                    refreshLayout.setLoadingMore(true);
                } else {
                    refreshLayout.finishRefreshing(true);
                    refreshLayout.setLoadingMore(false);
                    commonEmptyView.setVisibility(View.GONE);
                    binding.tvFriendApplyTip.setVisibility(View.VISIBLE);
                }
            } else {
                // The existing rows are kept unchanged, and only the server's detail message is
                // shown.
                YzToastUtils.show(result.getDetail());
            }
        } else {
            // The refresh header is closed as failed, the message is shown, and the current rows
            // are rebound.
            refreshLayout.finishRefreshing(false);
            YzToastUtils.show(msg);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshException() {
        // This puts the screen into the same empty state as an empty result, and the header is
        // also closed as failed.
        refreshLayout.finishRefreshing(false);
        YzToastUtils.showNetWorkError();
        commonEmptyView.setVisibility(View.VISIBLE);
        binding.tvFriendApplyTip.setVisibility(View.GONE);
        refreshLayout.setLoadingMore(true);
    }

    @Override
    public void onLoadMoreResult(boolean success, RespFriendApplyList result, String msg) {
        if (success) {
            if (result.httpRequestSuccess()) {
                // The footer state depends on the page size: a page of 0 rows sets NO_MORE_DATA,
                // and a page of 5 rows sets LOAD_SUCCESS.
                if (result.data.size() != 0){
                    refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_SUCCESS);
                }else{
                    refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
                }
                // The count is read before appending so that only the new rows are announced. For
                // example, with 10 rows already shown and 5 appended, notifyItemRangeInserted(10,
                // 5) is called.
                int count = mAdapter.getItemCount();
                mAdapter.addData(result.data);
                mAdapter.notifyItemRangeInserted(count, mAdapter.getItemCount() - count);
            } else {
                YzToastUtils.show(result.getDetail());
            }
        } else {
            // The load-fail footer is always shown; a non-empty msg is also toasted.
            if (!StringUtils.isEmpty(msg))
                YzToastUtils.show(msg);
            refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.LOAD_FAIL);
        }
        // After any flagged footer state, the plain finishLoadmore() is also called on every path.
        binding.twRefresh.finishLoadmore();
    }

    @Override
    public void noMoreData() {
        refreshLayout.finishLoadmore(YzFooterView.LOAD_MORE_FLAG.NO_MORE_DATA);
    }
}
