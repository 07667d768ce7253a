/*
 * Anchor-side live room. It supplies the anchor model, view and presenter to the base fragment's
 * setup, then builds the screen and joins the room.
 */
package com.ixnetor.community.ui.biz.live.fragment;

import android.os.Bundle;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.databinding.FragmentLiveBaseBinding;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.model.AnchorModelImpl;
import com.ixnetor.community.ui.biz.live.model.BaseLiveModelImpl;
import com.ixnetor.community.ui.biz.live.presenter.AnchorPresentImpl;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.live.view.AnchorViewImpl;
import com.ixnetor.community.ui.biz.live.view.BaseLiveViewImpl;
import com.ixnetor.community.ui.biz.live.widget.LivePanelView;

/**
 * 主播互动直播间
 */
public class AnchorFragment extends BaseLiveFragment {
    @Override
    protected BaseLiveModelImpl instanceModel(int roomId, int liveType) {
        // The roomId argument is not used here. The model gets the signed-in uid, which is the
        // same value initExtra stores as roomId when a create-room response is present.
        return new AnchorModelImpl(liveType, AccountInfoUtils.getIntUid());
    }

    @Override
    protected BaseLiveViewImpl instanceView(BaseView baseView) {
        return new AnchorViewImpl(baseView,this);
    }

    @Override
    public BaseLivePresentImpl instancePresent() {
        // respCreateRoom is filled by initExtra, so it holds anchor data only when the fragment
        // was started with EXTRA_CREATE_ROOM.
        return new AnchorPresentImpl(respCreateRoom);
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        addDisplayView();
        LivePanelView livePanelView = new LivePanelView(getContext());
        livePanelView.ready(view, (BaseLiveContract.BaseLivePresent) presenter, model);
        binding.liveRoot.addView(livePanelView);
        // Joining comes last, after the display view and the panel are attached to the layout.
        presenter.JoinRoom();
    }

}
