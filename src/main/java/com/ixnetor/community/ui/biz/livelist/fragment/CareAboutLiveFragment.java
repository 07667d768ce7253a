/*
 * Shows the rooms the user follows as a vertical list, or a recommended-anchor fragment when there
 * are none. onCreate reads the zone flag and user id from the arguments, and initView hands them
 * to the presenter before building the list. When data arrives, careAndReonmmendAnchor switches
 * between the refresh list and the fragment container. The recommendation fragment calls back into
 * refreshCareAnchorData to reload the followed rooms.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentLivelistItemPageBinding;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.ui.biz.livelist.adapter.CareLiveAdapter;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;
import com.ixnetor.community.ui.biz.livelist.model.CareAboutLiveModel;
import com.ixnetor.community.ui.biz.livelist.presenter.CareAboutPresenter;
import com.ixnetor.community.ui.biz.other.fragment.AnchorRecommendFragment;
import com.ixnetor.community.ui.widget.CommonEmptyView;
import com.ixnetor.community.util.BusinessHelper;

import java.util.ArrayList;

public class CareAboutLiveFragment extends LiveListPageItemBaseFragment<FragmentLivelistItemPageBinding, CareAboutLiveModel, CareAboutPresenter> implements
                                                                                                                                            CareAboutLiveContract.View ,
                                                                                                                                            AnchorRecommendFragment.RefreshCareAnchorLayoutListener{
	
	/**
	 * Read from the "flag" argument, and false when there are no arguments. It decides how the
	 * presenter and adapter behave for a personal-zone page.
	 */
	private boolean isFromZone = false;
	private String userID;
	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	
	//*********************************************************fragment 生命周期***************************************************************
	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			isFromZone = bundle.getBoolean("flag", false);
			userID = bundle.getString("userId");
		}
	}
	
	/**
	 * The presenter receives the user id and zone flag before the base setup runs.
	 */
	@Override protected void initView(Bundle savedInstance) {
		presenter.setmUserID(userID);
		presenter.setFromZone(isFromZone);
		super.initView(savedInstance);
		mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// The shared room list is emptied before a new adapter is attached, so rooms left from an
		// earlier view are not shown.
		mRoomList.clear();
		mAdapter = new CareLiveAdapter(mRoomList, presenter, isFromZone);
		mRecyclerView.setAdapter(mAdapter);
	}
	
	/**
	 * An item with haveMC 0 opens the personal zone for its room id, converted to a string. Any
	 * other value enters the room, passing the whole list and the tapped item's bitmap.
	 */
	@Override public void onItemClick(View view, int position, Bitmap bitmap) {
		// haveMC 为 0 时跳转到个人空间，否则进入房间
		if (mRoomList.get(position).getHaveMC() == 0) {
			BusinessHelper.getInstance().goOtherZone(this, "" + mRoomList.get(position).getRoomId());
		} else {
			BusinessHelper.getInstance().goNormalRoomByModifyRawList(this, mRoomList.get(position), null, bitmap, mRoomList);
		}
	}

	@Override protected void onRefreshData() {
		presenter.refreshData();
	}
	
	@Override protected void onLoadMoreData() {
		presenter.loadMoreData();
	}
	
	/**
	 * An empty room list with a non-null recommendation list shows the recommendation fragment in
	 * place of the list. An empty room list with no recommendations leaves both views as they are.
	 * A non-empty list shows the list and hides the container.
	 */
	@Override protected void careAndReonmmendAnchor(HomePageRoomDataBean result) {
		super.careAndReonmmendAnchor(result);
		if (CollectionsUtils.isEmpty(result.getRooms())){
			//没有关注的房间时，显示推荐主播
			if (result.getRecommend() != null){
				mFragmentContainer.setVisibility(View.VISIBLE);
				mRefreshLayout.setVisibility(View.GONE);
				
				ArrayList<HomePageRoomDataBean.RecommendEntity> dataList = new ArrayList<>();
				// The recommendations are copied into an ArrayList because
				// Bundle.putParcelableArrayList takes only an ArrayList.
				dataList.addAll(result.getRecommend());
				
				AnchorRecommendFragment fragment = new AnchorRecommendFragment();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("data_key", dataList);
				fragment.setArguments(bundle);
				// The fragment calls back into refreshCareAnchorData, for example after the user
				// follows an anchor.
				fragment.setRefreshCareAnchorLayoutListener(this);
				
				fragmentManager = getChildFragmentManager();
				fragmentTransaction = fragmentManager.beginTransaction();
				if (fragment.isAdded()) {
					fragmentTransaction.show(fragment);
				} else {
					// Whatever fragment is already in the container is replaced, so repeated
					// results do not stack recommendation fragments.
					fragmentTransaction.replace(R.id.fragment_container, fragment);
				}
				fragmentTransaction.commit();
			}
		}else{
			//如果有房间，直接显示列表
			mFragmentContainer.setVisibility(View.GONE);
			mRefreshLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
	 * presenter reloads the followed rooms.
	 */
	@Override
	public void refreshCareAnchorData() {
		mRefreshLayout.setVisibility(View.INVISIBLE);
		presenter.refreshData();
	}


	@Override
	protected void initEmptyView(CommonEmptyView commonEmptyView) {
		if (commonEmptyView != null) {
			commonEmptyView.setEmptyTip(getString(R.string.empty_tips));
		}
	}
}
