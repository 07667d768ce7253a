/*
 * Binds a fixed list of seven salary ranges to one wheel. Values go in and out as the exact range
 * strings, so only those texts round-trip through setSalaryValue and getSalaryValue.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Wheel of monthly salary ranges.
 */
public class SalaryChooserController {

    /**
     * The order here is the wheel order; getSalaryValue maps a wheel index back to its text
     * through it.
     */
    private static final List<String> RANGES = Arrays.asList("<2000", "2000-5000", "5000-8000", "8000-12000",
            "12000-20000", "20000-50000", ">50000");

    private final Context context;
    private final WheelView wheel;

    private SalaryChooserController(Context context, WheelView wheel) {
        this.context = context;
        this.wheel = wheel;
    }

    public static SalaryChooserController newInstance(Context context, WheelView wheel) {
        return new SalaryChooserController(context, wheel);
    }

    public void init() {
        wheel.setViewAdapter(new ListWheelAdapter(context, RANGES));
        wheel.setCurrentItem(0);
    }

    /** Selects the range; an unknown or empty value keeps the current one. */
    public void setSalaryValue(String value) {
        int index = RANGES.indexOf(value);
        if (index >= 0) {
            wheel.setCurrentItem(index);
        }
    }

    public String getSalaryValue() {
        // Reads the range at the wheel's current index, e.g. index 2 gives "5000-8000".
        return RANGES.get(wheel.getCurrentItem());
    }
}
