package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;

/**
 * Room panel page: the anchor's own overlay page; it has no content of its own.
 */
public class LivePanelAnchorView extends BaseCustomView {

    public LivePanelAnchorView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }
}
