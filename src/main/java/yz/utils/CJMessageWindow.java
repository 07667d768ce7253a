/*
 * Shows a short game message as a text popup centred over the anchor for two seconds. The one
 * shared instance keeps the inflater and anchor that init stores, so init must run before
 * showMessage, and only the latest popup is kept, so a new message closes one still showing.
 */
package yz.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short game message shown for two seconds over the game window.
 */
public class CJMessageWindow {
    private static CJMessageWindow instance;
    private LayoutInflater inflater;
    private View anchor;
    private PopupWindow window;

    public static synchronized CJMessageWindow getInstance() {
        if (instance == null) {
            instance = new CJMessageWindow();
        }
        return instance;
    }

    public void init(LayoutInflater inflater, View anchor) {
        this.inflater = inflater;
        this.anchor = anchor;
    }

    public void showMessage(int stringId) {
        // A message still on screen is closed at once, so two never stack.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        TextView text = new TextView(inflater.getContext());
        text.setText(stringId);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(inflater.getContext(), 10);
        text.setPadding(padding, padding, padding, padding);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        window = popup;
        // The delayed close holds its own popup, not the field, so the timer of an older message
        // never closes a newer one.
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, 2000);
    }
}
