/*
 * Drives three wheels that pick a date and maps item indexes to values: year index i is 1940+i,
 * month index m is month m+1, and day index d is day d+1. init must run first because it creates
 * dayAdapter, which every later day refresh reuses. Changing the year or month rebuilds the day
 * wheel through updateDays, so the day range follows the chosen month.
 */
package com.ixnetor.community.helper;

import android.content.Context;

import com.ixnetor.community.ui.biz.zone.adapter.DateWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Year / month / day wheels of a birth date (years from 1940 to this year); the day wheel
 * follows the length of the chosen month.
 */
public class DateChooserController {

    private static final int FIRST_YEAR = 1940;
    private static final int DEFAULT_YEAR = 1995;

    private final Context context;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateWheelAdapter dayAdapter;

    private DateChooserController(Context context, WheelView year, WheelView month, WheelView day) {
        this.context = context;
        this.yearWheel = year;
        this.monthWheel = month;
        this.dayWheel = day;
    }

    public static DateChooserController newInstance(Context context, WheelView year, WheelView month, WheelView day) {
        return new DateChooserController(context, year, month, day);
    }

    public void init() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearWheel.setViewAdapter(adapter(0, FIRST_YEAR, thisYear));
        monthWheel.setViewAdapter(adapter(1, 1, 12));
        // Starts with 31 days; updateDays trims this to the real month length right after the
        // defaults are set.
        dayAdapter = adapter(2, 1, 31);
        dayWheel.setViewAdapter(dayAdapter);
        OnWheelChangedListener refreshDays = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearWheel.addChangingListener(refreshDays);
        monthWheel.addChangingListener(refreshDays);
        // Defaults to 1995, or to this year if that is earlier; for 1995 this is index 55.
        yearWheel.setCurrentItem(Math.min(DEFAULT_YEAR, thisYear) - FIRST_YEAR);
        monthWheel.setCurrentItem(0);
        updateDays();
        dayWheel.setCurrentItem(0);
    }

    private DateWheelAdapter adapter(int type, int from, int to) {
        DateWheelAdapter adapter = new DateWheelAdapter(context, type);
        adapter.setData(range(from, to));
        return adapter;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return values;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time, so only the chosen year and month decide the month
        // length.
        c.clear();
        // The month index is used directly because Calendar months also count from 0.
        c.set(FIRST_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day if it still exists and otherwise moves to the last day. For
        // example, day 31 (index 30) in February 2000 becomes index 28, which is day 29.
        int selected = Math.min(dayWheel.getCurrentItem(), days - 1);
        dayAdapter.setData(range(1, days));
        // Set again after setData so the wheel picks up the new item count.
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(selected);
    }

    /** month and day count from 1. */
    public void setTime(int year, int month, int day) {
        yearWheel.setCurrentItem(year - FIRST_YEAR);
        monthWheel.setCurrentItem(month - 1);
        // The day wheel is rebuilt for the target month before the day index is applied.
        updateDays();
        dayWheel.setCurrentItem(day - 1);
    }

    /** The chosen date as yyyy-MM-dd. */
    public String getDateString() {
        return String.format(Locale.US, "%04d-%02d-%02d", FIRST_YEAR + yearWheel.getCurrentItem(),
                monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
    }
}
