package com.ixnetor.community.ui.biz.ranklist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.FamilyDetailEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.ranklist.contract.FamilyDetailContract;

public class FamilyDetailModel implements FamilyDetailContract.Model {

    /**
     * The second argument is the week key ("0" this week), the third the cache flag.
     */
    @Override
    public ObservableWrapper<FamilyDetailEntity> getFamilyDetail(String familyId, String week, boolean cache) {
        return HttpUtils.getFamilyDetail(familyId, week, cache);
    }
}
