package com.ixnetor.community.ui.biz.livelist.presenter;

import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * Followed rooms; opened from a zone page it lists that user's follows instead of mine.
 */
public class CareAboutPresenter extends CommonPresenter<CareAboutLiveContract.Model, CareAboutLiveContract.View> {
    private String userID;

    public void setmUserID(String userID) {
        this.userID = userID;
    }

    public void setFromZone(boolean fromZone) {
        model.setUserId(fromZone ? userID : null);
    }
}
