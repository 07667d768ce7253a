/*
 * Builds a full-screen, transparent popup whose root frame holds a vertical panel pinned to the
 * bottom. The panel holds header views, then one list or a four-column grid chosen by style, then
 * footer views. Callers fill the list through setAdapter and setOnItemClickListener and style the
 * panel. They then call show, which finds the hosting Activity from the context and attaches to
 * its decor view, or showAbove, which shrinks the window to the measured content and places it
 * over an anchor. A tap on the root outside the panel dismisses the popup.
 */
package com.ixnetor.community.ui.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A popup at the bottom of the screen showing header views, a list (style 1) or a grid of four
 * columns (style 0), and footer views. Touching outside the content closes it.
 */
public class ListPopupWindow extends PopupWindow {
    private final Context context;
    private final FrameLayout root;
    private final LinearLayout content;
    /**
     * AbsListView lets both GridView and ListView share the adapter and item click calls below;
     * which one is built depends only on whether style is 0.
     */
    private final AbsListView listView;
    /**
     * Number of header views added so far; it is the insert position for the next header, so
     * headers stay above the list in the order they were added.
     */
    private int headCount;
    /**
     * Read only by show; showAbove ignores it.
     */
    private boolean dimBackground;

    public ListPopupWindow(Context context, int style) {
        super(context);
        this.context = context;
        root = new FrameLayout(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A clickable panel consumes its own taps, so touches on its empty space don't fall
        // through to root's dismiss listener.
        content.setClickable(true);
        // Any style other than 0 gives a plain list.
        if (style == 0) {
            GridView grid = new GridView(context);
            grid.setNumColumns(4);
            listView = grid;
        } else {
            listView = new ListView(context);
        }
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The popup covers the whole window so root can catch outside taps; being focusable lets
        // it take key events such as back.
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A transparent drawable keeps the popup window itself invisible, so only root's and the
        // panel's own backgrounds show.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public Context getContext() {
        return context;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void addHeadView(View view) {
        // Example: headers A then B go to indexes 0 and 1, which pushes the list from index 0 to
        // index 2.
        content.addView(view, headCount++);
    }

    public void addFootView(View view) {
        // Footers are appended after the list and any earlier footers.
        content.addView(view);
    }

    /** Colour of the whole popup behind the content. */
    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    /** Background of the content panel. */
    public void setBackgroundResource(int resId) {
        content.setBackgroundResource(resId);
    }

    public void setContentBackgroundRes(int resId) {
        content.setBackgroundResource(resId);
    }

    /**
     * The cast holds because the constructor added content to root with FrameLayout.LayoutParams;
     * the margins apply on the next layout.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        ((FrameLayout.LayoutParams) content.getLayoutParams()).setMargins(left, top, right, bottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        content.setPadding(left, top, right, bottom);
    }

    /** Dims the window behind the popup while it shows. */
    public void setDimbackground(boolean dim) {
        dimBackground = dim;
    }

    public void show() {
        // Walks the context's wrapper chain; with no Activity behind it the popup is not shown and
        // nothing is reported.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // Dimming paints root with a translucent black, replacing any colour set through
        // setBackgroundColor.
        if (dimBackground) {
            root.setBackgroundColor(0x66000000);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Shows the content alone, centred over anchor with its bottom offset pixels above anchor's top. */
    public void showAbove(View anchor, int offset) {
        // Measures with no width limit and the anchor's root height as the height limit, then
        // sizes the window to fit. Example: anchor at (100, 800), 200 wide, popup measured 120 by
        // 300, offset 10, gives x = 100 + (200 - 120) / 2 = 140 and y = 800 - 300 - 10 = 490.
        root.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.makeMeasureSpec(anchor.getRootView().getHeight(), View.MeasureSpec.AT_MOST));
        setWidth(root.getMeasuredWidth());
        setHeight(root.getMeasuredHeight());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - getWidth()) / 2,
                location[1] - getHeight() - offset);
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up; a context that is not a wrapper
     * ends the walk with null.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
