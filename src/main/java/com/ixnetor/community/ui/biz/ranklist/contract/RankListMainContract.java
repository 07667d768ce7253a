/*
 * Declares the view, model and presenter roles for the main ranking lists. The model returns
 * observables for rich, charm, week-star and family rankings by day, week or month. Month lists
 * page with a data key plus page number, while the others take a refresh flag and a type. The view
 * exposes load-more outcomes, the empty state, tab titles and header data for the presenter to
 * drive.
 */
package com.ixnetor.community.ui.biz.ranklist.contract;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;

import java.util.List;

public interface RankListMainContract {
	interface View	extends BaseView{
		
		void getData();

		void loadMoreSuccess();

		void loadMoreNoData();

		void loadMoreFailed();

		void notifyDataSetChanged();

		void cleanData();

		void setTabTitleList(List<String> titleList);

		void showEmpty(boolean show);

		/**
		 * Raw List, so header entries of any bean type can be passed in.
		 */
		void setHeaderData(List datalist);
	}

	interface Model extends BaseModel{

		ObservableWrapper<OnLineRankListBean> getRichWeekList(final boolean isRefresh, final int timeType, final int currentPage);

		ObservableWrapper<OnLineRankListBean> getRichDayList(final int dayType, final boolean isRefresh);

		ObservableWrapper<OnLineRankListBean> getCharmWeekList(final int weekType, final boolean isRefresh);

		ObservableWrapper<OnLineRankListBean> getCharmDayList(final int dayType, final boolean isRefresh);

		ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(final boolean isRefresh);

		ObservableWrapper<FamilyRankListBean> getFamilyWeekList(final String dataKey, final boolean isRefresh);

		/**
		 * dataKey and currentPage together select the page; CharmRankFragment resets both on the
		 * presenter before asking for the first page.
		 */
		ObservableWrapper<OnLineRankListBean> getCharmMonthRankList(final boolean isRefresh, final String dataKey, final int currentPage);

		ObservableWrapper<OnLineRankListBean> getRichMonthRankList(final boolean isRefresh, final String dataKey, final int currentPage);
		
	}
	
	abstract class Presenter extends BasePresenter<Model, View> {
		
	}

}
