/*
 * Shows the first-place family at the top of a family ranking screen: its name, master, level,
 * rank change, a crown and a tappable logo, above a tab bar that switches the ranking type.
 * setData fills these views from a ranking entry and keeps the entry in bean. cleanData blanks the
 * views and drops the entry, and showEmpty hides the ranking icon and logo when nobody is ranked.
 * A tap on the logo opens the family detail screen for the stored entry's id. The tab bar is
 * public and can also be driven through changeToRankListTab and setTabOnClickListener.
 */
package com.ixnetor.community.ui.widget.rank_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.helper.RankListHelper;
import com.ixnetor.community.ui.biz.ranklist.fragment.FamilyDetailFragment;
import com.ixnetor.community.ui.widget.BaseCommonItemView;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RankListTabView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.ViewUtils;

public class FamilyListTop1View extends BaseCommonItemView {

    private YzTextView ytv_family_name;
    private YzTextView ytv_family_boss_name;
    private YzTextView ytv_rank_change;
    private ImageView ivCrown;
    private YzImageView cv_face;
    private CircleTextView ctv_lev;
    private FamilyRankListBean.RanklistEntity bean;
    private YzImageView yziv_ranking_icon;
    /**
     * Public, so the owner can use the tab bar directly as well as through the wrapper methods
     * below.
     */
    public RankListTabView rankListTabView;
    private View view_divide_mask;      //用来分割用的
    public int mainIndex = -1;


    public FamilyListTop1View(Context context) {
        super(context);
    }

    public FamilyListTop1View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_familylist_top_1_view;
    }

    @Override
    public void init() {
        ytv_family_name = (YzTextView) findViewById(R.id.ytv_family_name);
        ytv_family_boss_name = (YzTextView) findViewById(R.id.ytv_family_boss_name);
        yziv_ranking_icon = (YzImageView) findViewById(R.id.yziv_ranking_icon);
        ytv_rank_change = (YzTextView) findViewById(R.id.ytv_rank_change);
        ivCrown = (ImageView) findViewById(R.id.iv_crown);
        cv_face = (YzImageView) findViewById(R.id.cv_face);
        ctv_lev = (CircleTextView) findViewById(R.id.ctv_lev);
        rankListTabView = (RankListTabView) findViewById(R.id.rank_list_tab_view);
        view_divide_mask = findViewById(R.id.view_divide_mask);
        // Only the logo has this view as its click listener, which is why onClick handles just the
        // cv_face id.
        cv_face.setOnClickListener(this);
    }

    public void changeToRankListTab(int rankListType) {
        rankListTabView.selectTabChangeState(rankListType);
    }


    /**
     * Returns the header to its blank state. With bean cleared, taps on the logo do nothing until
     * setData runs again.
     */
    public void cleanData() {
        ytv_family_name.setText("");
        ytv_family_boss_name.setText("");
        ytv_rank_change.setText("");

        ivCrown.setImageResource(0);
        ivCrown.setVisibility(INVISIBLE);

        ViewUtils.setDrawableLeft(ytv_rank_change, null);

        cv_face.setImageResource(R.mipmap.icon_family_circle_default);

        // Only the level badge is hidden here; the ranking icon and logo stay visible unless
        // showEmpty hides them.
        ctv_lev.setVisibility(INVISIBLE);
        bean = null;
    }

    @Override
    public void setData(Object data, int position) {
        if (data != null) {
            bean = (FamilyRankListBean.RanklistEntity) data;
            ytv_family_name.setText(bean.fname);
            //排名变化
            if (bean.comrank == 0) {
                ytv_rank_change.setText("--");
                ViewUtils.setDrawableLeft(ytv_rank_change, null);
                ytv_rank_change.setTextColor(getResColor(R.color.orange_text_color_deep));
            } else if (bean.comrank < 0) {
                ytv_rank_change.setText(Math.abs(bean.comrank) + "");
                ytv_rank_change.setTextColor(getResColor(R.color.gray));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_down);
            } else {
                ytv_rank_change.setText(bean.comrank + "");
                ytv_rank_change.setTextColor(getResColor(R.color.orange_text_color_deep));
                ViewUtils.setDrawableLeft(ytv_rank_change, R.mipmap.icon_rank_change_up);
            }
            //家族名称
            ytv_family_name.setText(bean.fname);
            //设置皇冠图
            ivCrown.setVisibility(VISIBLE);
            ivCrown.setImageResource(R.mipmap.icon_rank_list_crown);
            //族长昵称
            ytv_family_boss_name.setText(ResourceUtils.getString(R.string.family_mastar) + "：" + bean.mname);
            //头像
            ctv_lev.setVisibility(VISIBLE);
            yziv_ranking_icon.setVisibility(VISIBLE);
            cv_face.setVisibility(VISIBLE);
            //族长等级数字
            ctv_lev.setTextContent(bean.lev + "");
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(bean.logo), cv_face, R.mipmap.icon_family_circle_default);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_face:
                if (bean != null) {
                    // getContext() must be a BaseView. The detail screen opens for the week held
                    // by RankListHelper.
                    FamilyDetailFragment.start((BaseView) getContext(), RankListHelper.getInstance().getWeek(), bean.fid + "");
                }
                break;
        }
    }

    public void setTabOnClickListener(RankListTabView.OnTabClickListener tabOnClickListener) {
        rankListTabView.setOnTabClickListener(tabOnClickListener);
    }

    /**
     * 排行榜无人上榜显示
     */
    public void showEmpty() {
        // INVISIBLE, unlike GONE, keeps the views' space, so the rest of the header does not move.
        yziv_ranking_icon.setVisibility(INVISIBLE);
        cv_face.setVisibility(INVISIBLE);
    }


    public void setDivideMask(int mask) {
        // Takes a View visibility constant and writes it only when it differs from the current
        // value.
        if (view_divide_mask.getVisibility() != mask) {
            view_divide_mask.setVisibility(mask);
        }
    }
}
