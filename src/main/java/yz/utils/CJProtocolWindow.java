/*
 * Shows the rules text, looked up by name through ContextHelper, in a scrolling popup centred over
 * the anchor; the shared instance keeps no state, so each call of show builds and shows a new
 * popup.
 */
package yz.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The game rules (string "rule_luck") in a scrolling popup over the game window; a tap outside closes it.
 */
public class CJProtocolWindow {
    private static CJProtocolWindow instance;

    public static synchronized CJProtocolWindow getInstance() {
        if (instance == null) {
            instance = new CJProtocolWindow();
        }
        return instance;
    }

    public void show(LayoutInflater inflater, View anchor) {
        TextView text = new TextView(inflater.getContext());
        text.setText(ContextHelper.getString("rule_luck"));
        text.setTextColor(Color.WHITE);
        int padding = DensityUtil.dip2px(inflater.getContext(), 12);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(text);
        View root = anchor.getRootView();
        // Sized from the anchor's root view at 90% of its width and 80% of its height, e.g.
        // 1080x1920 gives 972x1536; the last argument makes the popup focusable, so it takes
        // touches and the back key.
        PopupWindow window = new PopupWindow(scroll, root.getWidth() * 9 / 10, root.getHeight() * 8 / 10, true);
        window.setBackgroundDrawable(new ColorDrawable(0xEE000000));
        // Together with the background set above, a touch outside closes the popup.
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
