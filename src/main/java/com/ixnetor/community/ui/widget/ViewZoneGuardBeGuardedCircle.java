package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.util.UiTool;

/**
 * The small round face of a user's guard (or the rich patron they guard), framed by level, with a crown ("hat").
 */
public class ViewZoneGuardBeGuardedCircle extends FrameLayout {
    private final RichBgWithIconView frame;
    private final ImageView faceView;
    private final ImageView hatView;

    /** @param beGuarded true for the user's guard, false for the patron the user guards */
    public ViewZoneGuardBeGuardedCircle(Context context, boolean beGuarded) {
        super(context);
        int size = DensityUtil.dip2px(context, 36);
        frame = new RichBgWithIconView(context);
        addView(frame, new LayoutParams(size, size, Gravity.CENTER));
        faceView = new FaceImageView(context, null);
        int inner = size - DensityUtil.dip2px(context, 4);
        frame.addView(faceView, 0, new LayoutParams(inner, inner, Gravity.CENTER));
        hatView = new ImageView(context);
        hatView.setImageResource(R.mipmap.icon_rank_list_crown);
        hatView.setVisibility(beGuarded ? VISIBLE : GONE);
        addView(hatView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Loads the face; an empty one shows the empty seat. */
    public void loadHeaderFace(String face) {
        if (TextUtils.isEmpty(face)) {
            faceView.setImageResource(R.mipmap.icon_placeholder_face);
        } else {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(face), faceView, R.mipmap.icon_placeholder_face);
        }
    }

    public void setRichBgWithIconViewAttr(int level) {
        frame.setFaceBgAndLevelIconByLevel(level);
    }

    public void setHatVisiable(boolean visible) {
        hatView.setVisibility(visible ? VISIBLE : GONE);
    }
}
