/*
 * Pops up a list of gift quantities for a live room. The first entry is a resource label for
 * another amount, followed by fixed counts from 1314 down to 1. A tap dismisses the popup and
 * reports through GiftNumCallback: position 0 asks the caller to show its number-input view, and
 * any other position passes that entry's text. Without a callback set through setCallback, taps
 * are ignored and the popup stays open.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;

/**
 * 直播间 礼物数目的选择
 */
public class SendGiftNumPopupWindow extends ListPopupWindow {
    /**
     * Index 0 is the text label for another amount; indexes 1 to 6 are the preset counts, passed
     * on as strings.
     */
    private final String[] mGiftNums = {YzApplication.context.getString(R.string.room_gift_num_other), "1314", "520", "99", "66", "10", "1"};
    /**
     * Row height and minimum width are converted from dp when the field is initialized, using
     * YzApplication.context, so that context must exist before construction.
     */
    private int mItemHeight = DensityUtil.dip2px(YzApplication.context, 40);
    private int mMinWidth = DensityUtil.dip2px(YzApplication.context, 130);
    private GiftNumCallback mCallback;

    public SendGiftNumPopupWindow(Context context, int orientation) {
        super(context, orientation);
        init();
    }

    private void init() {
        setDimbackground(false);
        setBackgroundResource(R.drawable.shape_room_send_gift_bg);
        setAdapter(new GiftNumAdapter());
        setOnItemClickListener((parent, view, position, id) -> {
            if (mCallback != null) {
                dismiss();
                // Example: position 3 passes "99"; position 0 passes nothing and asks for the
                // input view instead.
                if (position == 0) mCallback.showInputGiftNumView();
                else mCallback.setGiftNumber(mGiftNums[position]);
            }
        });
    }

    public void setCallback(GiftNumCallback callback) {
        this.mCallback = callback;
    }

    public interface  GiftNumCallback {
        void setGiftNumber(String giftNum);

        void showInputGiftNumView();
    }

    private class GiftNumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Seven rows, one per entry of mGiftNums.
            return mGiftNums.length;
        }

        @Override
        public Object getItem(int position) {
            // Placeholder values; the item click listener reads mGiftNums by position and does not
            // use getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new view on every call; convertView is not reused.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mItemHeight);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            YzTextView textView = new YzTextView(getContext());
            textView.setMinWidth(mMinWidth);
            textView.setText(mGiftNums[position]);
            textView.setTextColor(ResourceUtils.getColor(R.color.room_default_gray));
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            View resultView = textView;
            // Every row after the first is wrapped in a vertical layout with a 1px-tall divider
            // above the text, as wide as mMinWidth; the first row has no divider.
            if (position > 0) {
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                View dvider = new View(getContext());
                dvider.setBackgroundColor(ResourceUtils.getColor(R.color.transparent_6));
                LinearLayout.LayoutParams dviderParams = new LinearLayout.LayoutParams(mMinWidth, 1);
                dvider.setLayoutParams(dviderParams);
                linearLayout.addView(dvider);
                linearLayout.addView(textView);
                resultView = linearLayout;
            }
            return resultView;
        }
    }
}
