/*
 * Builds a row in code: an inner horizontal line holding the diamond icon, a diamond text that
 * takes all spare width and the price at the right end, with a 1 px divider below. setData fills
 * both texts from a recharge package and shows or hides the divider, and it can be called again on
 * the same view.
 */
package com.ixnetor.community.ui.widget.pay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RechargeHotData;

/**
 * A recharge package row: diamonds (with the bonus), price in the user's country, and a divider.
 */
public class MyDiamondListItemView extends LinearLayout {
    private final TextView diamondView;
    private final TextView priceView;
    private final View divider;

    public MyDiamondListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        row.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.icon_currency_diamond);
        row.addView(icon);
        diamondView = new TextView(context);
        diamondView.setTextColor(Color.BLACK);
        diamondView.setPadding(padding / 2, 0, 0, 0);
        // Width 0 with weight 1 lets the diamond text fill the space that is left, which pushes
        // the price to the right edge.
        row.addView(diamondView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        priceView = new TextView(context);
        priceView.setTextColor(getResources().getColor(R.color.orange_text_color));
        row.addView(priceView);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(0xFFEEEEEE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /** @param showDivider false for the last row */
    public void setData(RechargeHotData.DataEntity data, boolean showDivider) {
        // The bonus is addnum plus freenum. With diamond 100, addnum 10 and freenum 5 the text is
        // "100 + 15", and with no bonus it is just "100".
        int bonus = data.addnum + data.freenum;
        diamondView.setText(bonus > 0 ? data.diamond + " + " + bonus : String.valueOf(data.diamond));
        RechargeHotData.DataEntity.PriceEntity price = data.getPriceEntityByCurrentCountry();
        // When there is no price for the current country, the price is left blank.
        priceView.setText(price == null ? "" : price.currency + " " + price.price);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
