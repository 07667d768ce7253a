/*
 * Fills a wheel with the labels "30kg" through "200kg", one per kilogram, and starts at 60 kg.
 * Wheel position and weight are converted by the offset from 30. init must run first so the wheel
 * holds the items.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Wheel of weights from 30 to 200 kg.
 */
public class WeightChooserController {

    private static final int MIN = 30;
    private static final int MAX = 200;
    private static final int DEFAULT = 60;

    private final Context context;
    private final WheelView wheel;

    private WeightChooserController(Context context, WheelView wheel) {
        this.context = context;
        this.wheel = wheel;
    }

    public static WeightChooserController newInstance(Context context, WheelView wheel) {
        return new WeightChooserController(context, wheel);
    }

    public void init() {
        List<String> items = new ArrayList<>();
        for (int v = MIN; v <= MAX; v++) {
            items.add(v + "kg");
        }
        wheel.setViewAdapter(new ListWheelAdapter(context, items));
        // The default of 60 kg sits at position 30.
        wheel.setCurrentItem(DEFAULT - MIN);
    }

    public void setWeightValue(int value) {
        // Out-of-range values are clamped: 250 selects 200 kg at position 170, and 10 selects 30
        // kg at position 0.
        wheel.setCurrentItem(Math.max(MIN, Math.min(MAX, value)) - MIN);
    }

    public int getWeightValue() {
        return MIN + wheel.getCurrentItem();
    }
}
