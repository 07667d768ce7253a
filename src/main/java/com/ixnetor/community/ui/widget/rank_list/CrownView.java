/*
 * Stacks a round avatar and a small level icon over a crown image, and places both as fractions of
 * the crown image's size. The fractions and the crown resource come from XML attributes in
 * parseAttrbute or from setmCrownSrc. After RelativeLayout has done its own layout, onLayout turns
 * the fractions into pixel boxes. The constructor order matters: the views are inflated first so
 * that attribute parsing can set images on them, and the avatar is then reset to the default
 * placeholder. loadHeader and setLevelIconByLevel fill the two overlays at run time, and
 * cleanMHeaderIvSrc clears them.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;

public class CrownView extends RelativeLayout {
    private YzImageView mCrownIv, yzIvLevelIcon;
    private YzImageView mHeaderIv;
    /**
     * Display mode read from the attributes; the value 1 moves the crown in front of the other
     * children.
     */
    private int mDisplayWay;
    /**
     * Fractions of the crown image size. The radius values give half an overlay's side as a share
     * of the crown width, and the X and Y values give the overlay centre as shares of the crown
     * width and height.
     */
    private float mScaleX, mScaleY, mScaleRadius, mIconScaleRadius, mIconScaleX, mIconScaleY;
    /**
     * Crown drawable id read from the attributes; 0 means none was set, and onLayout decodes this
     * id.
     */
    private int mCrownSrcId = 0;

    public CrownView(Context context) {
        this(context, null);
    }

    public CrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        parseAttrbute(context, attrs);
        cleanMHeaderIvSrc();
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_crown_view_layout, this, true);
        mCrownIv = (YzImageView) v.findViewById(R.id.crown_iv);
        mHeaderIv = (YzImageView) v.findViewById(R.id.header_iv);
        yzIvLevelIcon = (YzImageView) v.findViewById(R.id.yziv_level_icon);
    }

    /**
     * If either centre fraction is zero or negative, the whole call is ignored and the crown image
     * and all fractions stay as they were. Otherwise the values are stored and a new layout is
     * requested, so onLayout places the overlays again.
     */
    public void setmCrownSrc(int resId, float scaleRadius, float scaleX, float scaleY, float iconRadius, float iconScaleX, float iconScaleY) {
        // scaleX 或 scaleY 不大于0时不更新
        if (scaleX <= 0 || scaleY <= 0) {
            return;
        }
        setmCrownSrc(resId);
        this.mScaleX = scaleX;
        this.mScaleY = scaleY;
        // 头像缩入图片中的实际大小(图片宽度的比值)
        this.mScaleRadius = scaleRadius;
        this.mIconScaleRadius = iconRadius;
        this.mIconScaleX = iconScaleX;
        this.mIconScaleY = iconScaleY;
        requestLayout();
    }

    private void parseAttrbute(Context context, AttributeSet attrs) {
        TypedArray typaArray = context.obtainStyledAttributes(attrs, R.styleable.CrownView);
        int attrCount = typaArray.getIndexCount();
        for (int position = 0; position < attrCount; position++) {
            // indices into R.styleable.CrownView
            int attr = typaArray.getIndex(position);
            switch (attr) {
                case 0:
                    mCrownSrcId = typaArray.getResourceId(attr, 0);
                    if (mCrownSrcId != 0) {
                        mCrownIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), mCrownSrcId));
                    }
                    break;
                case 1:
                    int headIconId = typaArray.getResourceId(attr, 0);
                    if (headIconId != 0) {
                        // A local avatar image from the attributes is loaded as a 100 by 100
                        // thumbnail.
                        ImageLoaderHelper.getInstance().showLocalThumb(null, headIconId, mHeaderIv, 100, 100);
                    }
                    break;
                case 2:
                    mDisplayWay = typaArray.getInt(attr, 0);
                    break;
                case 3:
                    mScaleRadius = typaArray.getFloat(attr, 0);
                    break;
                case 4:
                    mScaleX = typaArray.getFloat(attr, 0);
                    break;
                case 5:
                    mScaleY = typaArray.getFloat(attr, 0);
                    break;
                case 6:
                    mIconScaleY = typaArray.getFloat(attr, 0);
                    break;
                case 7:
                    mIconScaleX = typaArray.getFloat(attr, 0);
                    break;
                case 8:
                    mIconScaleRadius = typaArray.getFloat(attr, 0);
                    break;
                default:
                    break;
            }
        }
        // The TypedArray is recycled only after every value has been read.
        typaArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDisplayWay == 1) {
            // Moving the crown to the end of the child order makes it draw over the avatar and the
            // level icon.
            mCrownIv.bringToFront();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // RelativeLayout places the children first, so the crown image already has its final width
        // and height before the overlays are sized from it.
        super.onLayout(changed, left, top, right, bottom);

        Bitmap newBitmap = BitmapFactory.decodeResource(getResources(), mCrownSrcId);

        float scaleWidth = newBitmap == null ? 1f : ((float) mCrownIv.getWidth()) / newBitmap.getWidth();
        float scaleHeight = newBitmap == null ? 1f : ((float) mCrownIv.getHeight()) / newBitmap.getHeight();

        RelativeLayout.LayoutParams params = (LayoutParams) mHeaderIv.getLayoutParams();
        // Example: a 200 by 200 crown with radius 0.25 and centre fractions 0.5 and 0.6 gives ivW
        // = 50 and a centre of (100, 120). The avatar is then laid out from 50,70 to 150,170, a
        // box 2 * ivW wide.
        int ivW = (int) (mScaleRadius * mCrownIv.getWidth());
        params.height = ivW;
        params.width = ivW;
        // The centre is measured from this view's top-left corner, not from the crown's own
        // position, so the fractions match the crown image only when the crown sits at that
        // corner.
        int ivX = (int) (mCrownIv.getWidth() * mScaleX);
        int ivY = (int) (mCrownIv.getHeight() * mScaleY);

        mHeaderIv.layout(ivX - ivW, ivY - ivW, ivX + ivW, ivY + ivW);
        // The level icon is placed the same way, using its own radius and centre fractions.
        ivW = (int) (mIconScaleRadius * mCrownIv.getWidth());
        ivX = (int) (mCrownIv.getWidth() * mIconScaleX);
        ivY = (int) (mCrownIv.getHeight() * mIconScaleY);
        RelativeLayout.LayoutParams params1 = (LayoutParams) yzIvLevelIcon.getLayoutParams();
        params1.height = ivW;
        params1.width = ivW;
        yzIvLevelIcon.layout(ivX - ivW, ivY - ivW, ivX + ivW, ivY + ivW);
    }

    public void loadHeader(String imageUrl, int holderId) {
        // An empty URL leaves the current avatar in place. A non-empty URL is appended to the
        // ALI_SERVER_ADDRESS prefix and loaded with the given placeholder.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoaderHelper.getInstance().showSmallImage(HttpUrls.ALI_SERVER_ADDRESS + imageUrl, mHeaderIv, holderId);
        }
    }

    public void loadHeader(String imagUrl) {
        loadHeader(imagUrl, R.mipmap.default_place_holder_circle);
    }

    public void setLevelIconByLevel(int level) {
        if (yzIvLevelIcon != null) {
            // The icon is cleared first. Level 0 then shows the transparent drawable, and every
            // other level defers to LevelHotDataUiUpdateUtils to pick the icon.
            yzIvLevelIcon.setImageResource(0);
            if (level == 0) {
                yzIvLevelIcon.setImageResource(R.drawable.transparent_bg);
            } else {
                LevelHotDataUiUpdateUtils.getInstance().updateLevelUiIcon(level, yzIvLevelIcon);
            }
        }
    }

    public void setmCrownSrc(int resId) {
        // Only the displayed image changes. mCrownSrcId keeps the id read from XML, and onLayout
        // still decodes that id.
        mCrownIv.setImageResource(resId);
    }

    public void cleanMHeaderIvSrc() {
        cleanMHeaderIvSrc(R.mipmap.default_place_holder_circle);
    }

    public void cleanMHeaderIvSrc(int circleDefaultPlace) {
        // Resets the avatar to the given placeholder and empties the level icon, so a reused view
        // shows no stale images.
        if (mHeaderIv != null)
            mHeaderIv.setImageResource(circleDefaultPlace);
        if (yzIvLevelIcon != null)
            yzIvLevelIcon.setImageResource(0);
    }

    /**
     * Exposes the avatar view so that callers can load images into it directly.
     */
    public YzImageView getmHeaderIv() {
        return mHeaderIv;
    }
}
