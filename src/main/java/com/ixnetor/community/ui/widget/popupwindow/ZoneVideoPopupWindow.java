/*
 * Shows a single delete option for one zone video and reports that video's position to the
 * listener.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.content.Context;

import com.ixnetor.community.R;

/**
 * Options for one video of the zone: delete it.
 */
public class ZoneVideoPopupWindow extends OptionsPopupWindow {
    private final Context context;
    /**
     * Read when delete is tapped, not when the option is built; plain showPopupWindow() keeps the
     * last position, which is 0 before any.
     */
    private int position;
    private ZoneVideoOperateListener listener;

    public ZoneVideoPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setVideoOperateListener(ZoneVideoOperateListener listener) {
        this.listener = listener;
    }

    /** Shows the options for the video at this position. */
    public void showPopupWindow(int position) {
        this.position = position;
        showPopupWindow();
    }

    @Override
    void buildOptions() {
        addOption(context.getString(R.string.delete), new Runnable() {
            @Override
            public void run() {
                // The listener must be set before delete is tapped.
                listener.deleteVideo(position);
            }
        });
    }

    public interface ZoneVideoOperateListener {
        void deleteVideo(int position);
    }
}
