/*
 * Scales each ViewPager page vertically and fades it according to its offset from the centre. At
 * position 0 the scale and alpha are 1. They fall linearly to MIN_SCALE and MIN_ALPHA (0.8) at ±1
 * and stay there beyond that, and the width is never scaled. Every call also prints the position
 * to standard output.
 */
package me.zaldenor.autoscrollviewpager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
	public static final float MIN_SCALE = 0.8f;
    public static final float MIN_ALPHA = 0.8f;

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
          view.setScaleY(MIN_SCALE);
          view.setAlpha(MIN_ALPHA);
          System.out.println("------transformPage 1------- = "+position);
        } else if (position <= 0) { // [-1,0]
            // Because of Math.abs, this branch and the next one produce mirror-image results. For
            // example, position -0.5 gives 0.8 + 0.5 × 0.2 = 0.9 for both scale and alpha.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            float alphaX = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);

            view.setScaleY(scaleFactor);
            view.setAlpha(alphaX);
            System.out.println("------transformPage 2------- = "+position);
        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            float scaleFactor1 = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
            float alphaX2 = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
            view.setScaleY(scaleFactor1);
            view.setAlpha(alphaX2);
            System.out.println("------transformPage 3------- = "+position);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
            System.out.println("------transformPage 4------- = "+position);
        }
	}
}
