/*
 * Reuses YzGuanFangFragment's list with its own default chat type and title; apart from those, it
 * only re-declares the annotated event handler.
 */
package com.ixnetor.community.ui.biz.yzmsg.fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.RecentEvent;

/**
 * The red packet notices conversation (chat type 16).
 */
public class YbHongBaoNoticeFragment extends YzGuanFangFragment {

    @Override
    protected int defaultChatType() {
        return 16;
    }

    @Override
    protected int titleId() {
        return R.string.zhaixin_hongbao_notice;
    }

    @Subscribe
    @Override
    public void onEvent(RecentEvent event) {
        super.onEvent(event);
    }
}
