package yz.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays a frame animation (an animation-list drawable) once on an ImageView, running onStart first and
 * onComplete on the main thread when the last frame has shown.
 */
public class MyAnimationDrawable {
    public static void animateRawManuallyFromXML(int resourceId, ImageView imageView, Runnable onStart,
            Runnable onComplete) {
        Drawable drawable = imageView.getResources().getDrawable(resourceId);
        imageView.setImageDrawable(drawable);
        onStart.run();
        long duration = 0;
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) drawable;
            animation.setOneShot(true);
            for (int i = 0; i < animation.getNumberOfFrames(); i++) {
                duration += animation.getDuration(i);
            }
            animation.start();
        }
        new Handler(Looper.getMainLooper()).postDelayed(onComplete, duration);
    }
}
