/*
 * Fills a wheel with every integer price from min through max and maps wheel position to price by
 * its offset from min. init must run first so the wheel holds the items; setPriceValue and
 * getPriceValue both rely on position being price minus min.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.ui.biz.zone.adapter.SingleLivePriceWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Wheel of one-to-one call prices (diamonds per minute) from min to max.
 */
public class SingleLivePriceChooserController {

    private final Context context;
    private final WheelView wheel;
    private final int max;
    private final int min;

    private SingleLivePriceChooserController(Context context, WheelView wheel, int max, int min) {
        this.context = context;
        this.wheel = wheel;
        this.max = max;
        this.min = min;
    }

    public static SingleLivePriceChooserController newInstance(Context context, WheelView wheel, int max, int min) {
        return new SingleLivePriceChooserController(context, wheel, max, min);
    }

    public void init() {
        List<Integer> prices = new ArrayList<>();
        // Both bounds are included: min 10 and max 12 give the three items 10, 11 and 12, and min
        // above max gives an empty list.
        for (int p = min; p <= max; p++) {
            prices.add(p);
        }
        wheel.setViewAdapter(new SingleLivePriceWheelAdapter(context, prices));
        wheel.setCurrentItem(0);
    }

    public void setPriceValue(int price) {
        // Clamps before converting, so price 5 with min 10 selects position 0, and price 99 with
        // min 10 and max 12 selects position 2.
        wheel.setCurrentItem(Math.max(min, Math.min(max, price)) - min);
    }

    public int getPriceValue() {
        return min + wheel.getCurrentItem();
    }
}
