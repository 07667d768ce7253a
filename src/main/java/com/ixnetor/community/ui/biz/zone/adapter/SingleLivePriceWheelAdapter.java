/*
 * Feeds a wheel picker with integer prices, each followed by the yz_orange_diamond string and
 * drawn as a single black, centred line.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnetor.community.R;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class SingleLivePriceWheelAdapter extends AbstractWheelTextAdapter {
    private List<Integer> data;

    /**
     * The list passed in as heightData becomes the price list. It is kept by reference and is not
     * copied.
     */
    public SingleLivePriceWheelAdapter(Context context, List<Integer> heightData) {
        super(context);
        this.data=heightData;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // For example, 50 becomes "50" followed by the yz_orange_diamond string. The text is null
        // only when the list is null, but then the count is 0 anyway.
        return data!=null ? data.get(index)+context.getString(R.string.yz_orange_diamond) : null;
    }


    @Override
    public int getItemsCount() {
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
}
