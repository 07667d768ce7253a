/*
 * Shows the bottom part of a share card: how many people it spread to today, the user's avatar
 * with a frame picked by level, and a fixed tip line. The layout and the tip text are set once at
 * construction, and setData fills in the fields that depend on the user.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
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
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.util.UiTool;

public class LiveShareBottomView extends FrameLayout {




    private RichBgWithIconView richBgWithIconView;//富等级和头像
    private TextView tv_spread_degree;//今日扩散人数
    private YzImageView yiv_user;//头像
    private TextView tv_tips;//说明文字
    private ImageView iv_Progress;//扩散等级进度条

    public LiveShareBottomView(Context context) {
        this(context, null);
    }

    public LiveShareBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
       init();
    }

    private void init(){
        inflate(getContext(), R.layout.view_live_share_bottom,this);
        richBgWithIconView = (RichBgWithIconView) findViewById(R.id.rich_bg_with_icon);
        tv_spread_degree = (TextView) findViewById(R.id.tv_spread_degree);
        yiv_user = (YzImageView) findViewById(R.id.yiv_user);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        iv_Progress = (ImageView) findViewById(R.id.iv_Progress);

        // The share_bottom_tips text, the orange text color and the back_yabo string go to
        // StringUtils.processColor, and the spannable it returns is what the tip shows.
        SpannableString spannableString = StringUtils.processColor(getResources().getString(R.string.share_bottom_tips),
                ContextCompat.getColor(getContext(),R.color.orange_text_color),
                new String[]{ResourceUtils.getString(R.string.back_yabo)});
        tv_tips.setText(spannableString);
    }

    public void setData(ShareSpreadDialogBean data){
        // A null bean leaves whatever the views showed before.
        if (data != null){
            // Adding an empty string makes num a CharSequence, so a numeric count is shown as text
            // instead of being taken as a string resource id by setText.
            tv_spread_degree.setText(data.num+"");
            richBgWithIconView.setFaceBgAndLevelIconByLevel(data.level);
            // The face path goes through UiTool.getSrcPic, and the round placeholder is shown
            // until the image loads.
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(data.face), yiv_user, R.mipmap.default_place_holder_circle);
        }

    }

}
