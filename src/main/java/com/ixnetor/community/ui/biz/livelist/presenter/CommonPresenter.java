/*
 * Works with any model and view pair of the common live contract. Both requests are added to
 * manage, and their outcomes go to the view's refresh, load-more or no-more callbacks. A single
 * page counter is shared between the two requests. It is reset only by a refresh that succeeds,
 * and it advances only when a load-more succeeds. Two helpers turn room fields into View
 * visibility constants for item layouts.
 */
package com.ixnetor.community.ui.biz.livelist.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RoomEntity;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

/**
 * Pages through a home room list: refresh loads page 0, load-more the next page.
 */
public class CommonPresenter<M extends LiveCommonContract.CommonModel, V extends LiveCommonContract.CommonView> extends BasePresenter<M, V> {
    private static final int PAGE_SIZE = 20;
    /**
     * Index of the last page loaded successfully. After a refresh it is 0, so the first load-more
     * asks for page 1.
     */
    private int currentPage;

    public void refreshData() {
        manage.add(model.getRoomList(0, PAGE_SIZE).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<HomePageRoomDataBean>() {
            @Override
            public void onSuccess(HomePageRoomDataBean bean) {
                if (bean.httpRequestSuccess()) {
                    // Reset only when the server accepts the request. A refused refresh keeps the
                    // old counter, so load-more carries on from where it was.
                    currentPage = 0;
                    view.onReFreshSuccess(bean);
                } else {
                    view.onReFreshFail(bean.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                view.onReFreshException();
            }
        }));
    }

    public void loadMoreData() {
        manage.add(model.getRoomList(currentPage + 1, PAGE_SIZE).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<HomePageRoomDataBean>() {
            @Override
            public void onSuccess(HomePageRoomDataBean bean) {
                if (bean.httpRequestSuccess()) {
                    // Advanced before the emptiness check, so an empty page still counts. With the
                    // counter at 2, page 3 is requested; the counter becomes 3 even if page 3 is
                    // empty, and a further load-more asks for page 4.
                    currentPage++;
                    if (bean.getRooms() == null || bean.getRooms().isEmpty()) {
                        view.noMoreData();
                        return;
                    }
                }
                // Also reached when the server refuses the request. The counter is then unchanged,
                // and the view receives the bean as it came back.
                view.onLoadMoreSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e) {
                // Transport errors give the view only the exception's message, which can be null
                // for a Throwable.
                view.onLoadMoreFail(e.getMessage());
            }
        }));
    }

    public void onItemClick(View v, Integer position, Bitmap bitmap) {
        view.onItemClick(v, position, bitmap);
    }

    /** The city icon shows only next to a city name. */
    public int cityIconVisiable(RoomEntity room) {
        // A null room hides the icon too, so items can be bound before their data arrives.
        return room == null || TextUtils.isEmpty(room.getCity()) ? View.GONE : View.VISIBLE;
    }

    /** The description line shows only when the room has an introduction. */
    public int descTvVisiable(RoomEntity room) {
        return room == null || TextUtils.isEmpty(room.getIntroduce()) ? View.GONE : View.VISIBLE;
    }
}
