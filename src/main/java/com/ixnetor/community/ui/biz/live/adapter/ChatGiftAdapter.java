/*
 * Fills one page of a gift grid with cells built in code: an icon loaded by Glide, the name, and
 * the price with an optional currency icon. setData replaces the list and refreshes the grid.
 * FocusableAdapter supplies the focused position that decides which cell is tinted.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.ui.widget.gridviewpager.FocusableAdapter;
import com.ixnetor.community.util.UiTool;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift grid: picture, name and price of each gift; the focused gift is framed.
 * Cells are half the grid's height (two rows a page).
 */
public class ChatGiftAdapter extends FocusableAdapter {
    private final Context context;
    private final GridView gridView;
    private final int textColor;
    /**
     * The adapter's own copy, filled by setData; later changes to the caller's list do not show
     * until setData is called again.
     */
    private final List<RespGiftHotData.DataEntity> gifts = new ArrayList<>();

    public ChatGiftAdapter(Context context, GridView gridView, boolean isSingleChat) {
        this.context = context;
        this.gridView = gridView;
        // Both panels are dark (transparent_80), so the names and prices are white in both.
        textColor = Color.WHITE;
    }

    public void setData(List<RespGiftHotData.DataEntity> data) {
        gifts.clear();
        gifts.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public RespGiftHotData.DataEntity getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is built on every call and convertView is not reused, so each redraw also
        // starts a new image load.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // The height comes from the grid's current height: a 300 px grid gives 150 px cells.
        // Before layout the grid height is 0, and the floor of 1 px keeps the height positive.
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(gridView.getHeight() / 2, 1)));
        RespGiftHotData.DataEntity gift = gifts.get(position);
        ImageView image = new ImageView(context);
        // 44 dp in pixels: at density 3 the icon is a 132 px square.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        // The placeholder shows until the picture at the gift's subimg path has loaded.
        Glide.with(context).load(UiTool.getSrcPic(gift.subimg)).placeholder(R.mipmap.icon_gift_placehold).into(image);
        TextView name = new TextView(context);
        name.setTextColor(textColor);
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(2);
        if (Build.VERSION.SDK_INT >= 23) {
            // A long name ("Merry-go-round") wraps at its hyphens, not inside a word.
            name.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
        }
        name.setText(gift.name);
        cell.addView(name);
        TextView price = new TextView(context);
        price.setTextColor(textColor);
        price.setTextSize(12);
        // The cast drops the fraction, so a price of 9.9 shows as "9".
        price.setText(String.valueOf((int) gift.price));
        // -1 means the gift has no currency icon, and the price is shown as a bare number.
        if (gift.currencyDrawable() != -1) {
            // The currency icon is drawn at the text's size beside the price.
            Drawable currency = context.getResources().getDrawable(gift.currencyDrawable());
            int iconSize = (int) (12 * context.getResources().getDisplayMetrics().density);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first. At density 2 the icon is 24 px with a 6 px gap.
            currency.setBounds(0, 0, iconSize, iconSize);
            price.setCompoundDrawables(currency, null, null, null);
            price.setCompoundDrawablePadding(iconSize / 4);
        }
        cell.addView(price, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The focus is compared at draw time, so the tint moves only when the grid draws its cells
        // again; every other cell is set back to transparent.
        cell.setBackgroundColor(position == getFocusedItem() ? Color.argb(80, 255, 90, 95) : Color.TRANSPARENT);
        return cell;
    }
}
