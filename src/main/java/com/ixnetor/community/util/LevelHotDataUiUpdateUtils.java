/*
 * Applies per-level icons and colours to views. It prefers the cached level data (LevelHotData)
 * fetched through HotDataUpdateHelper and falls back to LevelManagerHelper's local resource
 * mapping when that data, or the entry for a level, is missing. The two update methods request the
 * data with a callback and apply the result to the given view when it arrives. On failure they do
 * nothing, so the view keeps its previous look. getColorByLevel and getIconUrlByLevel use the
 * callback-free lookup instead and return a value at once.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.entity.net.LevelHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.LevelManagerHelper;

public class LevelHotDataUiUpdateUtils {

    private static LevelHotDataUiUpdateUtils mInstance = null;

    private LevelHotDataUiUpdateUtils() {
    }

    /**
     * Lazily created singleton; the method is synchronized so concurrent first calls create only
     * one instance.
     */
    public static synchronized LevelHotDataUiUpdateUtils getInstance() {
        if (mInstance == null) {
            mInstance = new LevelHotDataUiUpdateUtils();
        }
        return mInstance;
    }

    /**
     * @param level     等级
     * @param imageView 显示等级的ImageView
     */
    public void updateLevelUiIcon(final int level, final YzImageView imageView) {
        // Levels of zero or below skip the request entirely, leaving the image view untouched.
        if (level > 0) {
            HotDataUpdateHelper.HotDataCallback<LevelHotData> callback = new HotDataUpdateHelper.HotDataCallback<LevelHotData>() {
                @Override
                public void success(LevelHotData levelHotData) {
                    updateLevelIcon(level, imageView, levelHotData);
                }

                @Override
                public void fail() {
                }
            };
            HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA, callback);
        }

    }

    /**
     * 显示等级图片
     *
     * @param level        等级
     * @param imageView    用于显示等级的ImageView
     */
    private static void updateLevelIcon(int level, final YzImageView imageView, LevelHotData levelHotData) {
        // A level with an entry in the level data shows the icon from the URL built by
        // UiTool.getSrcPic; a level without one gets the local drawable from LevelManagerHelper.
        LevelHotData.LevelEntity levelEntity = levelHotData.findLevelEntityByLevel(level);
        if (levelEntity != null) {
            //从热点数据中获取等级信息, 有可能Context在imageView没有初始化,加上判断
            if (imageView.getContext() != null) {
                ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(levelEntity.getIcon()), imageView, -1);
            } else {
                // Without a context the image loader is bypassed and the local drawable is set
                // directly.
                int srcId = LevelManagerHelper.getLevelIconByLevel(level);
                imageView.setImageResource(srcId);
            }
        } else {
            //从映射表中获取等级信息
            imageView.setImageResource(LevelManagerHelper.getLevelIconByLevel(level));
        }
    }

    /**
     * 修改等级的颜色
     *
     * @param level     等级
     * @param view      需要修改颜色的View(TextView或RelativeLayout)
     * @param isBgWhite 背景是否是白色
     */
    public void updateLevelUiColor(final int level, final View view, final boolean isBgWhite) {
        // Unlike the icon update, no level check is made here, so any level is looked up.
        HotDataUpdateHelper.HotDataCallback<LevelHotData> callback = new HotDataUpdateHelper.HotDataCallback<LevelHotData>() {
            @Override
            public void success(LevelHotData levelHotData) {
                updateLevelColor(level, view, isBgWhite, levelHotData);
            }

            @Override
            public void fail() {
            }
        };
        HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA, callback);
    }

    /**
     * 修改等级的颜色
     */
    private void updateLevelColor(int level, View view, boolean isBgWhite, LevelHotData levelHotData) {
        LevelHotData.LevelEntity levelEntity = levelHotData.findLevelEntityByLevel(level);
        int color;
        if (levelEntity != null) {
            // Entity colours are stored without the leading '#', so "ff6600" becomes "#ff6600". A
            // white level colour would not show on a white background, so an exact lowercase
            // "ffffff" is swapped for black when isBgWhite is set.
            String colorString = "#" + levelEntity.getColor();
            String colorWhite = "#ffffff";
            if (isBgWhite && colorWhite.equals(colorString)) {
                colorString = "#000000";
            }
            // Color.parseColor throws IllegalArgumentException if the stored value is not a valid
            // colour string.
            color = Color.parseColor(colorString);
        } else {
            // Here LevelManagerHelper returns a colour resource id, which is resolved through the
            // view's resources; isBgWhite picks the variant.
            color = view.getContext().getResources().getColor(LevelManagerHelper.getLevelColorByLevel(level, isBgWhite));
        }
        if (view.getContext() != null) {
            // A TextView gets the colour as its text colour and a RelativeLayout gets it as its
            // background fill; other view types are left unchanged.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // The background must be a GradientDrawable or the cast throws ClassCastException.
                // mutate() gives this view its own drawable state, so recolouring does not spill
                // onto other views sharing the same drawable resource.
                GradientDrawable background = (GradientDrawable) relativeLayout.getBackground();
                if (background != null) {
                    background.mutate();
                    background.setColor(color);
                }
            }
        }
    }

    /**
     * 获取对应等级的颜色
     */
    public int getColorByLevel(int level, boolean isWhiteBg, Context context) {
        int color;
        // This overload returns the currently held level data, or null when none is available; in
        // that case the local colour resource is used.
        LevelHotData levelHotData = HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA);
        if (levelHotData == null) {
            color = LevelManagerHelper.getLevelColorByLevel(level, isWhiteBg);
            color = context.getResources().getColor(color);
        } else {
            LevelHotData.LevelEntity levelEntity = levelHotData.findLevelEntityByLevel(level);
            // Level 1 always takes the local resource colour, even when the level data has an
            // entry for it.
            if (levelEntity != null && 1 != level) {
                String colorString = "#" + levelEntity.getColor();
                color = Color.parseColor("#" + levelEntity.getColor());
            } else {
                color = context.getResources().getColor(LevelManagerHelper.getLevelColorByLevel(level, isWhiteBg));
            }
        }
        return color;
    }


    /**
     * 根据等级获取等级 icon的URL
     */
    public String getIconUrlByLevel(int level) {
        String iconUrl;
        // Returns an empty string when there is no level data or no entry for the level, so
        // callers must treat "" as no icon.
        LevelHotData levelHotData = HotDataUpdateHelper.getInstance().getHotDataObjByType(LevelHotData.class, HotDataUpdateHelper.HotDataType.LEVEL_DATA);
        if (levelHotData == null) {
            iconUrl = "";
        } else {
            LevelHotData.LevelEntity levelEntity = levelHotData.findLevelEntityByLevel(level);
            if (levelEntity == null) {
                iconUrl = "";
            } else {
                iconUrl = UiTool.getSrcPic(levelEntity.getIcon());
            }
        }
        return iconUrl;
    }

}
