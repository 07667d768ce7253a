package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;

/**
 * Room panel page: the empty page a viewer swipes to for an unobstructed picture.
 */
public class LivePanelClearView extends BaseCustomView {

    public LivePanelClearView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }
}
