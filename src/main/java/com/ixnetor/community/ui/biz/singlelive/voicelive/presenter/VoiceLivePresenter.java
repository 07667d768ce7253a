package com.ixnetor.community.ui.biz.singlelive.voicelive.presenter;

/**
 * One voice list (hot, newest or followed) chosen with setType.
 */
public class VoiceLivePresenter extends VoiceLiveBasePresenter {
    private int type = HOT_LIVE;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void itemClick(int index) {
        view.itemClick(index);
    }
}
