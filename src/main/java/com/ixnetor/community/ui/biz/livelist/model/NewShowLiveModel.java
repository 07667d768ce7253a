/*
 * Reuses HotLiveModel's room loading and changes only the room type it requests, to 3.
 */
package com.ixnetor.community.ui.biz.livelist.model;

public class NewShowLiveModel extends HotLiveModel {

    @Override
    protected int getRoomType() {
        return 3;
    }
}
