package com.ixnetor.community.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

import com.ixnetor.common.util.DensityUtil;

/**
 * The screens' title bar: back button on the left, title in the middle, an optional text action on the right.
 * The left view goes back (in an activity's window) unless the back listener handles it; clicks are then
 * reported with 0 for the left, 1 for the title and 3 for the right view.
 */
public class YZTitleBar extends RelativeLayout implements View.OnClickListener {
    private static final int CLICK_LEFT = 0;
    private static final int CLICK_TITLE = 1;
    /**
     * There is no code 2; listeners get only 0, 1 or 3.
     */
    private static final int CLICK_RIGHT = 3;

    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitlebarClickListener onTitlebarClickListener;
    private OnBackPressListener onBackPressListener;

    public YZTitleBar(Context context) {
        this(context, null);
    }

    public YZTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DensityUtil.dip2px(context, 48);
        int padding = DensityUtil.dip2px(context, 12);
        setMinimumHeight(height);

        leftView = new ImageView(context);
        // A generated id gives the left view an id no other view in the layout shares.
        leftView.setId(View.generateViewId());
        leftView.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        leftView.setColorFilter(Color.BLACK);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextColor(Color.BLACK);
        rightView.setGravity(Gravity.CENTER);
        rightView.setPadding(padding, 0, padding, 0);
        // Hidden until setRightText runs, so a bar without rightText shows no right action.
        rightView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        // Attributes are read after the children exist because setRightText writes to rightView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YZTitleBar);
        titleView.setText(a.getString(R.styleable.YZTitleBar_titleText));
        // hasValue keeps the right view hidden when the attribute is absent, rather than showing
        // it with null text.
        if (a.hasValue(R.styleable.YZTitleBar_rightText)) {
            setRightText(a.getString(R.styleable.YZTitleBar_rightText));
        }
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        if (v == leftView) {
            // The activity goes back only when there is no back listener or it returns false.
            if (onBackPressListener == null || !onBackPressListener.onBackClick()) {
                Activity activity = findActivity(getContext());
                // Going back only when this bar's root is the activity's decor view keeps a bar
                // inside a dialog or popup window from closing the activity beneath it.
                if (activity != null && getRootView() == activity.getWindow().getDecorView()) {
                    activity.onBackPressed();
                }
            }
            // The title-bar listener hears left clicks whether or not back was handled or
            // performed.
            if (onTitlebarClickListener != null) {
                onTitlebarClickListener.onTitlebarClick(v, CLICK_LEFT);
            }
        } else if (onTitlebarClickListener != null) {
            // Any click not on the left or the title view counts as the right view.
            onTitlebarClickListener.onTitlebarClick(v, v == titleView ? CLICK_TITLE : CLICK_RIGHT);
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; a context that is not a wrapper ends
        // the walk with null, and no back action happens then.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /** Shows the right view with this text. */
    public void setRightText(CharSequence text) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
    }

    public View getLeftView() {
        return leftView;
    }

    public View getTitleView() {
        return titleView;
    }

    public View getRightView() {
        return rightView;
    }

    /** The view whose background is the bar's background. */
    public View getTitleBarBg() {
        // Returns the bar itself.
        return this;
    }

    public void setOnTitlebarClickListener(OnTitlebarClickListener listener) {
        onTitlebarClickListener = listener;
    }

    public void setOnBackClickListener(OnBackPressListener listener) {
        onBackPressListener = listener;
    }

    public interface OnTitlebarClickListener {
        /** @param whichOne 0 left, 1 title, 3 right */
        void onTitlebarClick(View v, int whichOne);
    }

    public interface OnBackPressListener {
        /** @return true when handled; otherwise the screen goes back */
        boolean onBackClick();
    }
}
