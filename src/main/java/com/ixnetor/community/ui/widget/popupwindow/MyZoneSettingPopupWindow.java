/*
 * Fills the shared bottom sheet with a profile option plus voice options that depend on whether a
 * voice exists, and passes the tapped choice to the registered listener.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.content.Context;

/**
 * Options of the own zone page: edit the profile and manage the voice introduction.
 */
public class MyZoneSettingPopupWindow extends OptionsPopupWindow {
    /**
     * Read when the options are built, which happens on each showPopupWindow, so set it before
     * showing; it defaults to no voice.
     */
    private boolean hasVoice;
    /**
     * Must be set before any option is tapped, since each action calls it directly.
     */
    private MyZoneSettingChooseLisenter lisenter;

    public MyZoneSettingPopupWindow(Context context) {
        super(context);
    }

    /** With a voice it can be replaced or deleted, without one it can be recorded. */
    public void setVoiceState(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public void setMyZoneSettingChooseLisenter(MyZoneSettingChooseLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    void buildOptions() {
        addOption("Edit profile", new Runnable() {
            @Override
            public void run() {
                lisenter.editInfo();
            }
        });
        // With a voice the sheet holds three options plus cancel; without one it holds two plus
        // cancel.
        if (hasVoice) {
            addOption("Replace voice", new Runnable() {
                @Override
                public void run() {
                    lisenter.replaceVoice();
                }
            });
            addOption("Delete voice", new Runnable() {
                @Override
                public void run() {
                    lisenter.deletVoice();
                }
            });
        } else {
            addOption("Record voice", new Runnable() {
                @Override
                public void run() {
                    lisenter.upLoadVocie();
                }
            });
        }
    }

    public interface MyZoneSettingChooseLisenter {
        void editInfo();

        void replaceVoice();

        void deletVoice();

        void upLoadVocie();
    }
}
