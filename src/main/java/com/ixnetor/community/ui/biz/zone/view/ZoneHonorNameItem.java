/*
 * A padded, centred text item whose selection state also switches its text colour.
 */
package com.ixnetor.community.ui.biz.zone.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

/**
 * One honor name in the honor-name picker; the chosen one is highlighted.
 */
public class ZoneHonorNameItem extends AppCompatTextView {

    public ZoneHonorNameItem(Context context) {
        super(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        // Starts unselected so the grey colour applies before any selection call.
        setItemSelected(false);
    }

    public void setContent(String name) {
        setText(name);
    }

    public void setItemSelected(boolean selected) {
        // setSelected also updates the drawable state, so selector backgrounds follow the same
        // flag.
        setSelected(selected);
        setTextColor(selected ? Color.rgb(255, 90, 95) : Color.DKGRAY);
    }
}
