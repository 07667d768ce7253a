/*
 * Binds one family ranking entry to a list row that shows the rank number, family name, master
 * name, level badge, rank change and a round logo, and opens the family detail screen when the row
 * is tapped. init looks up the child views that setData then fills, so init must have run first.
 * setData keeps the entry in bean, and onClick later reads the family id from it, so a tap before
 * any data arrives does nothing. Two setters let the containing list change the row background and
 * the divider's right margin.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

public class CharmRichFamily2AfterView extends BaseCommonItemView {
    private YzTextView ytv_rank;
    private YzTextView ytv_family_name;
    private YzTextView ytv_family_boss_name;
    private YzTextView ytv_rank_change;
    private YzImageView yiv_rank_face;
    private RelativeLayout relative_root_layout;
    private CircleTextView ctv_lev;
    /**
     * Last entry passed to setData; it is null until then, and onClick does nothing while it is
     * null.
     */
    FamilyRankListBean.RanklistEntity bean;
    private View line_horizontal;

    public CharmRichFamily2AfterView(Context context) {
        super(context);
    }

    public CharmRichFamily2AfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_family_rank_list_2_after;
    }

    @Override
    public void init() {
        // The whole row is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
        ytv_rank = (YzTextView) findViewById(R.id.ytv_rank);
        ytv_family_name = (YzTextView) findViewById(R.id.ytv_family_name);
        ytv_family_boss_name = (YzTextView) findViewById(R.id.ytv_family_boss_name);
        ytv_rank_change = (YzTextView) findViewById(R.id.ytv_rank_change);
        yiv_rank_face = (YzImageView) findViewById(R.id.yiv_rank_face);
        relative_root_layout = (RelativeLayout) findViewById(R.id.relative_root_layout);
        ctv_lev = (CircleTextView) findViewById(R.id.ctv_lev);
        // The divider is found under the id view, and it is the view that setBottomLineMargin
        // changes.
        line_horizontal = findViewById(R.id.view);
    }

    @Override
    public void setData(Object data, int position) {
        // A null data argument leaves every view as it was, including text from an earlier entry.
        if (data != null) {
            bean = (FamilyRankListBean.RanklistEntity) data;
            //排名
            if (bean.rank < 100) {
                // Rank text size comes from three bands: below 100, 100 to 999, and 1000 or more.
                // For example, rank 250 takes the second dimension.
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_4_digit));
            } else if (bean.rank >= 100 && bean.rank < 1000) {
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_6_digit));
            } else {
                ytv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Rank_list_num_font_big_over_5_digit));
            }
            ytv_rank.setText(bean.rank + "");
            ytv_rank.setTextColor(getResColor(R.color.family_rank_list_ranking_color));
            //家族名称
            ytv_family_name.setText(bean.fname);
            //排名变化
            if (bean.comrank == 0) {
                ytv_rank_change.setText("--");
                // Passing null clears any arrow left from a previous entry when this row view is
                // reused.
                ViewUtils.setDrawableLeft(ytv_rank_change, null);
                ytv_rank_change.setTextColor(getResColor(R.color.orange_text_color_deep));
            } else if (bean.comrank < 0) {
                ytv_rank_change.setText(Math.abs(bean.comrank) + "");
                ytv_rank_change.setTextColor(getResColor(R.color.family_rank_list_rank_change_color1));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_down);
            } else {
                ytv_rank_change.setText(bean.comrank + "");
                ytv_rank_change.setTextColor(getResColor(R.color.family_rank_list_rank_change_color2));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_up);
            }
            //族长昵称
            ytv_family_boss_name.setText(ResourceUtils.getString(R.string.family_mastar) + "：" + bean.mname);
            //族长等级数字
            ctv_lev.setTextContent(bean.lev + "");
            //家族头像
            yiv_rank_face.setOtherCircleHolder(R.mipmap.icon_family_circle_default);
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.logo), yiv_rank_face, R.mipmap.icon_family_circle_default);
        }
    }

    @Override
    public void onClick(View v) {
        if (bean != null) {
            LogUtils.i("-----------bean------------->" + bean.toString());
            // getContext() is cast to BaseView, so this view must be hosted in a context of that
            // type. The detail screen opens for the week held by RankListHelper, with the family
            // id turned into a string.
            FamilyDetailFragment.start((BaseView) getContext(), RankListHelper.getInstance().getWeek(), bean.fid + "");
        }
    }

    public void setRootLayoutBackgroundResource(int resid) {
        relative_root_layout.setBackgroundResource(resid);
    }

    /**
     * Only the right margin in the divider's RelativeLayout params is changed, so the divider must
     * sit inside a RelativeLayout for the cast to hold.
     */
    public void setBottomLineMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) line_horizontal.getLayoutParams();
        layoutParams.rightMargin = margin;
    }

}
