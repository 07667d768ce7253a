package com.ixnetor.community.ui.biz.yzmsg.fragment;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.RecentEvent;

/**
 * The notify messages conversation (chat type 20).
 */
public class YzNotificationFragment extends YzGuanFangFragment {

    @Override
    protected int defaultChatType() {
        return 20;
    }

    @Override
    protected int titleId() {
        return R.string.yz_notification_title;
    }

    @Subscribe
    @Override
    public void onEvent(RecentEvent event) {
        super.onEvent(event);
    }
}
