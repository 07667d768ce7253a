/*
 * Provides the online-time ranking model through two HttpUtils calls. One fetches a page of the
 * level-and-rank list for a uid and page number, and the other fetches that uid's own rank. Both
 * wrappers are returned as they are, for the presenter to subscribe.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;

public class OnLineLevelRankModel implements OnLineLevelRankContract.Model {

    @Override
    public ObservableWrapper<OnLineLevelRankEntity> requestOnLineLevelAndRankList(String uid, int page) {
        return HttpUtils.getOnLineTimeLevelAndRankList(uid, page);
    }

    @Override
    public ObservableWrapper<MyOnLineRankEntity> requestMyRankList(String uid) {
        return HttpUtils.getOnLineTimeMyRankList(uid);
    }
}
