/*
 * Charm ranking screen built on RankListBaseFragment, showing either the nationwide list or a
 * regional one. switchArea reads the charm area id from RankListHelper. Area -1 is nationwide and
 * is served by week, day or month data depending on currentList; any other area requests the month
 * list from page one. switchArea runs when the fragment becomes visible, and on a RankListEvent
 * with list type 4 and event type 2 while it is visible.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

public class CharmRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding,RankListModel, RankListPresenter> {

	@Override
	public void showEmpty(boolean isDataEmpty) {
		// The empty tip wording depends on whether the current area counts as nationwide.
		int resId;
		if(RankListHelper.isNationWide(areaId)){
			resId = R.string.charm_list_empty_tips;
		}else{
			resId = R.string.area_rank_list_empty_tips;
		}
		String emptyTip = getString(resId);
		binding.layoutEmpty.ytvEmptyTips.setText(emptyTip);
		setEmptyVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void initDiff(){
		viewType = 4;
	}
	
	@Override
	public void setTabTitleList(List<String> titleList) {

	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Stored so that bus events arriving while hidden do not refresh the list.
		this.hidden = hidden;
		if (!hidden) {
			switchArea();
		}
	}
	
	@Override
	public void requestMonthData() {
		// The empty layout is hidden while the month request is in flight.
		binding.layoutEmpty.getRoot().setVisibility(View.INVISIBLE);
		presenter.getCharmMonthRankList(cache);
	}
	
	@Override
	public void requestWeekList() {
		cleanData();
		presenter.getCharmWeekList(0, true);
	}

	@Override
	public void requestDayList() {
		LogUtils.i("-------CharmRankFragment--------requestDayList");
		cleanData();
		// currentList 3 asks for day type -1 and currentList 4 for day type 0; any other value
		// clears the list and sends no request.
		switch (currentList) {
		case 3:
			presenter.getCharmDayList(-1, true);
			break;
		case 4:
			presenter.getCharmDayList(0, true);
			break;

		default:
			break;
		}
	}
	
	@Subscribe
	public void onEventMainThread(RankListEvent rankEvent){
		if (rankEvent.rankListType == 4) {
			switch (rankEvent.evenType) {
			case 2:
				if (!hidden) {
					switchArea();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 切换区域
	 */
	public void switchArea() {
		areaId= RankListHelper.getInstance().getCharmListAreaId();
		enableAutoLoadMore(true);
		// -1 is the nationwide area; every other id is a regional list.
		if (areaId == -1) {
			refreshNationWideList();
		}else {
			refreshPageOne();
		}
		// The time tab is only offered for the nationwide list.
		showChangeTab(areaId == -1);
	}
	
	private void refreshNationWideList(){   //刷新全国榜
		// currentList 1 loads the week list and 3 or 4 load a day list; any other value falls back
		// to month page one.
		if(currentList == 1){
			requestWeekList();
		}else if(currentList == 3 ||currentList == 4){
			requestDayList();
		}else{
			refreshPageOne();
		}
	}

	private void refreshPageOne(){  //刷新省区榜第一页数据
		// Resetting the page and key stops the presenter from continuing the previous area's
		// paging.
		presenter.currentPage = 0;
		presenter.datakey = "";
		cleanData();
		requestMonthData();
	}

}
