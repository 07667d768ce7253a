/*
 * Drives a wheel that offers the one-to-one modes as two localized labels, video first and voice
 * second. init must run before setPriceValue or getLiveModel, because both read the models list
 * that init creates. The selection is set and read back by label text, not by an index the caller
 * keeps.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.R;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Wheel choosing the preferred one-to-one mode (video or voice), by its display label.
 */
public class SingleLiveModelChangeChooserController {

    private final Context context;
    private final WheelView wheel;
    private List<String> models;

    private SingleLiveModelChangeChooserController(Context context, WheelView wheel) {
        this.context = context;
        this.wheel = wheel;
    }

    public static SingleLiveModelChangeChooserController newInstance(Context context, WheelView wheel) {
        return new SingleLiveModelChangeChooserController(context, wheel);
    }

    public void init() {
        models = Arrays.asList(context.getString(R.string.video_live), context.getString(R.string.voice_live));
        wheel.setViewAdapter(new ListWheelAdapter(context, models));
        wheel.setCurrentItem(0);
    }

    public void setPriceValue(String model) {
        // indexOf compares label text with equals, so a string that matches neither label leaves
        // the current selection unchanged.
        int index = models.indexOf(model);
        if (index >= 0) {
            wheel.setCurrentItem(index);
        }
    }

    public String getLiveModel() {
        return models.get(wheel.getCurrentItem());
    }
}
