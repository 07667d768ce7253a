/*
 * Shows the msg field of a JSON notice in a popup centred over the anchor and keeps it up until
 * dismiss is called; the one shared instance holds that popup in a field, so show replaces a
 * notice still showing and dismiss closes whichever is up.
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

import com.alibaba.fastjson.JSONObject;

/**
 * The special-event notice (60007): its "msg" in a popup until the next round starts.
 */
public class CJSpecialWindow {
    private static CJSpecialWindow instance;
    private PopupWindow window;

    public static synchronized CJSpecialWindow getInstance() {
        if (instance == null) {
            instance = new CJSpecialWindow();
        }
        return instance;
    }

    public void show(LayoutInflater inflater, String json, View anchor) {
        dismiss();
        TextView text = new TextView(inflater.getContext());
        // The earlier dismiss has already run, so a string that is not JSON throws here and leaves
        // no notice at all; a missing msg gives an empty text.
        text.setText(JSONObject.parseObject(json).getString("msg"));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(inflater.getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // Clearing the field makes a second dismiss do nothing.
        window = null;
    }
}
