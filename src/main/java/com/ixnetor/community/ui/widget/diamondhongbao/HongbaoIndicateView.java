/*
 * Shows a horizontal strip on a translucent red background: a 24 dp face image followed by white
 * text, both built in the constructor. The two setters switch the strip between two kinds of
 * announcement. setNormalHongbaoIndicate shows the face and loads it. setGlobalHongbaoIndicate
 * hides the face with GONE, so the text moves to the left edge, and puts the diamond count in the
 * text.
 */
package com.ixnetor.community.ui.widget.diamondhongbao;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.util.UiTool;

/**
 * The chat line announcing a red packet: in this room (sender's face and name) or in another room
 * (sender and diamonds).
 */
public class HongbaoIndicateView extends LinearLayout {
    private final ImageView faceView;
    private final TextView textView;

    public HongbaoIndicateView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xCCE53935);
        int size = DensityUtil.dip2px(context, 24);
        faceView = new ImageView(context);
        addView(faceView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // The horizontal padding is a third of the face size, about 8 dp, and keeps the text away
        // from the face and the edge.
        textView.setPadding(size / 3, 0, size / 3, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNormalHongbaoIndicate(String nickname, String face) {
        // Visibility is set again on each call because the same view may have been switched to the
        // global kind, which hides the face.
        faceView.setVisibility(VISIBLE);
        ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), faceView);
        textView.setText(nickname + " sent a red packet, tap to grab");
    }

    public void setGlobalHongbaoIndicate(String nickname, int diamond) {
        faceView.setVisibility(GONE);
        textView.setText(nickname + " sent a red packet of " + diamond + " diamonds in another room, tap to go");
    }
}
