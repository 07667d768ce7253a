/*
 * Defines the parts of a paged live list. The model fetches a page by live type, version, page
 * number, page size and sex. The presenter drives refresh, load-more and item clicks and decides
 * badge visibility per item. The view receives success, failure and end-of-data callbacks.
 */
package com.ixnetor.community.ui.biz.singlelive.base.contract;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.RespSingleLiveBean;

public interface SingleLiveContract {
	interface Model<T extends BaseBean> extends BaseModel {
		ObservableWrapper<T> getDataByType(int liveType, int version, int currentPage, int pageSize, int sex);
	}

	interface View extends BaseView {
		void refreshDataSuc(RespSingleLiveBean respSingleLiveBean);

		void loadMoreSuc(RespSingleLiveBean singleLiveBean);

		void loadMoreFail(String msg);

		void refreshDataFail(String msg);

		void noMoreData();

		void itemClick(int position);
	}

	abstract class Presenter extends BasePresenter<Model, View> {
		public abstract void itemClick(int index);

		public abstract void refreshData();

		public abstract void loadMoreData();

		public abstract int getType();

		public abstract int getSingleLiveType();

		public abstract int getVerifyVisible(RespSingleLiveBean.ResultsBean resultsBean);

		/**
		 * Returns VISIBLE only when the item exists and has a non-empty city name, so a null item
		 * or a blank city yields GONE.
		 */
		public int getCityIconVisible(RespSingleLiveBean.ResultsBean resultsBean) {
			if (resultsBean != null && StringUtils.isNotEmpty(resultsBean.getCityName())) {
				return android.view.View.VISIBLE;
			} else {
				return android.view.View.GONE;
			}

		}

		/**
		 * Returns VISIBLE for every item, null included; subclasses can override it to hide the
		 * shadow layout.
		 */
		public int getCityShadowLayoutVisible(RespSingleLiveBean.ResultsBean resultsBean) {
			return android.view.View.VISIBLE;
		}
	}
}
