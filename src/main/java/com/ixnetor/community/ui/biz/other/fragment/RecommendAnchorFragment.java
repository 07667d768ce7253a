/*
 * Shows a stack of recommended-anchor cards that the user swipes away one at a time. initView sets
 * up the swipe listener and a CardAdapter around the shared mCardList, then requestData fetches
 * the list, appends it to mCardList, removes the signed-in user's own entries with filterData and
 * refreshes the adapter. The adapter and the swipe callback both read and change the same list
 * object, so each change to mCardList is followed by notifyDataSetChanged.
 */
package com.ixnetor.community.ui.biz.other.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRecentmsgRecomanedAchorBinding;
import com.ixnetor.community.entity.biz.GetReconmmendAnchorList;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.other.adapter.CardAdapter;
import com.ixnetor.community.ui.widget.flingCards.SwipeFlingAdapterView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendAnchorFragment extends YzBaseFragment<FragmentRecentmsgRecomanedAchorBinding, NullModel, NullPresenter> {
    protected SwipeFlingAdapterView mCardContainer;
    /**
     * Backing list owned by this fragment and passed by reference to CardAdapter; it starts empty,
     * so the container shows no cards until the request returns.
     */
    private List<GetReconmmendAnchorList.AnchorEntity> mCardList = new ArrayList<>();
    private CardAdapter mCardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recentmsg_recomaned_achor;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // The title bar's right view closes the screen.
        binding.yzTitleBar.getRightView().setOnClickListener(v -> finish());
        mCardContainer = binding.cardContainer;
        binding.cardContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Index 0 is the card just swiped off the top, so removing it and notifying brings
                // the next card up.
                mCardList.remove(0);
                mCardAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {
            }

            @Override
            public void onRightCardExit(Object dataObject) {
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }
        });
        // The adapter must exist before requestData runs, because the success callback calls
        // notifyDataSetChanged on it.
        mCardAdapter = new CardAdapter(getContext(), mCardList, mCardContainer);
        mCardContainer.setAdapter(mCardAdapter);
        requestData();
    }

    private void requestData() {
        HttpUtils.getReconmmendAnchorList().subscribeUiHttpRequest(new RxCallbackSubscriber<GetReconmmendAnchorList>() {
            @Override
            public void onSuccess(GetReconmmendAnchorList result) {
                if (result.httpRequestSuccess()) {
                    mCardList.addAll(result.getList());
                    // Filtering runs after addAll on the whole shared list, so it also removes
                    // matching cards that were already present.
                    filterData(mCardList);
                    mCardAdapter.notifyDataSetChanged();
                } else {
                    // A response that reaches onSuccess but reports failure shows its detail text
                    // and leaves the list unchanged.
                    YzToastUtils.show(result.getDetail());
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.show(getString(R.string.request_data_fail));
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.show(getString(R.string.request_data_fail));
            }
        });
    }

    /**
     * Removes, in place, every entry whose uid equals the current user's uid; a null list is
     * ignored.
     */
    private void filterData(List<GetReconmmendAnchorList.AnchorEntity> anchorList) {
        if (anchorList != null) {
            for (int i = 0; i < anchorList.size(); i++) {
                GetReconmmendAnchorList.AnchorEntity entity = anchorList.get(i);
                if (entity.getUid() == AccountInfoUtils.getCurrentUser().uid) {
                    // The post-decrement removes index i and then steps i back, so the loop's i++
                    // revisits the same slot, which now holds the next element. Example: uids [5,
                    // 5, 7] with current uid 5: at i=0 the first is removed and i returns to 0,
                    // the second is removed the same way, and 7 is kept.
                    anchorList.remove(i--);
                }
            }
        }
    }
}
