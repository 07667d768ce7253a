/*
 * Feeds a wheel picker with integers, each followed by a year, month or day suffix chosen by type.
 * The list is given later through setData, and until then the wheel sees zero items. Every item is
 * drawn as a single black, centred line that ends in an ellipsis when it is too long.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class DateWheelAdapter extends AbstractWheelTextAdapter {
    private List<Integer> data;
    /**
     * 0 picks the year suffix, 1 picks the month suffix, and any other value picks the day suffix.
     */
    private int type;

    public DateWheelAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (type == 0) {
            // For example, with data [2020], index 0 and type 0, the text is "2020" followed by
            // the year string.
            return String.valueOf(data.get(index)) + ResourceUtils.getString(R.string.year);
        } else if (type == 1) {
            return String.valueOf(data.get(index)) + ResourceUtils.getString(R.string.month);
        } else {
            return String.valueOf(data.get(index)) + ResourceUtils.getString(R.string.day);
        }
    }

    @Override
    public int getItemsCount() {
        // While setData has not been called this returns 0, so the wheel never asks getItemText to
        // read a null list.
        return data == null ? 0 : data.size();
    }

    @Override
    protected void configureTextView(TextView view) {
        // 0xFF000000 is opaque black in ARGB.
        view.setTextColor(0xFF000000);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.size_bigger_20sp));
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setLines(1);
    }

    /**
     * Only the reference is replaced and no change event is fired, so the caller has to refresh
     * the wheel itself.
     */
    public void setData(List<Integer> data) {
        this.data = data;
    }
}
