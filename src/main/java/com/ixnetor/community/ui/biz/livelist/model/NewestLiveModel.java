/*
 * Reuses HotLiveModel's room loading and changes only the room type it requests, to 2.
 */
package com.ixnetor.community.ui.biz.livelist.model;

public class NewestLiveModel extends HotLiveModel {

    @Override
    protected int getRoomType() {
        return 2;
    }
}
