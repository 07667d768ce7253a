/*
 * Shows a loading or waiting cover over the live room, made of a background image, a center
 * indicator and a tip line. The background is either the default artwork or a blurred copy of a
 * bitmap the caller supplies. setViewWaitType makes the cover visible and picks the indicator and
 * tip for one of four states.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.community.R;

public class LiveWaitView extends BaseCustomView {
    private ImageView iv_bg, iv_loading;
    private TextView tv_tips;

    public LiveWaitView(Context context) {
        super(context);
    }

    public LiveWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This holds the source bitmap as passed in, not the blurred copy, so passing the same source
     * again can be detected and skipped.
     */
    private Bitmap loadingBitmap;

    @Override
    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_loading, this);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_tips = (TextView) findViewById(R.id.tv_tips);

        iv_bg.setImageResource(R.mipmap.broadcast_live_bg);
    }

    //渲染过的不再渲染
    public void setLoadBitmap(Bitmap loadingBitmap, boolean blurred) {
        // A null bitmap brings back the default background and forgets the cached source, so the
        // next non-null bitmap is always applied.
        if (loadingBitmap == null){
            iv_bg.setImageResource(R.mipmap.broadcast_live_bg);
            this.loadingBitmap = null;
        } else if (this.loadingBitmap != loadingBitmap){
            Bitmap blurBitmap = loadingBitmap;
            if (!blurred)
                blurBitmap = ImageUtil.getBlurBitmap(loadingBitmap, 11);

            iv_bg.setImageBitmap(blurBitmap);
            this.loadingBitmap = loadingBitmap;
        }
    }

    public void setViewWaitType(int type){
        // Everything is made visible first, so only case 4 needs to hide the indicator and tip. A
        // type outside 1 to 4 shows whatever indicator and text were set last time.
        setVisibility(VISIBLE);
        iv_loading.setVisibility(VISIBLE);
        tv_tips.setVisibility(VISIBLE);
        switch (type) {
            case 1: // entering the room
                iv_loading.setImageResource(R.drawable.anim_live_loading);
                // The cast needs anim_live_loading to be an animation-list drawable, and
                // setImageResource does not start the animation by itself.
                AnimationDrawable anim = (AnimationDrawable) iv_loading.getDrawable();
                anim.start();
                tv_tips.setVisibility(VISIBLE);
                tv_tips.setText(R.string.room_enter_loading_text);
                break;
            case 2: // anchor paused
                // The pause state shows a still icon with no animation.
                iv_loading.setImageResource(R.mipmap.icon_live_pause);
                tv_tips.setVisibility(VISIBLE);
                tv_tips.setText(R.string.tips_anchor_pause_and_come_back_soon);
                break;

            case 3: // player loading
                iv_loading.setImageResource(R.drawable.anim_live_player_loading);
                AnimationDrawable mAnim = (AnimationDrawable) iv_loading.getDrawable();
                mAnim.start();
                tv_tips.setVisibility(VISIBLE);
                tv_tips.setText(R.string.tips_room_player_loading);

                break;
            case 4: // no indicator
                tv_tips.setVisibility(GONE);
                iv_loading.setVisibility(GONE);
                break;
        }
    }
}
