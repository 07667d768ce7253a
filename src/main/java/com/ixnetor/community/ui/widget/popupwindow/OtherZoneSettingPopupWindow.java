package com.ixnetor.community.ui.widget.popupwindow;

import android.content.Context;

import com.ixnetor.community.R;

/**
 * Options on another user's zone page: block or unblock, and report.
 */
public class OtherZoneSettingPopupWindow extends OptionsPopupWindow {
    private final Context context;
    private boolean black;
    private OtherZoneSettingChooseLisenter lisenter;

    public OtherZoneSettingPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    /** Whether the user is blocked now (and a friend, which does not change the options). */
    public void setBlackmark(boolean isBlack, boolean isFriend) {
        black = isBlack;
    }

    public void setOtherZoneSettingChooseLisenter(OtherZoneSettingChooseLisenter lisenter) {
        this.lisenter = lisenter;
    }

    @Override
    void buildOptions() {
        addOption(black ? context.getString(R.string.cancel_black) : "Block", new Runnable() {
            @Override
            public void run() {
                lisenter.chooseBlackMark(!black);
            }
        });
        addOption("Report", new Runnable() {
            @Override
            public void run() {
                lisenter.chooseReport();
            }
        });
    }

    public interface OtherZoneSettingChooseLisenter {
        /** @param isBlackable true to block, false to unblock */
        void chooseBlackMark(boolean isBlackable);

        void chooseReport();
    }
}
