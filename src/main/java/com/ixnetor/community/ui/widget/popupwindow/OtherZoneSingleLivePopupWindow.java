/*
 * Fills the shared bottom sheet with a video and a voice live option, each labelled with its
 * price, and reports the choice to the registered listener.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.content.Context;

/**
 * Choice between a one-to-one video and voice live with the user, with their prices (diamonds a minute).
 */
public class OtherZoneSingleLivePopupWindow extends OptionsPopupWindow {
    /**
     * Prices are copied into the labels when the options are built on each show, so set them
     * first; unset they read 0.
     */
    private int videoPrice;
    private int voicePrice;
    private SingleLiveChooseLisenter lisenter;

    public OtherZoneSingleLivePopupWindow(Context context) {
        super(context);
    }

    public void setVideoLivePrice(int price) {
        videoPrice = price;
    }

    public void setVoiceLivePrice(int price) {
        voicePrice = price;
    }

    public void setSingleLiveChooseLisenter(SingleLiveChooseLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    void buildOptions() {
        // Example: a videoPrice of 30 gives the label "Video live (30/min)".
        addOption("Video live (" + videoPrice + "/min)", new Runnable() {
            @Override
            public void run() {
                // The listener must be set before either option is tapped.
                lisenter.chooseVideoLive();
            }
        });
        addOption("Voice live (" + voicePrice + "/min)", new Runnable() {
            @Override
            public void run() {
                lisenter.chooseVoiceLive();
            }
        });
    }

    public interface SingleLiveChooseLisenter {
        void chooseVideoLive();

        void chooseVoiceLive();
    }
}
