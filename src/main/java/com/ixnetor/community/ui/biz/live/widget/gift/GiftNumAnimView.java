/*
 * Renders a positive count as a row of digit columns that roll upward like an odometer, and
 * returns one animator that plays the roll. makeViewAndGetAnimator fixes the cell height first.
 * makeViews then rebuilds one ScrollView column per digit, filled with StrokeTextView cells.
 * makeAnimators reads those columns back from the child list, so the two must run in that order
 * against the same mHeight. Each call discards the previous columns.
 */
package com.ixnetor.community.ui.biz.live.widget.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

public class GiftNumAnimView extends LinearLayout {

    /**
     * Scratch buffer of the digits, least significant first; every makeViews call clears and
     * refills it.
     */
    private List<Integer> mDigits = new ArrayList<>();
    private int mPadding;
    private int mHeight;
    private int mStrokeWidth;

    /**
     * Two-stop gradients handed to each digit cell; the special pair is used only for level 4, and
     * the normal pair for every other level.
     */
    private int[] normalGradientColors;
    private int[] specialGradientColors;
    private int normalStrokeColor;
    private int specialStrokeColor;

    private Typeface tf;

    public GiftNumAnimView(@NonNull Context context) {
        super(context);
        init();
    }

    public GiftNumAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void initColor() {
        normalGradientColors = new int[2];
        specialGradientColors = new int[2];
        normalGradientColors[0] = ResourcesCompat.getColor(getResources(),R.color.gift_num_gradient1_from,getContext().getTheme());
        normalGradientColors[1] = ResourcesCompat.getColor(getResources(),R.color.gift_num_gradient1_to,getContext().getTheme());
        specialGradientColors[0] = ResourcesCompat.getColor(getResources(),R.color.gift_num_gradient2_from,getContext().getTheme());
        specialGradientColors[1] = ResourcesCompat.getColor(getResources(),R.color.gift_num_gradient2_to,getContext().getTheme());
        normalStrokeColor = ResourcesCompat.getColor(getResources(),R.color.gift_num_stroke1,getContext().getTheme());
        specialStrokeColor = ResourcesCompat.getColor(getResources(),R.color.gift_num_stroke2,getContext().getTheme());
    }

    private void init() {
        setOrientation(HORIZONTAL);
        initColor();
        // The typeface is loaded from assets once per instance and shared by every cell this view
        // creates.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/lantingBlockNumber.ttf");
        mPadding = DensityUtil.dip2px(getContext(), 2);
        mStrokeWidth = DensityUtil.dip2px(getContext(),1);
    }

    /**
     * Before the first layout pass the measured height is 0, so a 45dp fallback is used; every
     * cell gets this height, and it is also the step the animators scroll by.
     */
    public Animator makeViewAndGetAnimator(int num, int level,long duration) {
        int measuredHeight = getMeasuredHeight();
        if(measuredHeight==0){
            measuredHeight = DensityUtil.dip2px(getContext(),45);
        }
        mHeight = measuredHeight;
        LogUtils.debug("chenhj, number animator -> mHeight : " + mHeight);
        makeViews(num,level);
        return makeAnimators(duration);
    }

    private StrokeTextView makeStrokeTextView(int level) {
        StrokeTextView strokeTextView = new StrokeTextView(getContext());
        strokeTextView.setTextSize(26);
        strokeTextView.setPadding(mPadding, mPadding, mPadding, mPadding);
        strokeTextView.setGravity(Gravity.CENTER);
        strokeTextView.setGradientOrientation(1);
        strokeTextView.setStrokeWidth(mStrokeWidth);
        strokeTextView.setTypeface(tf);
        if(level==4){
            strokeTextView.setStrokeColor(specialStrokeColor);
            strokeTextView.setGradientColor(specialGradientColors);
        }else{
            strokeTextView.setStrokeColor(normalStrokeColor);
            strokeTextView.setGradientColor(normalGradientColors);
        }
        // A fixed height equal to mHeight keeps each cell exactly one scroll step tall, so
        // translating by multiples of mHeight lands on whole digits.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        strokeTextView.setLayoutParams(params);
        return strokeTextView;
    }

    private void makeViews(int num, int level) {
        removeAllViews();
        mDigits.clear();

        // A count of 0 or less leaves mDigits empty, which gives no columns and an empty animator
        // set; for 25 the list becomes [5, 2].
        while (num > 0) {
            mDigits.add(num % 10);
            num /= 10;
        }
        // Walks from the most significant digit so that columns are added left to right.
        for (int i = mDigits.size()-1; i >=0; i--) {
            int digit = mDigits.get(i);
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.setVerticalScrollBarEnabled(false);
            LinearLayout innerLayout = new LinearLayout(getContext());
            innerLayout.setOrientation(VERTICAL);
            // Every column except the leading one first gets a full 0 to 9 cycle, so it rolls past
            // all digits before landing; for 25 the units column holds 0..9 then 0..5, sixteen
            // cells.
            if(i !=mDigits.size()-1){
                for (int j = 0; j < 10; j++) {
                    StrokeTextView strokeTextView = makeStrokeTextView(level);
                    strokeTextView.setText(String.valueOf(j));
                    innerLayout.addView(strokeTextView);
                }
            }
            for (int j = 0; j <= digit; j++) {
                // The leading column skips 0, since the most significant digit is never 0; for 25
                // it holds only 1 and 2.
                if(i ==mDigits.size()-1 && j ==0){
                    continue;
                }
                StrokeTextView strokeTextView = makeStrokeTextView(level);
                strokeTextView.setText(String.valueOf(j));
                innerLayout.addView(strokeTextView);
            }
            scrollView.addView(innerLayout);
            addView(scrollView);
        }
    }

    private Animator makeAnimators(long duration) {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout column = (LinearLayout) ((ScrollView) getChildAt(i)).getChildAt(0);
            // Distance that brings the last cell, the target digit, to the top of the column.
            int totalHeight = mHeight * (column.getChildCount() - 1);
            LogUtils.debug("chenhj, number animator -> column child : " + column.getChildCount());
            // The column starts one cell below the viewport and ends at -totalHeight; for sixteen
            // cells of 45px that is 45 to -675.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(column, "translationY", mHeight, -totalHeight);
            long gap = 500;
            // Columns are staggered by 500ms from the left: with 2000ms and three columns the
            // durations are 2000, 1500 and 1000, so the rightmost digits settle first; any result
            // at or below 300 is raised to 300.
            long allduringtime = duration - i * gap;
            if(allduringtime<=300){
                allduringtime = 300;
            }
            translationY.setDuration(allduringtime);
            animators.add(translationY);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's interpolator is applied to each child, so every column speeds up towards its
        // end.
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(animators);
        LogUtils.debug("chenhj, number animator -> animators : " + animators.size());
        return animatorSet;
    }

    public void clear(){
        removeAllViews();
    }
}
