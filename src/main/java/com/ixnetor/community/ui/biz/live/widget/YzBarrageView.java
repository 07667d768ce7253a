/*
 * Adds each chat message as a single-line white text at the top of the next lane, slides it from
 * just past the right edge until it has fully left the left edge, and removes it when the slide
 * ends. Running slides are kept in a list so that cancelAllBarrage can stop them all at once.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Barrage (danmu) lane area: each message flies right to left across one of three lanes.
 */
public class YzBarrageView extends FrameLayout {
    private static final int LANES = 3;
    /**
     * Holds the animators that are still running; each one removes itself when it ends.
     */
    private final List<Animator> running = new ArrayList<>();
    /**
     * This is the lane for the next message; it cycles 0, 1, 2, 0, so consecutive messages land in
     * different lanes.
     */
    private int nextLane;

    public YzBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void newBarrageText(TextRoomMessage message) {
        final TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setSingleLine();
        message.setChatText(text, null);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Lane height is the view height divided by three; at 300 px the lanes start at 0, 100 and
        // 200 px.
        lp.topMargin = getHeight() / LANES * nextLane;
        nextLane = (nextLane + 1) % LANES;
        addView(text, lp);
        // Measuring with no limits gives the text's full width, so the slide ends only once the
        // text's right edge has passed x = 0.
        text.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        final ObjectAnimator fly = ObjectAnimator.ofFloat(text, View.TRANSLATION_X, getWidth(), -text.getMeasuredWidth());
        fly.setDuration(6000);
        fly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(fly);
                removeView(text);
            }
        });
        running.add(fly);
        fly.start();
    }

    public void cancelAllBarrage() {
        // cancel() ends each animator at once, and its end listener then removes it from running,
        // so the loop walks a copy to avoid changing the list while iterating over it.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
