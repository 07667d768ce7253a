/*
 * The model loads one page of rooms as an ObservableWrapper; the view gets separate callbacks for
 * refresh and load-more results, the end of data, and item taps.
 */
package com.ixnetor.community.ui.biz.livelist.contract;

import android.graphics.Bitmap;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;

/**
 * Shared by the home room-list pages: page-wise loading and item taps.
 */
public interface LiveCommonContract {

    interface CommonModel extends BaseModel {
        ObservableWrapper<HomePageRoomDataBean> getRoomList(int page, int pageSize);
    }

    interface CommonView extends BaseView {
        void onReFreshSuccess(HomePageRoomDataBean result);

        void onReFreshFail(String msg);

        void onReFreshException();

        void onLoadMoreSuccess(HomePageRoomDataBean result);

        void onLoadMoreFail(String msg);

        void noMoreData();

        /**
         * The fragments shown pass the bitmap on to BusinessHelper when opening a room.
         */
        void onItemClick(android.view.View view, int position, Bitmap bitmap);
    }
}
