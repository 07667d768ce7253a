/*
 * Gives the anchor's room screen one camera preview view, created on first request and returned on
 * every later call. viewCountdown starts streaming through the presenter when the countdown view
 * runs its callback.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.helper.live.streamer.CameraPreviewFrameView;
import com.ixnetor.community.ui.biz.live.contract.AnchorContract;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.live.presenter.AnchorPresentImpl;

/**
 * The anchor's room screen: the camera preview under the room panels, and the countdown that
 * starts streaming.
 */
public class AnchorViewImpl extends AnchorContract.AnchorView<AnchorPresentImpl> {
    private CameraPreviewFrameView previewView;

    public AnchorViewImpl(BaseView baseView, BaseLiveFragment fragment) {
        super(baseView, fragment);
    }

    @Override
    public View getDisplayView() {
        if (previewView == null) {
            previewView = new CameraPreviewFrameView(getContext());
        }
        return previewView;
    }

    @Override
    public void viewCountdown() {
        liveContentCenterView.getLiveCountdownView().startCountdown(new Runnable() {
            @Override
            public void run() {
                getRealPresent().startStreaming();
            }
        });
    }
}
