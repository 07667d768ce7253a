/*
 * Base for the bottom option sheets: a full-screen translucent frame with a white vertical panel
 * at its bottom. Each showPopupWindow clears the panel and lets the subclass add its rows through
 * buildOptions and addOption. It then appends a cancel row and shows the popup over the decor view
 * of the Activity found behind the context. Taps on the frame and taps on any row dismiss the
 * popup; a row then runs its action.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * A sheet of text options at the bottom of the screen with a cancel row; picking an option closes it.
 */
abstract class OptionsPopupWindow extends PopupWindow {
    private final Context context;
    /**
     * Holds the rows; it is emptied and refilled on every show, so the rows reflect the subclass's
     * state at that moment.
     */
    private final LinearLayout options;

    OptionsPopupWindow(Context context) {
        super(context);
        this.context = context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        options.setBackgroundColor(Color.WHITE);
        root.addView(options, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Fills the sheet with the options of this moment. */
    abstract void buildOptions();

    /** Adds an option row that runs action when tapped. */
    void addOption(CharSequence text, final Runnable action) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        row.setMinHeight(DensityUtil.dip2px(context, 50));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the action runs, so an action that opens another
                // screen or popup starts with this one closed; a null action, as for cancel, only
                // dismisses.
                dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
        options.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showPopupWindow() {
        // Clearing first keeps rows from piling up when the same popup is shown again.
        options.removeAllViews();
        buildOptions();
        // The cancel row always comes last and has no action.
        addOption(context.getString(R.string.cancel), null);
        Context c = context;
        // Stops at the first Activity in the wrapper chain; if none is found the popup is not
        // shown.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            showAtLocation(((Activity) c).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPopupWindow() {
        dismiss();
    }
}
