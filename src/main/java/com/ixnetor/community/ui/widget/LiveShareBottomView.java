/*
 * Bottom strip for a share screen. It shows a spread value, the user's avatar framed by level, a
 * tip line built with a colored span, and a frame-animated loading image. Callers fill it with
 * setData, toggle the loading image with showLoadingProgress, and replace the value text with an
 * error message through showNetworkErrorTip.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.util.UiTool;

public class LiveShareBottomView extends FrameLayout {

    private RichBgWithIconView richBgWithIconView;
    private TextView tv_spread_degree;//数值
    private YzImageView yiv_user;
    private TextView tv_tips;
    private String roomId;
    private ImageView iv_Progress;

    public LiveShareBottomView(Context context) {
        this(context,null);
    }

    public LiveShareBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.view_live_share_bottom,this);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        tv_spread_degree = (TextView) findViewById(R.id.tv_spread_degree);
        yiv_user = (YzImageView) findViewById(R.id.yiv_user);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_Progress = (ImageView)findViewById(R.id.iv_Progress);
        // The tip text, black, and the back_yabo string are passed to processColor, and its span
        // result becomes the tip; this is built once at inflation, not on each data update.
        SpannableString spannableString = StringUtils.processColor(getResources().getString(R.string.share_bottom_tips),ContextCompat.getColor(getContext(), R.color.black),new String[]{ResourceUtils.getString(R.string.back_yabo)});
        tv_tips.setText(spannableString);
    }


    public void setData(ShareSpreadDialogBean bean) {
        // A null bean leaves whatever values were shown before.
        if (bean != null){
            // Concatenating with an empty string turns num into its text form, e.g. 25 becomes
            // "25".
            tv_spread_degree.setText(""+bean.num);

            richBgWithIconView.setFaceBgAndLevelIconByLevel(bean.level);

            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.face),yiv_user,R.mipmap.default_place_holder_circle);
        }
    }

    public void showLoadingProgress(boolean show){
        // INVISIBLE keeps the image's space, so hiding it does not shift neighbouring views.
        iv_Progress.setVisibility(show ? View.VISIBLE : INVISIBLE);
        // The animation is started only when showing and a drawable is present; the cast expects
        // that drawable to be an AnimationDrawable.
        if (show && iv_Progress.getDrawable() != null){
            ((AnimationDrawable)iv_Progress.getDrawable()).start();
        }
    }

    public void showNetworkErrorTip(){
        // The error message goes into the value field, replacing the number until setData writes
        // it again.
        tv_spread_degree.setText(getResources() == null ? "":getResources().getString(R.string.share_bottom_network_error));
    }

}
