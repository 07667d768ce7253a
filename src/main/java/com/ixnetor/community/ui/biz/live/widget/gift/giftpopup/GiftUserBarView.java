package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnetor.community.R;

/**
 * The bar naming a gift's sender: avatar, "name sent gift", gift picture and "xN" count. Above a
 * full-screen effect it is the user bar; as GiftPopupView it is a popup bar.
 */
public class GiftUserBarView extends LinearLayout {
    private final ImageView face;
    private final TextView text;
    private final ImageView giftIcon;
    protected final TextView count;
    private GiftBean giftBean;

    public GiftUserBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.argb(120, 0, 0, 0));
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        face = new ImageView(context);
        face.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(face, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setPadding(size / 6, 0, size / 6, 0);
        addView(text);
        giftIcon = new ImageView(context);
        addView(giftIcon, new LayoutParams(size, size));
        count = new TextView(context);
        count.setTextColor(Color.rgb(255, 200, 0));
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        addView(count);
    }

    public void update(GiftBean bean) {
        giftBean = bean;
        Glide.with(getContext()).load(bean.getFace()).into(face);
        Glide.with(getContext()).load(bean.getGiftIcon()).into(giftIcon);
        text.setText(getContext().getString(R.string.gift_bar_text, bean.getFromNickname(), bean.getGiftName()));
        setGiftNum(bean);
    }

    /**
     * A later gift of the same combo only raises the count.
     */
    public void setGiftNum(GiftBean bean) {
        giftBean = bean;
        count.setText("x" + bean.getNum());
    }

    public GiftBean getGiftBean() {
        return giftBean;
    }

    public void resetGiftBean() {
        giftBean = null;
    }

    /**
     * Above a Lottie effect the bar sits on a plain, lighter background.
     */
    public void setLottieTypeUserBar(boolean lottie) {
        setBackgroundColor(lottie ? Color.argb(60, 0, 0, 0) : Color.argb(120, 0, 0, 0));
    }
}
