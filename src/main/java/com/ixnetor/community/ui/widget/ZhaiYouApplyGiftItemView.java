/*
 * A FrameLayout for one gift entry: it inflates its layout, loads the gift image through Glide
 * with a placeholder, and shows the formatted price. The focus state drives both the item
 * background, which is fully shown or fully hidden, and whether an animated gift plays. setData
 * tags the image view with the resource so the load listener can drop results that arrive for
 * older data. The listener and setFocus share the focused field, so a GIF that finishes loading
 * after a focus change still starts or stops correctly.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.UnitUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.util.UiTool;

public class ZhaiYouApplyGiftItemView extends FrameLayout {
    private Context context;
    private LinearLayout llGiftItme;
    private YzImageView yzIvGift;
    private YzImageView yzivCurrencyType;
    private YzTextView yztvPrice;
    private boolean focused;
    private RespGiftHotData.DataEntity data;

    public ZhaiYouApplyGiftItemView(@NonNull Context context) {
        this(context, null);
    }

    public ZhaiYouApplyGiftItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_zhaiyou_apply_gift_item, this, true);
        llGiftItme = (LinearLayout) findViewById(R.id.ll_gift_item);
        yzIvGift = (YzImageView) findViewById(R.id.yziv_gift);
        yzivCurrencyType = (YzImageView) findViewById(R.id.yziv_currency_type);
        yztvPrice = (YzTextView) findViewById(R.id.yztv_price);
        // Applies the unfocused look at once, making the background fully transparent before any
        // data is set.
        setFocus(false);
    }

    public void setData(RespGiftHotData.DataEntity data) {
        this.data = data;
        // The tag must be set before the load starts, because onResourceReady compares it with the
        // url and skips results for data that has since been replaced.
        yzIvGift.setTag(data.resource);
        ImageLoaderHelper.getInstance().loadGifImage(yzIvGift, UiTool.getSrcPic(data.resource), R.mipmap.icon_gift_placehold, new MyRequest(data.resource, yzIvGift));
        yztvPrice.setText(UnitUtils.formatFloat(data.price));
    }

    /**
     * The background and animation are applied again on every call, even when the focus is
     * unchanged.
     */
    public void setFocus(boolean focus) {
        if (this.focused != focus) {
            this.focused = focus;
        }
        if (this.focused) {
            if (llGiftItme.getBackground() != null) {
                // mutate gives this drawable its own state, so the alpha change does not spread to
                // other views that share the same background resource.
                llGiftItme.getBackground().mutate().setAlpha(255);
            }
        } else {
            if (llGiftItme.getBackground() != null) {
                llGiftItme.getBackground().mutate().setAlpha(0);
            }
        }
        playOrStopAnimation();
    }

    /**
     * Only a GlideDrawable can be started or stopped here, so the placeholder or other drawables
     * are left alone.
     */
    private void playOrStopAnimation() {
        if (focused) {
            GlideDrawable drawable = yzIvGift.getDrawable() instanceof GlideDrawable ? (GlideDrawable) yzIvGift.getDrawable() : null;
            if (drawable != null) {
                if (!drawable.isRunning()) {
                    drawable.start();
                }
            }
        } else {
            GlideDrawable drawable = yzIvGift.getDrawable() instanceof GlideDrawable ? (GlideDrawable) yzIvGift.getDrawable() : null;
            if (drawable != null) {
                if (drawable.isRunning()) {
                    drawable.stop();
                }
            }
        }
    }

    private class MyRequest implements RequestListener<String, GlideDrawable> {

        private String url;
        private ImageView imageView;

        public MyRequest(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Results for a url that no longer matches the view's tag are dropped and not shown.
            if (imageView.getTag().equals(url)) {
                if (resource instanceof GifDrawable) {
                    // 如果是GIF图片
                    try {
                        GifDrawable mGifDrawable = (GifDrawable) resource;
                        // Sets the GIF to loop forever.
                        mGifDrawable.setLoopCount(-1);
                        imageView.setImageDrawable(mGifDrawable);
                        if (focused) {
                            if (!mGifDrawable.isRunning()) {
                                mGifDrawable.start();
                            }
                        } else {
                            if (mGifDrawable.isRunning()) {
                                mGifDrawable.stop();
                            }
                        }
                    } catch (Exception e) {
                        // Errors are logged and swallowed, so the view may keep showing the
                        // placeholder.
                        e.printStackTrace();
                        LogUtils.e("ChatGiftAdapter " + e);
                    }
                } else {
                    // 如果是普通图片
                    imageView.setImageDrawable(resource);
                }
            }
            // Returning true tells Glide this listener already set the drawable, so Glide does not
            // set it on the target a second time.
            return true;
        }
    }

    public RespGiftHotData.DataEntity getData() {
        return data;
    }
}
