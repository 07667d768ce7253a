/*
 * Builds one numbered row per rank entry (place, nickname, formatted gold) in a scrolling popup
 * centred over the anchor; each call makes a new popup from the list it is given and keeps
 * nothing.
 */
package yz.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import yz.model.RankModel;

/**
 * The rank list (place, nickname, sugar) in a popup over the game window; a tap outside closes it.
 */
public class CJRankWindow {
    public static void show(LayoutInflater inflater, View anchor, List rankList) {
        LinearLayout rows = new LinearLayout(inflater.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dip2px(inflater.getContext(), 8);
        // A null list reads as empty and shows an empty popup; the raw List is cast entry by
        // entry, so an entry that is not a RankModel throws ClassCastException.
        for (int i = 0; rankList != null && i < rankList.size(); i++) {
            RankModel rank = (RankModel) rankList.get(i);
            TextView row = new TextView(inflater.getContext());
            // Places count from 1, and NumberUtil shows 10000 and more in 万: the first entry with
            // gold 12345 reads "1. name  1.2万".
            row.setText((i + 1) + ". " + rank.nickname + "  " + NumberUtil.getNum(rank.gold));
            row.setTextColor(Color.WHITE);
            row.setPadding(padding, padding, padding, padding);
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(rows);
        View root = anchor.getRootView();
        PopupWindow window = new PopupWindow(scroll, root.getWidth() * 9 / 10, root.getHeight() * 8 / 10, true);
        window.setBackgroundDrawable(new ColorDrawable(0xEE000000));
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
