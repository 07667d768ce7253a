/*
 * Gathers UI helpers: a divider drawable, soft keyboard show and hide through InputMethodManager,
 * and image URL builders. The URL builders put the image server address in front of relative paths
 * via getPreFix, and leave absolute http(s) URLs and empty input without a prefix. Chat image URLs
 * are built on the local header from YzConfig.
 */
package com.ixnetor.community.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.YzConfig;
import com.ixnetor.community.net.HttpUrls;

/**
 * 所有用来处理与ui, 与界面相关的util方法放在这里
 * 可根据handler,或者是context再细分类(标题为分割线)
 */
public class UiTool {

    public static Drawable getDividerBitmap(Context context, int bgColor, Integer sideColor, int width, int height, int margin) {

        // margin is in dp. It is converted to pixels so the side segment scales with screen
        // density.
        int side_margin = DensityUtil.dip2px(context, margin);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        // With a sideColor, the top row is split: sideColor from 0 to the margin and bgColor from
        // the margin to width. Without one, the first margin pixels stay transparent, as a new
        // bitmap starts cleared.
        if (sideColor != null) {
            paint.setColor(sideColor);
            canvas.drawLine(0, 0, side_margin, 0, paint);
        }
        paint.setColor(bgColor);
        canvas.drawLine(side_margin, 0, width, 0, paint);
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }


    //region
    public static boolean hideKeyboard(Activity context) {
        // Requires a focused view: getCurrentFocus returns null when nothing has focus, and the
        // View overload then throws.
        return hideKeyboard(context.getCurrentFocus());
    }

    public static boolean hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                                                          .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
        return imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                                                          .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    //endregion


    //region 应用图片url拼接处理(应用中的图片)


    private static String getPreFix(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return "";
        }
        return HttpUrls.ALI_SERVER_ADDRESS;
    }

    /**
     * 获取middle图片
     */
    public static String getMiddleSizePic(String str) {
        if (!StringUtils.isEmpty(str)) {
            if (str.endsWith("png") || str.endsWith("jpg")) {
                str = getPreFix(str) + str;
            } else {
                str = getPreFix(str) + str;
            }
        }

        return str;
    }


    /**
     * 获取原图
     */
    public static String getSrcPic(String str) {
        // There is no empty check here, so a null argument yields the text "null" (an empty prefix
        // plus null).
        return getPreFix(str) + str;
    }

    /**
     * 进行一般性的网络交互路径拼接处理(无特殊处理)
     */
    public static String fixCommonUrl(String url) {
        return getPreFix(url) + url;
    }

    /**
     * 获取会话缩略图片
     */
    public static String getMsgMiddlePic(String str) {
        // Same path as getMsgSrcPic with "_mini" appended to the id.
        return YzConfig.getUrlLocalHeader() + "/msg/img/down/" + str + "_mini";
    }

    /**
     * 获取会话原始图片
     */
    public static String getMsgSrcPic(String str) {
        return YzConfig.getUrlLocalHeader() + "/msg/img/down/" + str;
    }

    //endregion


}
