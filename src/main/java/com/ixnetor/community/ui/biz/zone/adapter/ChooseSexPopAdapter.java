/*
 * Shows a list of strings as a popup menu, building one centred, padded TextView for each row. The
 * last two rows are styled differently: the second-to-last row gets the shape_change_sex_last_item
 * background, and the last row gets the shape_change_sex_cancel background plus extra top and
 * bottom margins. The list is read on every call and is never copied, so changes the caller makes
 * to it show up on the next redraw.
 */
package com.ixnetor.community.ui.biz.zone.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.community.R;

import java.util.List;

public class ChooseSexPopAdapter extends BaseAdapter {
    private List<String> itemTextList;
    private Context mContext;

    public ChooseSexPopAdapter(Context context, List<String> itemTextList) {
        this.mContext = context;
        this.itemTextList = itemTextList;
    }


    @Override
    public int getCount() {
        // getView reads itemTextList directly, so it is only reached when this count is above
        // zero, which means the list is non-null.
        return itemTextList == null ? 0 : itemTextList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemTextList == null ? null : itemTextList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is built on every call and convertView is not reused, so no styling
        // carries over from another row.
        TextView tvContent = new TextView(mContext);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every row starts with a 0.5dp top margin and 11dp side margins. Only the last row
        // changes its top margin, and it also adds a bottom margin.
        contentLp.topMargin = DensityUtil.dipToPx(mContext, 0.5f);
        contentLp.leftMargin = DensityUtil.dipToPx(mContext, 11);
        contentLp.rightMargin = DensityUtil.dipToPx(mContext, 11);
        tvContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX to stop the
        // sp value from being scaled twice.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.size_big_17sp));
        tvContent.setText(itemTextList.get(position));
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setPadding(0, DensityUtil.dipToPx(mContext, 12), 0, DensityUtil.dipToPx(mContext, 12));
        // For a list of 3 items, position 1 gets this background and position 2 goes to the branch
        // below. With a single item, size minus 2 is -1, so no row matches here.
        if (position == itemTextList.size() - 2) {
            tvContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_change_sex_last_item));
        }
        // This check runs after the second-to-last check, so its background replaces the white one
        // set earlier. With one item, position 0 takes only this branch.
        if (position == itemTextList.size() - 1) {
            contentLp.topMargin = DensityUtil.dipToPx(mContext, 4f);
            contentLp.bottomMargin = DensityUtil.dipToPx(mContext, 9f);
            tvContent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_change_sex_cancel));
        }
        tvContent.setLayoutParams(contentLp);
        return tvContent;
    }
}
