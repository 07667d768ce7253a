/*
 * Supplies friend search results from two sources in one result type. The web search asks the
 * server for a page filtered by keyword and city code. The local search matches stored friends by
 * keyword starting at an offset. Because both return SearchAddFriendListBean, the presenter can
 * handle both kinds of result the same way.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.HomeSearchAddFriendContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HomeSearchAddFriendModel implements HomeSearchAddFriendContract.Model {


    @Override
    public ObservableWrapper<SearchAddFriendListBean> getWebSearchAddFriendList(String keyword, int cityCode, int currentPage) {
        return HttpUtils.requestHomeSearchAddFriend(keyword, cityCode, currentPage);
    }

    @Override
    public ObservableWrapper<SearchAddFriendListBean> getLocalSearchFriendList(final String keyword, final int position) {
        return ObservableWrapper.create(new Observable.OnSubscribe<SearchAddFriendListBean>() {

            @Override
            public void call(Subscriber<? super SearchAddFriendListBean> subscriber) {
                // This query runs when the observable is subscribed, on whatever scheduler the
                // subscriber applies. The position argument is passed to the friend manager as the
                // starting offset of the match.
                List<Friend> friends = FriendManager.getInstance().getMatchingByFriends(keyword, position);
                SearchAddFriendListBean friendListBean = new SearchAddFriendListBean();
                List<SearchAddFriendListBean.DataBean> datas = new ArrayList<>();
                for (Friend friend : friends) {
                    // Each stored friend becomes a DataBean. Its uid is converted to an Integer,
                    // and its face image, level fields and nickname are carried over.
                    SearchAddFriendListBean.DataBean dataBean = new SearchAddFriendListBean.DataBean();
                    dataBean.setUid(Integer.valueOf(friend.uid));
                    dataBean.setFaceimg(friend.face);
                    dataBean.setLev(friend.lev);
                    dataBean.setLevel(friend.level);
                    dataBean.setNickname(friend.nickname);
                    datas.add(dataBean);
                }
                friendListBean.setData(datas);
                // Each subscription emits one bean, even when its list is empty, so the
                // subscriber's onNext has to handle the no-match case.
                subscriber.onNext(friendListBean);
            }
        });
    }
}
