/*
 * Maps one wheel to heights from 100 to 250 cm: item index i means 100+i cm, which gives 151
 * labelled items.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Wheel of heights from 100 to 250 cm.
 */
public class HeightChooserController {

    private static final int MIN = 100;
    private static final int MAX = 250;
    private static final int DEFAULT = 170;

    private final Context context;
    private final WheelView wheel;

    private HeightChooserController(Context context, WheelView wheel) {
        this.context = context;
        this.wheel = wheel;
    }

    public static HeightChooserController newInstance(Context context, WheelView wheel) {
        return new HeightChooserController(context, wheel);
    }

    public void init() {
        List<String> items = new ArrayList<>();
        for (int v = MIN; v <= MAX; v++) {
            items.add(v + "cm");
        }
        wheel.setViewAdapter(new ListWheelAdapter(context, items));
        // The 170 cm default is index 70.
        wheel.setCurrentItem(DEFAULT - MIN);
    }

    public void setHeightValue(int value) {
        // Clamped first, so 260 selects index 150 (250 cm) and 90 selects index 0 (100 cm).
        wheel.setCurrentItem(Math.max(MIN, Math.min(MAX, value)) - MIN);
    }

    public int getHeightValue() {
        // Reverses the index mapping for whatever the wheel currently shows.
        return MIN + wheel.getCurrentItem();
    }
}
