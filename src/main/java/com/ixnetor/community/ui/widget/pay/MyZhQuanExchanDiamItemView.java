/*
 * Reads the offer's two numbers from XML attributes once, in the constructor, then builds a row
 * with the diamond count on the left and the bond count on the right. A click passes both numbers
 * to the DownClickListener. The numbers are final, so an offer cannot change after inflation, and
 * only the listener can be set later.
 */
package com.ixnetor.community.ui.widget.pay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

/**
 * One offer of the bond (zhaiquan) to diamond exchange: how many bonds give how many diamonds
 * (attributes diamondNum and zhaiquanNum); tapping it asks the listener to exchange.
 */
public class MyZhQuanExchanDiamItemView extends LinearLayout {
    private final int diamondNum;
    private final int zhaiquanNum;
    private DownClickListener downClickListener;

    public MyZhQuanExchanDiamItemView(Context context) {
        this(context, null);
    }

    public MyZhQuanExchanDiamItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyZhQuanExchanDiamItemView);
        // A missing attribute reads as 0, and the row then shows and reports 0.
        diamondNum = a.getInt(R.styleable.MyZhQuanExchanDiamItemView_diamondNum, 0);
        zhaiquanNum = a.getInt(R.styleable.MyZhQuanExchanDiamItemView_zhaiquanNum, 0);
        // The TypedArray is recycled as soon as both values are read and must not be used after
        // this.
        a.recycle();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        TextView diamonds = new TextView(context);
        diamonds.setTextColor(Color.BLACK);
        diamonds.setText(diamondNum + " diamonds");
        addView(diamonds, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView bonds = new TextView(context);
        bonds.setTextColor(getResources().getColor(R.color.orange_text_color));
        // The bond text comes from a format string that takes the count as its argument.
        bonds.setText(getResources().getString(R.string.zhaiquan_exchange_item_coupons, zhaiquanNum));
        addView(bonds);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is set do nothing.
                if (downClickListener != null) {
                    downClickListener.downClickListener(diamondNum, zhaiquanNum);
                }
            }
        });
    }

    public void setDownClickListener(DownClickListener listener) {
        downClickListener = listener;
    }

    public interface DownClickListener {
        void downClickListener(int diamondNum, int zhaiquanNum);
    }
}
