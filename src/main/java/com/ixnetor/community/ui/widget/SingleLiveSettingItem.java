/*
 * A settings row with a left text, a right side that is either text plus an arrow or a switch
 * image, and an optional bottom line. The constructor inflates the layout, applies the XML
 * attributes, and then wires the switch click. That order matters because initEvent reads the
 * isSwitch flag that initAttr sets. The switch does not change its own state; it reports the
 * requested state to a SwitchOperator.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;

public class SingleLiveSettingItem extends RelativeLayout {

    private YzTextView mLeftText;
    private YzTextView mRightText;
    private YzImageView mRightArrow;
    private YzImageView mRightSwitch;
    private View mBottomLine;
    /**
     * Set only from attributes during construction and read once by initEvent.
     */
    private boolean isSwitch = false;
    private SwitchOperator switchOperator;

    public interface SwitchOperator{
        /**
         * isCheck is the state the tap asks for, the opposite of the switch's current selection;
         * id is this row's view id, not the switch's.
         */
        void switchChange(View v, boolean isCheck, int id);
    }

    public SingleLiveSettingItem(Context context) {
        this(context, null);
    }

    public SingleLiveSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

        initAttr(context, attrs);

        initEvent();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleLiveSettingItem);

        int count = typedArray.length();

        for(int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);

            // Cases follow attribute positions in the SingleLiveSettingItem styleable: 0 to 2
            // style the left text, 3 to 5 the right text, 6 picks switch or arrow mode, and 7 sets
            // the bottom line.
            switch (attr) {
                case 0:
                    String text = typedArray.getString(attr);
                    if(StringUtils.isNotEmpty(text)) {
                        mLeftText.setText(text);
                    }
                    break;
                case 1:
                    int color = typedArray.getColor(attr, 0x00);
                    mLeftText.setTextColor(color);
                    break;
                case 2:
                    // getDimension already converts sp or dp to pixels, so the size is applied as
                    // COMPLEX_UNIT_PX to avoid scaling it twice; 0 means the size was not given.
                    float textSize = typedArray.getDimension(attr, 0.0f);
                    if(0.0f != textSize) {
                        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    }
                    break;
                case 3:
                    String rightText = typedArray.getString(attr);
                    if(StringUtils.isNotEmpty(rightText)) {
                        mRightText.setText(rightText);
                    }
                    break;
                case 4:
                    int rightTextColor = typedArray.getColor(attr, 0x00);
                    mRightText.setTextColor(rightTextColor);
                    break;
                case 5:
                    float rightTextSize = typedArray.getDimension(attr, 0.0f);
                    if(0.0f != rightTextSize) {
                        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
                    }
                    break;
                case 6:
                    isSwitch = typedArray.getBoolean(attr, false);
                    // Each branch sets all three views, so the result does not depend on the
                    // layout's defaults.
                    if(isSwitch) {
                        mRightArrow.setVisibility(GONE);
                        mRightText.setVisibility(GONE);
                        mRightSwitch.setVisibility(VISIBLE);
                    } else {
                        mRightArrow.setVisibility(VISIBLE);
                        mRightText.setVisibility(VISIBLE);
                        mRightSwitch.setVisibility(GONE);
                    }
                    break;
                case 7:
                    boolean isShowBottomLine = typedArray.getBoolean(attr, true);
                    if(isShowBottomLine) {
                        mBottomLine.setVisibility(View.VISIBLE);
                    } else {
                        mBottomLine.setVisibility(GONE);
                    }
                    break;
            }
        }
        typedArray.recycle();
    }

    public void setSwitchOperator(SwitchOperator switchOperator) {
        this.switchOperator = switchOperator;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_single_live_setting_layout, this, true);
        mLeftText = (YzTextView)view.findViewById(R.id.left_text);
        mRightText = (YzTextView)view.findViewById(R.id.right_text);
        mRightArrow = (YzImageView) view.findViewById(R.id.icon_arrow);
        mRightSwitch = (YzImageView) view.findViewById(R.id.right_switch);
        mBottomLine = view.findViewById(R.id.bottom_line);
    }

    private void initEvent() {
        // Only rows built in switch mode get a listener; in other rows the switch never reacts.
        if(isSwitch) {
            mRightSwitch.setOnClickListener((v) -> {
                if(null != mRightSwitch && null != switchOperator) {
                    // A selected switch reports false and an unselected one true. The listener
                    // never changes the selection itself, so a new state only shows if the caller
                    // updates it.
                    if(mRightSwitch.isSelected()) {
                        getId();
                        switchOperator.switchChange(mRightSwitch, false, getId());
                    } else {
                        switchOperator.switchChange(mRightSwitch, true, getId());
                    }
                }
            });
        }
    }

    public void setRightContent(String value) {
        // A null or empty value leaves the current text.
        if(StringUtils.isNotEmpty(value)) {
            mRightText.setText(value);
        }
    }

    public void setRightContentColor(int color) {
        if(null != mRightText) {
            mRightText.setTextColor(color);
        }
    }

    public void setRightArrow(boolean isVisible) {
        // Hiding uses INVISIBLE, which keeps the arrow's space in the layout, unlike the GONE used
        // in switch mode.
        if(isVisible) {
            mRightArrow.setVisibility(View.VISIBLE);
        } else {
            mRightArrow.setVisibility(View.INVISIBLE);
        }

    }
}
