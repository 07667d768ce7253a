/*
 * Keeps the fans list and the next page number, fetches pages through the model and tells the view
 * how each load ended. A refresh resets the page to 1 but clears the list only after a successful
 * reply, so old rows stay if the refresh fails. A non-empty page is appended and moves the counter
 * on, while an empty page leaves the counter where it was. Tapping a row opens that fan's zone.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.view.View;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.entity.net.UserEntity;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a user's fans page by page; a tap opens that fan's zone.
 */
public class FenSiPresenter extends FenSiContract.Presenter {
    /**
     * This list is public so the fragment's adapter can bind to the very same instance.
     */
    public final List<UserEntity> userList = new ArrayList<>();
    private int page = 1;

    public void loadFenSi(String userId, final boolean refresh) {
        if (refresh) {
            // The reset happens before the request is sent, so a refresh asks for page 1 even
            // after earlier loads reached page 5.
            page = 1;
        }
        manage.add(model.getFenSiList(userId, page).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<ZoneGetFenSiListEntity>() {
            @Override
            public void onSuccess(ZoneGetFenSiListEntity bean) {
                if (!bean.httpRequestSuccess()) {
                    bean.toastDetail();
                    view.onFenSiLoadFail();
                    return;
                }
                if (refresh) {
                    userList.clear();
                }
                boolean hasMore = bean.list != null && !bean.list.isEmpty();
                if (hasMore) {
                    userList.addAll(bean.list);
                    // For example, after pages 1 and 2 both return rows, page is 3. If page 3
                    // comes back empty, page stays 3, so the next load-more asks for it again.
                    page++;
                }
                view.onFenSiLoaded(hasMore);
            }

            @Override
            public void onFailed(Throwable e) {
                view.onFenSiLoadFail();
            }
        }));
    }

    @Override
    public int getNickNameTextColor(int level) {
        return LevelHotDataUiUpdateUtils.getInstance().getColorByLevel(level, true, getContext());
    }

    @Override
    public void onClick(View v, int position) {
        // position indexes userList, so it must match the adapter's row order. The uid is
        // converted to a String for goOtherZone.
        BusinessHelper.getInstance().goOtherZone(view, String.valueOf(userList.get(position).getUid()));
    }
}
