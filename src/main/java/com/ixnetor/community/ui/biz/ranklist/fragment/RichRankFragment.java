/*
 * Rich ranking list built on RankListBaseFragment with viewType 5; it maps the base class's day,
 * week and month requests to the presenter's rich-list calls. It follows the rich-list area stored
 * in RankListHelper. When it becomes visible or receives a type-5 area event, switchArea reloads
 * either the current nationwide list or page one of the area list.
 */
package com.ixnetor.community.ui.biz.ranklist.fragment;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.FragmentRankListBaseBinding;
import com.ixnetor.community.entity.eventbus.RankListEvent;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.model.RankListModel;
import com.ixnetor.community.ui.biz.ranklist.presenter.RankListPresenter;

import java.util.List;

public class RichRankFragment extends RankListBaseFragment<FragmentRankListBaseBinding, RankListModel, RankListPresenter> {

	@Override
	public void requestMonthData() {
		binding.layoutEmpty
				.getRoot()
				.setVisibility(View.INVISIBLE);
		presenter.getRichMonthRankList(cache);
	}

	@Override
	public void initDiff() {
		viewType = 5;
	}

	@Override
	public void showEmpty(boolean isShowEmpty) {
		// The nationwide list and area lists get different empty tips, as judged by
		// RankListHelper.isNationWide.
		String emptyTips = getString(RankListHelper.isNationWide(areaId) ? R.string.rich_list_empty_tips : R.string.area_rank_list_empty_tips);
		binding.layoutEmpty.ytvEmptyTips.setText(emptyTips);
		setEmptyVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTabTitleList(List<String> tabTitles) {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		this.hidden = hidden;
		//打开页面时的刷新
		if (!hidden) {
			switchArea();
		}
	}

	@Override
	public void requestWeekList() {
		cleanData();
		presenter.getRichWeekList(true, 0, 1);
	}

	@Override
	public void requestDayList() {
		cleanData();
		// currentList 3 passes -1 and currentList 4 passes 0; any other value requests nothing.
		switch (currentList) {
			case 3:
				presenter.getRichDayList(-1, true);
				break;
			case 4:
				presenter.getRichDayList(0, true);
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(RankListEvent event) {
		if (event.rankListType == 5) {
			switch (event.evenType) {
				case 2:
					// Hidden fragments skip the event, and onHiddenChanged reloads them from the
					// helper once they are shown.
					if (!hidden) {
						switchArea();
					}
					break;
			}
		}
	}

	public void switchArea() {
		areaId = RankListHelper.getInstance().getRichListAreaId();
		enableAutoLoadMore(true);
		if (areaId == -1) {
			refreshNationWideList();
		} else {
			//地域榜单，重置数据重新加载
			refreshPageOne();
		}
		// The time tabs are offered only for the nationwide list, where areaId is -1.
		showChangeTab(areaId == -1);
	}

	/**
	 * 全国榜单刷新当前列表
	 */
	private void refreshNationWideList() {
		// Reloads the list the user was on: 1 is the week list, 3 or 4 a day list, and anything
		// else the month list from page one.
		if (currentList == 1) {
			requestWeekList();
		} else if (currentList == 3 || currentList == 4) {
			requestDayList();
		} else {
			refreshPageOne();
		}
	}

	/**
	 * 从第一页重新加载
	 */
	private void refreshPageOne() {
		presenter.currentPage = 0;
		presenter.datakey = "";
		cleanData();
		requestMonthData();
	}

}
