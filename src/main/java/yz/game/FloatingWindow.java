/*
 * Puts a 56 dp game icon in an overlay window at the right edge, centred vertically, and on each
 * tap opens a CardgameWindow and stores it in HeartModel. The showing flag tracks whether the icon
 * is attached, so FloatingShow adds it at most once until onFloatingDestroy removes it.
 */
package yz.game;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import yz.model.HeartModel;
import yz.utils.ContextHelper;
import yz.utils.DensityUtil;

/**
 * The small game icon floating over the live room; a tap hides it and opens the game window.
 */
public class FloatingWindow implements View.OnClickListener {
    /**
     * Read once at construction. If ContextHelper has no context yet, FloatingShow does nothing
     * for the lifetime of this instance.
     */
    private final Context context = ContextHelper.getContext();
    private WindowManager windowManager;
    private ImageView icon;
    private boolean showing;

    /** Shows nothing until the game was initialised (CardgameOpen.init). */
    public void FloatingShow() {
        if (showing || context == null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        icon = new ImageView(context);
        icon.setImageResource(ContextHelper.getDrawable("action_game"));
        icon.setOnClickListener(this);
        icon.setContentDescription(context.getString(ContextHelper.getString("cardgame_open")));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays, while older releases
        // use TYPE_PHONE. Either type needs the overlay permission, or addView throws.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input goes to the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.width = DensityUtil.dip2px(context, 56);
        params.height = DensityUtil.dip2px(context, 56);
        windowManager.addView(icon, params);
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onFloatingDestroy() {
        if (showing) {
            windowManager.removeViewImmediate(icon);
            showing = false;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new window and passes this icon to it.
        CardgameWindow window = new CardgameWindow(context, this);
        HeartModel.getInstance().setWindow(window);
        window.ShowWindow();
    }
}
