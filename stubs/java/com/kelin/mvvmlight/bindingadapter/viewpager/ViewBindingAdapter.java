/* Stands in for mvvmlight's ViewPager ViewBindingAdapter (library not served). */
package com.kelin.mvvmlight.bindingadapter.viewpager;

import android.support.v4.view.ViewPager;

public final class ViewBindingAdapter {

    public static void addOnPageChangeListener(ViewPager viewPager, final OnPageScrolledListener onPageScrolled,
                                               final OnPageSelectedListener onPageSelected,
                                               final OnPageScrollStateChangedListener onPageScrollStateChanged) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolled != null) {
                    onPageScrolled.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelected != null) {
                    onPageSelected.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageScrollStateChanged != null) {
                    onPageScrollStateChanged.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public interface OnPageScrolledListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public interface OnPageScrollStateChangedListener {
        void onPageScrollStateChanged(int state);
    }
}
