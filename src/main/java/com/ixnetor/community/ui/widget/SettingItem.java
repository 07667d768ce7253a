/*
 * Builds a reusable settings row from one inflated layout: a left label, right text, a right
 * arrow, a bottom divider and a right-hand content slot. Custom XML attributes, read once in init,
 * set the texts, the text colour, the height, the background and what is visible. They can also
 * swap the right slot's contents for a switch image. After construction, callers only change the
 * right text or fetch the first view in the right slot, for example to listen to the switch.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.community.R;

/**
 * ClassName: SettingItem <br>
 * Function: 通用的设置项. <br>
 */
public class SettingItem extends FrameLayout {

    private TextView tv_item_left_text;
    private TextView tv_item_right_text;
    private ImageView iv_right_arrow;
    private ImageView iv_right_switch;
    private LinearLayout layout_right_content;

    /**
     * An element inside the inflated layout, not this FrameLayout; the height and background
     * attributes apply to it.
     */
    private View rootView;

    public SettingItem(Context context) {
        // Passes null attributes, so init skips all styling and the row keeps the layout's own
        // defaults.
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With a non-null parent, this two-argument inflate attaches the layout as a child of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this);

        View bottomLine = findViewById(R.id.view_bottom_line);
        iv_right_arrow = (ImageView) findViewById(R.id.iv_right_arrow);
        tv_item_left_text = (TextView) findViewById(R.id.tv_item_left_text);
        tv_item_right_text = (TextView) findViewById(R.id.tv_item_right_text);
        layout_right_content = (LinearLayout) findViewById(R.id.layout_right_content);
        rootView = findViewById(R.id.root_view);
        if (attrs != null) {
            TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);

            boolean isVisibleBottomLine = tya.getBoolean(R.styleable.SettingItem_isVisibleBottomLine, true);
            boolean isVisibleRightArrow = tya.getBoolean(R.styleable.SettingItem_isVisibleRightArrow, true);
            boolean isShowRightSwitch = tya.getBoolean(R.styleable.SettingItem_isShowRightSwitch, false);

            String itemLeftText = tya.getString(R.styleable.SettingItem_itemLeftText);
            String itemRightText = tya.getString(R.styleable.SettingItem_itemRightText);
            int itemRightTextColor = tya.getColor(R.styleable.SettingItem_itemRightTextColor, Color.BLACK);
            // -1 marks an unset height or background. For example, itemHeight="48dp" becomes that
            // many pixels for the screen density and replaces the root's height, truncated to an
            // int.
            float itemHeight = tya.getDimension(R.styleable.SettingItem_itemHeight, -1);
            int itemBgResid = tya.getResourceId(R.styleable.SettingItem_itemBg, -1);

            if (itemHeight != -1) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.height = (int) itemHeight;
                rootView.setLayoutParams(layoutParams);
            }
            if (itemBgResid != -1) {
                rootView.setBackgroundResource(itemBgResid);
            }
            if (!isVisibleBottomLine) {
                bottomLine.setVisibility(GONE);
            }
            // Hiding the arrow also clears all four margins of the right text; the cast requires
            // the text's parent to be a LinearLayout.
            if (!isVisibleRightArrow) {
                iv_right_arrow.setVisibility(GONE);
                // 设置右边文字的 Margin
                ((LinearLayout.LayoutParams) tv_item_right_text.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
            tv_item_left_text.setText(itemLeftText);
            tv_item_right_text.setText(itemRightText);
            tv_item_right_text.setTextColor(itemRightTextColor);

            // The switch replaces every child of the right slot, so any right content from the
            // layout is removed, and getItemRightView then returns this ImageView.
            if (isShowRightSwitch) {
                iv_right_switch = new ImageView(context);
                layout_right_content.removeAllViews();
                iv_right_switch.setImageResource(R.drawable.selector_switch_btn_orange);
                layout_right_content.addView(iv_right_switch);
            }

            // Reached only when attrs is non-null, which is the same condition under which the
            // array was obtained.
            tya.recycle();
        }
    }

    public void setItemRightText(String text) {
        tv_item_right_text.setText(text);
    }

    public View getItemRightView() {
        // Returns null when the slot is empty, otherwise only its first child.
        return layout_right_content.getChildCount() > 0 ? layout_right_content.getChildAt(0) : null;
    }
}
