package com.ixnetor.community.helper;

import android.view.View;

import java.util.List;

/**
 * Slides the home page's top bars up and bottom bars down out of sight while a list scrolls up,
 * and back when it scrolls down.
 */
public class HomePageTitleBarNavigationBarHelper {

    private static final long DURATION = 250;
    private boolean hidden;

    public HomePageTitleBarNavigationBarHelper(List<View> titles, List<View> bottoms) {
    }

    public void hide(int topHeight, int bottomHeight, List<View> titles, List<View> bottoms) {
        if (hidden) {
            return;
        }
        hidden = true;
        slide(titles, -topHeight);
        slide(bottoms, bottomHeight);
    }

    public void show(List<View> titles, List<View> bottoms) {
        if (!hidden) {
            return;
        }
        hidden = false;
        slide(titles, 0);
        slide(bottoms, 0);
    }

    private void slide(List<View> views, int translationY) {
        for (View v : views) {
            if (v != null) {
                v.animate().translationY(translationY).setDuration(DURATION).start();
            }
        }
    }
}
