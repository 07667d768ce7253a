package yz.model;

import android.widget.PopupWindow;

/**
 * Keeps at most one game popup open: the previous one is dismissed before a new one shows.
 */
public class WindowManger {
    private static final WindowManger INSTANCE = new WindowManger();
    private PopupWindow window;

    public static WindowManger alloc() {
        return INSTANCE;
    }

    public void initWindow(PopupWindow window) {
        this.window = window;
    }

    public void dimisswindow() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        window = null;
    }
}
