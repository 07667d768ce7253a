package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup windows of the live room's bottom bar.
 */
public class PopupWindowUtils {

    /**
     * A full-width popup showing content; outsideTouchable closes it on a touch outside.
     */
    public static PopupWindow getPopupWindow2(Context context, boolean outsideTouchable, View content,
            PopupWindow.OnDismissListener onDismiss) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(outsideTouchable);
        popup.setOnDismissListener(onDismiss);
        return popup;
    }

    /** Shows the popup at the bottom of the window, just above anchor. */
    public static void showAtLocation(View anchor, PopupWindow popup) {
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight());
    }
}
