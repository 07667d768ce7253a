/*
 * An anchor-side model built from a live type and a room id, whose getRoomKey always returns null.
 */
package com.ixnetor.community.ui.biz.live.model;

import com.ixnetor.community.ui.biz.live.contract.AnchorContract;

public class AnchorModelImpl extends AnchorContract.AnchorModel {
    public AnchorModelImpl(int mLiveType, int roomID) {
        super(mLiveType, roomID);
    }

    public String getRoomKey() {
        return null;
    }
}
